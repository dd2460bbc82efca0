/*
 * Single-method action contract: implementations carry out their whole action in execute().
 */
package com.jalnenex.tidyalbum.ui;

public interface Command {
    public void execute();
}
