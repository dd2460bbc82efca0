/*
 * A filter header above the untidy-roll card list: a description row that opens and closes a row
 * of four filter buttons (all, time, distance, folder). setCallback must run first, because it
 * finds the child views and wires the click listeners. selectFilter then marks one button as
 * chosen, swaps the header icon and writes the description text, wrapping the update in the
 * callback's show and hide. toggleMenu fades the button row in or out and is gated by menuHidden
 * and by the callback's clickable state. getFilterRect gives the screen band this header occupies.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

public class RollUntidyCardListHeaderView extends LinearLayout {

    ImageView filterIcon;
    TextView filterMenuText;
    ImageView filterMenuArrow;
    ViewGroup filterButtons;
    ImageButton filterAllButton;
    ImageButton filterTimeButton;
    ImageButton filterLocationButton;
    ImageButton filterFolderButton;
    /**
     * Holds the four buttons in tab order 0 to 3, so the three icon arrays can be indexed by the
     * same position. It stays null until selectFilter first builds it.
     */
    ImageButton[] filterButtonArray;

    final Context mContext;
    int unitTextColor, descTextColor;
    HeaderCallback callback;

    /**
     * The three-argument LinearLayout constructor needs API 11, hence the annotation. Both
     * constructors keep the context for later resource lookups.
     */
    @TargetApi(11)
    public RollUntidyCardListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public RollUntidyCardListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run before any other method. It is the only place that looks up the child views, reads
     * the two text colors and attaches the listeners, each of which is given this view.
     */
    void setCallback(HeaderCallback callback) {
        this.callback = callback;
        filterIcon = (ImageView) ViewFinder.findView(this, R.id.filterIcon);
        filterMenuText = (TextView) ViewFinder.findView(this, R.id.filterMenuText);
        filterMenuArrow = (ImageView) ViewFinder.findView(this, R.id.filterMenuArrow);
        filterButtons = (ViewGroup) ViewFinder.findView(this, R.id.filterButtons);
        filterAllButton = (ImageButton) ViewFinder.findView(this, R.id.filterAllButton);
        filterTimeButton = (ImageButton) ViewFinder.findView(this, R.id.filterTimeButton);
        filterLocationButton = (ImageButton) ViewFinder.findView(this, R.id.filterLocationButton);
        filterFolderButton = (ImageButton) ViewFinder.findView(this, R.id.filterFolderButton);

        unitTextColor = mContext.getResources().getColor(R.color.rolluntidy_filtermenutext_unit);
        descTextColor = mContext.getResources().getColor(R.color.rolluntidy_filtermenutext_desc);

        RelativeLayout filterDesc = (RelativeLayout) ViewFinder.findView(this, R.id.filterDesc);
        filterDesc.setOnClickListener(new HeaderClickListener(this));
        filterAllButton.setOnClickListener(new HeaderScrollTab0ClickListener(this));
        filterTimeButton.setOnClickListener(new HeaderScrollTab1ClickListener(this));
        filterLocationButton.setOnClickListener(new HeaderScrollTab2ClickListener(this));
        filterFolderButton.setOnClickListener(new HeaderScrollTab3ClickListener(this));
    }

    /* =============================================
        Methods
     ============================================= */

    void selectFilter(int position, int paramRes) {
        // callback.show() here and callback.hide() at the end bracket the whole update.
        callback.show();

        // Picking a filter also collapses the button row and points the arrow down, without
        // animation.
        filterButtons.setVisibility(View.GONE);
        filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_down);
        if (filterButtonArray == null) {
            filterButtonArray = new ImageButton[]{ filterAllButton, filterTimeButton, filterLocationButton, filterFolderButton };
        }
        // Every button except the chosen one gets its normal icon. position must be 0 to 3,
        // because selectFilterButton and filterIcons index four-element arrays.
        for (int i = 0; i < 4; i++) {
            if (i != position) {
                deselectFilterButton(i);
            }
        }
        selectFilterButton(position);
        filterIcon.setImageResource(filterIcons[position]);

        if (position == 0) {
            String filterMenuDesc = mContext.getResources().getString(R.string.filter_all);
            filterMenuText.setTextColor(descTextColor);
            filterMenuText.setText(filterMenuDesc);
        } else if (position == 1) {
            // For time and location, the value the callback returns is used as the string resource
            // id of the highlighted parameter. The folder case uses a fixed resource.
            setFilterText(R.string.filter_time, callback.getTabSize(paramRes));
        } else if (position == 2) {
            setFilterText(R.string.filter_location, callback.getTabOffset(paramRes));
        } else if (position == 3) {
            setFilterText(R.string.filter_folder, R.string.filter_folder_param);
        }

        callback.hide();
    }

    /**
     * Loads the parameter string and formats the main string around it.
     * StringHelper.highlightSpans then colors that parameter in unitTextColor. The local
     * filterMenuText shadows the field, which is why the last line needs this.
     */
    private void setFilterText(int textRes, int paramRes) {
        String filterMenuParam = mContext.getResources().getString(paramRes);
        String filterMenuText = mContext.getResources().getString(textRes, filterMenuParam);
        SpannableString text = StringHelper.highlightSpans(filterMenuText, new String[]{filterMenuParam}, new int[]{unitTextColor});
        this.filterMenuText.setText(text);
    }

    /**
     * Does nothing while menuHidden is true or the callback reports that it is not clickable. The
     * hide branch fades the row out over 100 ms without changing its visibility here. The show
     * branch sets menuHidden, makes the row INVISIBLE and fades it in over 500 ms. What happens
     * when each fade ends is left to its animation listener.
     */
    void toggleMenu() {
        if (!menuHidden && callback.isClickable()) {
            callback.show();
            if (isMenuVisible()) {
                // hide menu
                filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_down);
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(100);
                animation.setAnimationListener(new HideAnimationEndListener(this));
                filterButtons.startAnimation(animation);
            } else {
                // show menu
                menuHidden = true;
                filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_up);
                filterButtons.setVisibility(View.INVISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                animation.setAnimationListener(new ShowAnimationEndListener(this));
                filterButtons.startAnimation(animation);
            }
        }
    }

    /**
     * An INVISIBLE row, as at the start of the fade-in, counts as not visible.
     */
    boolean isMenuVisible() {
        return filterButtons.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the row at once, with no animation and no menuHidden check.
     */
    void showMenu() {
        callback.show();

        filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_up);
        filterButtons.setVisibility(View.VISIBLE);
    }

    boolean menuHidden = false;

    /**
     * All three icon arrays share the tab order of filterButtonArray.
     */
    final int[] normalButtonIcons = new int[] {
            R.drawable.filter_btn_all_nor,
            R.drawable.filter_btn_time_nor,
            R.drawable.filter_btn_distance_nor,
            R.drawable.filter_btn_folder_nor
    };
    final int[] selectedButtonIcons = new int[] {
            R.drawable.filter_btn_all_sel,
            R.drawable.filter_btn_time_sel,
            R.drawable.filter_btn_distance_sel,
            R.drawable.filter_btn_folder_sel
    };

    final int[] filterIcons = new int[] {
            R.drawable.filter_icon_all,
            R.drawable.filter_icon_time,
            R.drawable.filter_icon_distance,
            R.drawable.filter_icon_folder
    };

    /**
     * The horizontal bounds are inset by the card padding on both sides, and the vertical band
     * runs from 75 dp to 165 dp. With a 1080 px screen and 30 px padding, left is 30 and right is
     * 1050.
     */
    Rect getFilterRect() {
        int dimen = getDimenPixelSize(R.dimen.roll_card_paddinglr);
        int top = DensityUtil.dpToPx(75);
        int bottom = DensityUtil.dpToPx(165);
        return new Rect(dimen, top, AppConfig.screenWidth - dimen, bottom);
    }

    void selectFilterButton(int position) {
        filterButtonArray[position].setImageResource(selectedButtonIcons[position]);
    }

    void deselectFilterButton(int position) {
        filterButtonArray[position].setImageResource(normalButtonIcons[position]);
    }

    /**
     * Resets the button at index only when it is not the active filterIndex.
     */
    void deselectOtherButton(int filterIndex, int index) {
        if (index != filterIndex) {
            filterButtonArray[index].setImageResource(normalButtonIcons[index]);
        }
    }

    private int getDimenPixelSize(int official) {
        return mContext.getResources().getDimensionPixelSize(official);
    }

    /**
     * Always returns null, so any caller asking this view for its animation gets none.
     */
    @Override
    public Animation getAnimation() {
        return null;
    }

}
