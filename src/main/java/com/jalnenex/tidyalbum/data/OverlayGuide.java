/*
 * Lists the one-time overlay hints, each pairing a preference key with a string resource for its
 * title; PreferenceStore stores a boolean under each key once that hint is switched off.
 */
package com.jalnenex.tidyalbum.data;

import com.myalbums.cn.R;

public enum OverlayGuide {
    // Roll screen
    ROLL_FILTER("guide.roll.filter", R.string.overlayguide_roll_filter),
    ROLL_CARD_EXPAND("guide.roll.cardexpand", R.string.overlayguide_roll_cardexpand),
    ROLL_PHOTO("guide.roll.photo", R.string.overlayguide_roll_photo),
    ROLL_CARD_SWIPE("guide.roll.cardswipe", R.string.overlayguide_roll_cardswipe),
    ROLL_TO_ARCHIVE("guide.roll.toarchive", R.string.overlayguide_roll_toarchive),

    // Albums list
    ALBUMS_MOVE("guide.albums.move", R.string.overlayguide_albums_move),

    // Album
    ALBUM_MULTISELECT("guide.album.multiselect", R.string.overlayguide_album_multiselect);

    private String key;
    private int titleResId;
    OverlayGuide(String key,int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }
    /**
     * Package-private, so only code in this package, such as PreferenceStore, sees the key; keys
     * must stay distinct or two guides would share one flag.
     */
    String getKey() {
        return key;
    }
    public int getTitleResId() {
        return titleResId;
    }
}
