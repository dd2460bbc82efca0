/*
 * Builds popup text from a plural resource.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

class AlbumCreateTextSource implements PopupTextSource {
    final AlbumPopupRunnable args;

    AlbumCreateTextSource(AlbumPopupRunnable args) {
        this.args = args;
    }

    @Override
    public String text() {
        // args.position picks the plural form and is also formatted as a number argument, after
        // args.text; in an English locale, a position of 1 picks the "one" form.
        return this.args.activity.mContext.getResources().getQuantityString(R.plurals.album_function_createalbum_popup, this.args.position, this.args.text, StringHelper.formatNumber(this.args.position));
    }
}
