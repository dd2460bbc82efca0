/*
 * Final class that declares no fields or methods.
 */
package com.jalnenex.tidyalbum;

public final class AppMarker {

}
