/*
 * Common contract that lets each mapper turn the current cursor row into one object.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

interface CursorMapper<T> {
    T mapRow(Cursor cursor);
}
