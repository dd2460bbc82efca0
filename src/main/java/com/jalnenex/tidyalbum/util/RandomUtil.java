/*
 * Shares one Random; nextRandomInt returns 0 to limit - 1 and needs a positive limit.
 */
package com.jalnenex.tidyalbum.util;

import java.util.Random;

public class RandomUtil {
    private static Random random = new Random();

    public static int nextRandomInt(int limit) {
        return random.nextInt(limit);
    }
}
