/*
 * Holds the string resource ids for the help menu: eight section titles and, in a parallel array,
 * each section's item strings. Lookups take 1-based group and item ids and subtract one to index
 * the arrays.
 */
package com.jalnenex.tidyalbum.util;

import com.myalbums.cn.R;

public class HelpMenuResources {
    public static int[] menuTitleIds = { R.string.menu_help_gettingtidy, R.string.menu_help_memories,
            R.string.menu_help_albums, R.string.menu_help_dummy, R.string.menu_help_photos,
            R.string.menu_help_theme, R.string.menu_help_more, R.string.menu_help_support };

    /**
     * Row i belongs to title i; the fourth row is empty, so any item lookup in group 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[][] menuItemIds = {
            { R.string.menu_help_gettingtidy_1, R.string.menu_help_gettingtidy_2, R.string.menu_help_gettingtidy_3, R.string.menu_help_gettingtidy_4 },
            { R.string.menu_help_memories_1, R.string.menu_help_memories_2, R.string.menu_help_memories_3 },
            { R.string.menu_help_albums_1, R.string.menu_help_albums_2 },
            { },
            { R.string.menu_help_photos_1, R.string.menu_help_dummy, R.string.menu_help_dummy, R.string.menu_help_photos_3 },
            { R.string.menu_help_theme_1 },
            { R.string.menu_help_more_1, R.string.menu_help_more_2, R.string.menu_help_more_3, R.string.menu_help_more_4 },
            { R.string.menu_help_support_1, R.string.menu_help_support_2 },
    };

    public static int getMenuTitleId(int groupId) {
        return menuTitleIds[groupId - 1];
    }

    /**
     * Example: group 2, item 3 reads menuItemIds[1][2]; an id beyond a row's length throws.
     */
    public static int getMenuItemId(int groupId, int itemId) {
        return menuItemIds[groupId - 1][itemId - 1];
    }
}
