/*
 * Backs the list of roll cards. Each card is a photo group from RollDataStore, shown as a header
 * with stacked thumbnails that expands into a grid of the group's photos. getView binds thumbnails
 * and titles, then picks a state from shared fields: collapsingPosition triggers a close
 * animation, expandedPosition opens the grid (animated while expanding is true), and every other
 * row is shown closed. The click, animation and task classes in this package read and write these
 * fields directly. To change a card, set the fields first, then redraw the row through refreshCard
 * or notifyDataSetChanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 카드 목록 어댑터. 카드를 누르면 카드 안의 사진 리스트가 펼쳐지고, 다시 누르면 닫힌다.
 */
public class RollCardAdapter extends BaseAdapter {

    static final String TAG = "ROLL_LIST_ADAPTER";
    private static final float THUMB_STACK_MAX_SHIFT_TX = -1.0f; // 2장 이상이 겹쳤을때 카드 맨위 일반사진이 쌓이는 정도
    /**
     * Number of thumbnail slots in a card header, matching the three ImageViews in thumbImages.
     */
    private static final int THUMB_COLUMN_COUNT = 3;

    /**
     * Text sizes for the second title line, in scaled pixels as setTextSize takes them.
     * setTitleText picks the small size for long titles.
     */
    private final float smallTitleSize = 16;
    private final float largeTitleSize = 25;

    final Context mContext;
    final RollDataStore cards;
    private final int displayMode;
    private final LayoutInflater inflater;
    /**
     * Gates card taps through isClickable and receives the scroll requests made after a card
     * opens.
     */
    final RollCallback scrollController;

    /**
     * True from the moment a card starts opening until its open animation ends or is cancelled.
     * Taps are ignored during that time, and thumbnail and title binding skip the expanding card.
     */
    boolean expanding;
    boolean collapsing;
    /**
     * Card to animate closed on its next bind, or -1 for none. collapseCard resets it to -1 after
     * each use.
     */
    int collapsingPosition = -1;
    /**
     * The open card, or -1 when every card is closed. Since it is a single int, at most one card
     * is open at a time.
     */
    int expandedPosition = -1;

    private final int collapsedHeight;
    private final int descriptionHeight;
    private final float thumbnailStep;
    /**
     * Side of one photo cell in pixels. It is computed from the card width on the first expand and
     * kept afterwards, so grid heights computed before then have zero-height rows.
     */
    private int photoColumnWidth;

    final ImageSize thumbnailSize;
    final DisplayImageOptions displayOptions;
    final ImageLoader imageLoader;
    /**
     * Ids of photos whose thumbnail entry animation has already run. The set is cleared on every
     * notifyDataSetChanged.
     */
    final Set<String> loadedImageIds;
    /**
     * Hashes of groups whose location titles have already been loaded in the background, keyed by
     * FilterSpec.hash.
     */
    SparseBooleanArray loadedLocations = new SparseBooleanArray();

    /**
     * Keeps photo grid adapters for at most two card positions. switchCard evicts all of them.
     */
    private LruCache<Integer, PhotoGridAdapter2> photoAdapterCache;

    public RollCardAdapter(Context context, RollDataStore cards, int displayMode, RollCallback scrollController) {
        super();
        mContext = context;
        this.cards = cards;
        this.displayMode = displayMode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.scrollController = scrollController;

        expanding = false;
        collapsing = false;
        collapsedHeight = getDimen(context, R.dimen.roll_card_height);
        descriptionHeight = getDimen(context, R.dimen.roll_carddesc_height);
        thumbnailStep = getDimen(context, R.dimen.roll_titleimage_tx_unit);

        int thumbSize = getDimen(context, R.dimen.roll_titleimage_uil);
        thumbnailSize = new ImageSize(thumbSize, thumbSize);

        // Thumbnails are cached in memory and on disk, decoded as RGB_565, cleared from the view
        // before each load, and cropped square by CardBitmapProcessor.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .postProcessor(new CardBitmapProcessor(this))
                .build();

        imageLoader = ImageLoader.getInstance();
        loadedImageIds = new HashSet<String>();
        photoAdapterCache = new LruCache<Integer, PhotoGridAdapter2>(2);
    }

    boolean isLastExpanded(int position) {
        // True only when the open card is also the last card in the list.
        return ((position == getCount() - 1) && position == expandedPosition);
    }

    boolean hasExpanded()
    {
        return (expandedPosition != -1);
    }

    boolean isAnimating()
    {
        return (expanding || collapsing);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the set of animated ids makes the thumbnails animate in again on the rebind
        // that follows.
        loadedImageIds.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return getCard(i);
    }

    public FilterSpec getCard(int i) {
        return cards.getGroup(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so a card's id changes when cards before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View row, final ViewGroup parent) {
        
        RollUntidyHeaderViews viewHolder;
        boolean isExpandingSelected = false;
        // A new row inflates the layout and stores all its child views in a holder set as the row
        // tag. A recycled row reuses that holder.
        if (row == null) {
            row = inflater.inflate(R.layout.rolluntidy_list_item, parent, false);
            viewHolder = new RollUntidyHeaderViews();

            //제목, 장수 표시하는 Row
            viewHolder.countText = (TextView) ViewFinder.findView(row, R.id.cardTitle1);
            viewHolder.dateText = (TextView) ViewFinder.findView(row, R.id.cardTitle2);
            viewHolder.nameText = (TextView) ViewFinder.findView(row, R.id.cardImageCount);
            viewHolder.headerLayout = (RelativeLayout) ViewFinder.findView(row, R.id.cardTitleImages);

            //카드이미지 표시하는 Row
            viewHolder.thumbImage = (ImageView) ViewFinder.findView(row, R.id.cardTitleImage1);
            viewHolder.iconImage = (ImageView) ViewFinder.findView(row, R.id.cardTitleImage2);
            viewHolder.arrowImage = (ImageView) ViewFinder.findView(row, R.id.cardTitleImage3);
            viewHolder.thumbImages = new ImageView[]{viewHolder.thumbImage, viewHolder.iconImage, viewHolder.arrowImage};

            //포토리스트(카드열렸을시) 보여지는 Row
            viewHolder.bottomLayout = (RelativeLayout) ViewFinder.findView(row, R.id.card);
            viewHolder.contentLayout = (LinearLayout) ViewFinder.findView(row, R.id.cardPhotoContainer);
            viewHolder.listView = (ListView) ViewFinder.findView(row, R.id.cardPhotosGridListView);

            viewHolder.titleText = (TextView) ViewFinder.findView(row, R.id.selectedPhotoCount);
            viewHolder.closeButton = (ImageButton) ViewFinder.findView(row, R.id.selectPhotosButton);

            row.setTag(viewHolder);
        } else {
            viewHolder = (RollUntidyHeaderViews) row.getTag();
        }

        //카드 제목(앨범명,장수),카드이미지 표시
        bindCardThumbnails(position, viewHolder);
        bindCardTitles(position, viewHolder);

        // 카드를 클릭하였을때 그 카드의 포토리스트를 펼치거나 닫기
        viewHolder.bottomLayout.setOnClickListener(new CardClickListener(this, parent));

        // There are three outcomes: an animated close for collapsingPosition, an open grid for
        // expandedPosition, and the plain closed state for every other row.
        if (collapsingPosition == position) {
            collapseCard(viewHolder, row);
            isExpandingSelected = true;
        }

        if (expandedPosition == position) {
            expandCard(viewHolder, row, expandedPosition);
            isExpandingSelected = true;
        }

        // Neither collapsing nor expanded: show the card closed
        if (!isExpandingSelected) {
            collapseCard(viewHolder, row);
        }

        return row;
    }

    // 카드 왼쪽의 사진썸네일 3개를 표시한다.
    private void bindCardThumbnails(int position, RollUntidyHeaderViews viewHolder) {
        // Skips the card that is being animated open or closed, so a rebind does not disturb the
        // running animation.
        if ((!collapsing || position != collapsingPosition)
                && (!expanding || position != expandedPosition)) {

            int total = cards.getGroupTotal(position);
            // Counts above 999 are capped in the text; for example, 1500 shows as 999+.
            String countText = String.valueOf((total > 999 ? "999+" : total));
            viewHolder.nameText.setText(countText);

            ArrayList<Photo> photos = (ArrayList<Photo>) cards.getGroupPhotos(position);
            // 사진이 3장 이상, 2장이면..
            int photoCount = photos.size();
            // Offset of the leftmost thumbnail; each later slot adds one thumbnailStep. For
            // example, with three photos the offsets are -step, 0 and +step.
            float startTranslationY = getStackOffset(photoCount);

            for (int ix = 0; ix < THUMB_COLUMN_COUNT; ix++) {
                ImageView view = viewHolder.thumbImages[ix];
                // Every slot is hidden first. A slot with a photo is made visible by
                // CardImageLoadListener once its image arrives. An empty slot loads a transparent
                // drawable with no listener and stays hidden.
                view.setVisibility(View.GONE);
                // 사진이없을때...
                if (photoCount <= ix) {
                    view.setImageDrawable(null); // empty
                    view.setImageResource(R.drawable.transparent);
                    imageLoader.displayImage("drawable://" + R.drawable.transparent, view, displayOptions);
                } else {
                    // 사진이있을때...
                    Photo photo = photos.get(ix);
                    if (photo != null && photo.url != null) {
                        float finalTranslationY = startTranslationY + (thumbnailStep * ix);
                        // A random tilt for this thumbnail, which CardImageLoadListener applies as
                        // the view's rotation.
                        float finalTranslationX = (float) (RandomUtil.nextRandomInt(61) - 30);
                        String uri = UriUtils.buildUriString(0, photo.url);
                        imageLoader.displayImage(uri,
                                view, // ImageView
                                displayOptions, // display options
                                new CardImageLoadListener(this, photo, finalTranslationX, finalTranslationY,
                                        startTranslationY)); // finalx, finaly, fromy
                    }
                }
            }
        }
    }

    /**
     * Shifts the stack start left by one step for three or more photos, by half a step for exactly
     * two, and not at all for one or none.
     */
    private float getStackOffset(int photoCount) {
        float startTranslationY;
        if (photoCount > THUMB_COLUMN_COUNT - 1) {
            startTranslationY = thumbnailStep * THUMB_STACK_MAX_SHIFT_TX;
        } else if (photoCount == THUMB_COLUMN_COUNT - 1) {
            startTranslationY = thumbnailStep * THUMB_STACK_MAX_SHIFT_TX / 2f;
        } else {
            startTranslationY = 0f;
        }
        return startTranslationY;
    }

    // 카드 왼쪽의 타이틀 2라인을 표시한다.
    private void bindCardTitles(int position, RollUntidyHeaderViews viewHolder) {
        if ((!collapsing || position != collapsingPosition)
                && (!expanding || position != expandedPosition)) {
            // in this mode the titles are loaded in the background once per card
            if (displayMode == 2) {
                if (loadedLocations.get(getCard(position).hash))
                {
                    String[] titles = cards.getGroupSubtitle(mContext, position);

                    if (StringHelper.isEmpty(titles[0]))
                    {
                        viewHolder.countText.setVisibility(View.GONE);
                    } else {
                        setTitleText(position, viewHolder.countText, titles[0]);
                        viewHolder.countText.setVisibility(View.VISIBLE);
                    }
                    setTitleText(position, viewHolder.dateText, titles[1]);
                } else {
                    viewHolder.countText.setVisibility(View.GONE);
                    // The tags let LocationLoadTask check, when it finishes, that these recycled
                    // views still belong to this position.
                    viewHolder.countText.setTag(position);
                    viewHolder.dateText.setTag(position);
                    // Placeholder text shown until the background task fills in the titles.
                    viewHolder.dateText.setText(R.string.location_gettinginfo);

                    LocationLoadTask locationLoadTask = new LocationLoadTask(this, position, viewHolder.countText, viewHolder.dateText);
                    locationLoadTask.execute();
                }
            } else {
                // Other display modes read the titles synchronously and set them without the
                // width-based sizing in setTitleText.
                String[] titles = cards.getGroupSubtitle(mContext, position);
                if (StringHelper.isEmpty(titles[0])) {
                    viewHolder.countText.setVisibility(View.GONE);
                } else {
                    viewHolder.countText.setText(titles[0]);
                    viewHolder.countText.setVisibility(View.VISIBLE);
                }
                viewHolder.dateText.setText(titles[1]);
            }
        }
    }

    /**
     * Sets the text and, for the second title line only, picks a size from an estimated width.
     * Multibyte characters count 2, ASCII capitals 1.5 and everything else 1; a null title counts
     * as 0. A width above 18 uses the small size. For example, ten Korean syllables give 20 and
     * the small size, while "SUMMER TRIP" gives 10 capitals at 1.5 plus a space, which is 16 and
     * the large size.
     */
    void setTitleText(int position, TextView textView, String title)
    {
        float width = 0;
        if (title != null)
        {
            for (int ix = 0; ix < title.length(); ix++) {
                String letter = title.substring(ix, ix + 1);
                char c = letter.charAt(0);
                if (letter.getBytes().length > 1)
                    width += 2.0f; // multibyte character
                else if (c >= 'A' && c <= 'Z') {
                    width += 1.5;
                } else {
                    width += 1.0f;
                }
            }
        }

        if (textView.getId() == R.id.cardTitle2) {
            if (width > 18.0f) {
                textView.setTextSize(smallTitleSize);
            } else {
                textView.setTextSize(largeTitleSize);
            }
        }

        textView.setText(title);
    }

    /**
     * Rebinds a card in place and returns true when its row is on screen. It returns false
     * otherwise, so callers can fall back to notifyDataSetChanged. The child index is the card
     * position minus the first visible position plus the header count; for example, card 5 with
     * first visible 3 and one header is child 3.
     */
    boolean refreshCard(RollUntidyCardListView listView, int position) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        if (position >= start && position <= end) {
            View view = listView.getChildAt(position - start + listView.getHeaderViewsCount());
            if (view != null) {
                getView(position, view, listView);
                return true;
            }
        }
        return false;
    }

    void refreshExpandedCard(RollUntidyCardListView listView) {
        if (expandedPosition != -1) {
            refreshCard(listView, expandedPosition);
        }
    }

    /**
     * When a close animation is pending, it shrinks the content from expanded height to zero while
     * fading the header in over 200 ms. CollapseAnimationListener then finishes the layout.
     * Otherwise it detaches the photo grid and shows the closed card immediately.
     * collapsingPosition is cleared in both cases, so the animation runs only once.
     */
    void collapseCard(RollUntidyHeaderViews viewHolder, View row) {
        if (collapsing && collapsingPosition != -1) {
            //애니메이션을 시작하면서 바로 높이를 줍니다.
            row.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = getExpandedHeight(collapsingPosition);
            ValueAnimator expand = AnimationHelper.animateHeight(viewHolder.contentLayout, height, 0, 200L);
            expand.addListener(new CollapseAnimationListener(this, row, viewHolder));

            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator opacity = ObjectAnimator.ofFloat(viewHolder.headerLayout,
                    "alpha", 0f, 1f);
            animationSet.playTogether(opacity, expand);
            animationSet.setDuration(200L);
            animationSet.start();
        } else {
            viewHolder.listView.setAdapter(null);
            ViewHelper.setAlpha(viewHolder.headerLayout, 1.0f);
            resetCardHeight(row, viewHolder);
            collapsing = false;
        }
        collapsingPosition = -1;
    }

    /**
     * Binds the photo grid and selection controls for an open card. It then either animates the
     * content from zero to full height while fading the header out, or, when no open is in
     * progress (as on a rebind of an already open card), jumps straight to the final layout.
     */
    void expandCard(RollUntidyHeaderViews viewHolder, View row, final int position) {

        setupPhotoList(position, viewHolder);

        // 사진 한 칸의 크기는 카드 폭의 1/4
        if (photoColumnWidth == 0) {
            // Subtracts 3 dp per cell for spacing; for example, a 1080 px wide card gives 270 px
            // minus 3 dp.
            photoColumnWidth = viewHolder.bottomLayout.getMeasuredWidth() / 4 - DensityUtil.dpToPx(3);
        }
        // A cached adapter already bound to this row is reused and refreshed instead of being
        // rebuilt.
        PhotoGridAdapter2 photoAdapter = photoAdapterCache.get(position);

        // A cached adapter that is not attached to this row's list is replaced rather than reused,
        // because its SelectionChangeListener holds another row's views.
        if(photoAdapter == null || viewHolder.listView.getAdapter() != photoAdapter) {
            photoAdapter = new PhotoGridAdapter2(mContext, cards, position, photoColumnWidth, scrollController, new SelectionChangeListener(this,
                    viewHolder));
            photoAdapterCache.put(position, photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        viewHolder.listView.setAdapter(photoAdapter);

        // The grid height is capped at three rows; larger groups scroll inside it.
        viewHolder.listView.getLayoutParams().height = getPhotoGridHeight(position);

        bindSelectionState(position, viewHolder.titleText, viewHolder.closeButton);
        viewHolder.closeButton.setOnClickListener(new PhotoSelectClickListener(this, position, photoAdapter, viewHolder));

        viewHolder.contentLayout.setVisibility(View.VISIBLE);
        if (expanding) {
            //애니메이션을 시작하면서 바로 높이를 줍니다.
            row.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Target content height: the photo grid plus the description strip.
            int _position = getExpandedHeight(position);

            ValueAnimator expand = AnimationHelper.animateHeight(viewHolder.contentLayout, 0, _position, 200L);

            expand.addListener(new ExpandAnimationListener(this, row, position, viewHolder, photoAdapter));

            AnimatorSet expander = new AnimatorSet();
            //카드보였다 아니였다의 투명도 설정하는부분
            ObjectAnimator opacity = ObjectAnimator.ofFloat(viewHolder.headerLayout, "alpha", 1f, 0f);
            expander.playTogether(opacity, expand);
            expander.setDuration(200L);
            expander.start();

        } else {
            // No animation is running, so the expanded height is applied and the header is hidden
            // at once.
            applyExpandedHeight(row, position, viewHolder);
            ViewHelper.setAlpha(viewHolder.headerLayout, 0f);
            expanding = false;
        }
    }

    /**
     * Groups with more than 12 photos (more than the three rows of four the grid shows) get a
     * scroll bar and scroll-driven shadows. Smaller groups hide both shadows.
     */
    private void setupPhotoList(int position, RollUntidyHeaderViews viewHolder) {
        int total = cards.getGroupTotal(position);
        ListView photoList = viewHolder.listView;
        ImageView topShadow = (ImageView)viewHolder.contentLayout.findViewById(R.id.cardPhotosUpperShadow);
        ImageView bottomShadow = (ImageView)viewHolder.contentLayout.findViewById(R.id.cardPhotosUnderShadow);

        if(total > 12) {
            photoList.setVerticalScrollBarEnabled(true);
            photoList.setOnScrollListener(new PhotoListScrollListener(this, photoList, topShadow, bottomShadow));
        } else {
            photoList.setVerticalScrollBarEnabled(false);
            photoList.setOnScrollListener(null);
            ViewHelper.setAlpha(topShadow, 0.0f);
            ViewHelper.setAlpha(bottomShadow, 0.0f);
        }
    }

    /**
     * Lets the row wrap its content and sets the content area to the grid height plus the
     * description height.
     */
    void applyExpandedHeight(View row, int position, RollUntidyHeaderViews viewHolder) {
        row.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int _position = getExpandedHeight(position);

        ViewGroup.LayoutParams param = viewHolder.contentLayout.getLayoutParams();
        param.height = _position;
        viewHolder.contentLayout.setLayoutParams(param);
    }

    /**
     * Gives the row's existing layout params the collapsed height, then zeroes and hides the
     * content area so only the header shows.
     */
    void resetCardHeight(View row, RollUntidyHeaderViews viewHolder) {

        ViewGroup.LayoutParams param = row.getLayoutParams();
        if (param == null) {
            param = new ViewGroup.LayoutParams(-1, collapsedHeight);
        } else {
            param.height = collapsedHeight;
        }

        ViewGroup.LayoutParams subparam = viewHolder.contentLayout.getLayoutParams();
        subparam.height = 0;
        viewHolder.contentLayout.setLayoutParams(subparam);
        viewHolder.contentLayout.setVisibility(View.GONE);
    }

    int getCollapsedHeight() {
        return collapsedHeight;
    }

    /**
     * Closes any open card without animation and rebuilds the list. Whether the open card or a
     * different card was passed, the open card is marked for collapse. collapsing is set to false
     * so collapseCard takes its immediate path. The cached grid adapters are evicted, so the next
     * expand builds new ones.
     */
    void switchCard(int position, RollUntidyCardListView listView) {
        if(position == expandedPosition) {
            collapsingPosition = position;
        } else if(expandedPosition != -1) {
            collapsingPosition = expandedPosition;
        }
        expandedPosition = -1;
        collapsing = false;

        Log.d(TAG, "notifyDataSetChanged. position:" + position);
        notifyDataSetChanged();
        photoAdapterCache.evictAll();
    }

    /**
     * Row height that needs no measuring: collapsedHeight, plus the expanded height when this is
     * the open card.
     */
    int getItemHeight(int position) {
        int height = collapsedHeight;
        if (position == expandedPosition) {
            height += getExpandedHeight(position);
        }
        return height;
    }

    private int getExpandedHeight(int position) {
        int height = getPhotoGridHeight(position) + descriptionHeight;
        return height;
    }

    /**
     * Four photos per row, capped at three rows, plus 10 dp when the group scrolls. For example, 5
     * photos give ceil(1.25) = 2 rows, and 20 photos give 3 rows plus 10 dp.
     */
    private int getPhotoGridHeight(int groupPosition) {
        int count = cards.getGroupTotal(groupPosition);
        double col_count=count/4.0;
        int row=Math.min(3,(int)Math.ceil(col_count));
        int height=row*photoColumnWidth;
        if(count>12)
        {
            height+=DensityUtil.dpToPx(10);
        }
        return height;
    }

    private int getDimen(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Uses a plural string for one or more selected photos and a separate string for none. The
     * button shows its on image only when the whole group is selected.
     */
    void bindSelectionState(int position, TextView textView, ImageButton imageButton) {
        int selectCount = cards.getSelectedCount(position);
        String message = "";
        if(selectCount > 0) {
            message = mContext.getResources().getQuantityString(R.plurals.photo_selected_count, selectCount, StringHelper.formatNumber(selectCount));
        } else {
            message = mContext.getResources().getString(R.string.roll_card_notselected);
        }
        textView.setText(message);

        if (cards.isGroupFullySelected(position)) {
            imageButton.setImageResource(R.drawable.roll_card_select_btn_on);
        } else {
            imageButton.setImageResource(R.drawable.roll_card_select_btn_off);
        }
    }
}
