/*
 * Lays out album tiles in a three-column grid inside a parent ScrollView and lets the user
 * long-press a tile and drag it to another slot. setAdapter inflates one child per adapter item
 * and then appends a "new album" tile. onMeasure and onLayout place the children through
 * getGridPosition, and onDraw paints a shadow strip behind each row. A gesture goes through
 * onTouch. ACTION_DOWN records the point that onClick and onLongClick use to find the tile.
 * onLongClick sets dragIndex and lifts the tile. ACTION_MOVE moves it, shifts neighbours or
 * auto-scrolls, and ACTION_UP commits the move through finishRearrange. The layout metrics are
 * static fields, so every instance shares them.
 */
package com.jalnenex.common.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.nineoldandroids.view.ViewHelper;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Suppresses the lint check against calling onLayout directly, which finishRearrange does after it
 * rebuilds the child list.
 */
@SuppressLint("WrongCall")
public class DraggableGridView extends ViewGroup implements
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Index of the last child, the trailing "new album" tile. addView and removeViewAt refresh it,
     * and the drag, drop and click code compare against it to treat that tile specially. It is
     * static, so it holds the value from whichever instance last changed its children.
     */
    private static int lastIndex = 0;

    private OnItemMovedListener rearrangeListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private BaseAdapter adapter;

    /**
     * Posts and cancels scrollRunnable on the looper of the thread that constructed the view,
     * which drives edge auto-scroll during a drag.
     */
    Handler handler = new Handler();

    /**
     * Holds the original index values for the views before the rearrange operation started
     */
    private ArrayList<Integer> originalPositions = new ArrayList<Integer>();

    /**
     * Time in ms for how long slot animations should last
     */
    private int animationDuration = 150;

    /**
     * Holds which index is being dragged
     */
    int dragIndex = -1;

    /**
     * Drag start point on the X axis
     */
    int touchDownX = -1;

    /**
     * Drag start point on the Y axis
     */
    private int touchDownY = -1;

    /**
     * The last Y point on the screen
     */
    int lastRawY = -1;

    /**
     * The index currently over
     */
    private int dropIndex = -1;

    /**
     * True by default, false disables all dragging/rearranging
     */
    private boolean enabled = true;

    /**
     * Is the view currently scrolling up?
     */
    boolean scrollingUp = false;

    /**
     * Is the view currently scrolling down?
     */
    boolean scrollingDown = false;

    /**
     * The top Y-axis boundary for scrolling
     */
    private int topScrollZone = 0;

    /**
     * The bottom Y-axis boundary for scrolling
     */
    private int bottomScrollZone = 0;

    /**
     * Stores the scroll start position
     */
    int scrollStartY = 0;

    /**
     * Replaced in the constructor by 1.5% of the screen height.
     */
    int padding = 10;

    /**
     * Tiles per row. cellWidth divides the screen width, less both side margins, by this.
     */
    private final int columnCount = 3; //horizontal numbers in a row

    /**
     * Width of one slot. For example, a 1080 px wide screen gives sideMargin 59, so cellWidth is
     * (1080 - 118) / 3 = 320.
     */
    static int cellWidth = 0;

    /**
     * Height reported by onMeasure. updateMeasuredHeight raises it so that it fits every row and
     * is never shorter than four rows.
     */
    static int measuredHeight = 0;

    /**
     * Slot height, which is cellWidth plus cellSpacing. For example, a 1920 px tall screen gives
     * spacing 48, so with cellWidth 320 each row is 368 px tall.
     */
    static int cellHeight = 0;

    private static int topMargin = 0;

    private static int bottomMargin = 0;

    private static int sideMargin = 0;

    private static int cellSpacing = 0;

    /**
     * Child count cached by updateMeasuredHeight. onLayout and onDraw iterate over this value, so
     * they follow the last measure pass rather than the live child count.
     */
    private static int childCount = 0;
    private static int measuredWidth = 0;
    private static int minHeight = 0;
    /**
     * Distance from the top of the first tile's frame to the bottom of its thumbnail. It stays 0
     * until resolveImageHeight measures it, and then becomes the height of the shadow strip.
     */
    private static int imageHeight = 0;

    /**
     * Lets resolveImageHeight rescale the shadow bitmap only once it has a nonzero height, and
     * never again after that.
     */
    private boolean imageHeightResolved = false;
    /**
     * AutoScrollRunnable bound to this view. It is posted to handler while the finger is inside a
     * scroll zone.
     */
    protected Runnable scrollRunnable;
    private Context mContext;

    public DraggableGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        scrollRunnable = new AutoScrollRunnable(this);
        mContext = context;

        // Without this, getChildDrawingOrder is never consulted and the dragged tile could be
        // drawn under its neighbours.
        setChildrenDrawingOrderEnabled(true);

        padding = (int) (AppConfig.screenHeight * 0.015f);

        // A dragging finger whose raw Y is above 15% or below 85% of the screen height triggers
        // auto-scroll instead of moving the tile.
        topScrollZone = (int) (AppConfig.screenHeight * 0.15f);
        bottomScrollZone = (int) (AppConfig.screenHeight * 0.85f);

        // For a 1920 px tall screen these give topMargin 172 and bottomMargin 96, which offset the
        // first row and pad below the last.
        topMargin = (int) (AppConfig.screenHeight * 0.09f);
        bottomMargin = (int) (AppConfig.screenHeight * 0.05f);
        sideMargin = (int) (AppConfig.screenWidth * 0.055f);

        cellSpacing = (int) (AppConfig.screenHeight * 0.025f);

        cellWidth = (AppConfig.screenWidth - sideMargin * 2) / columnCount;
        cellHeight = cellWidth + cellSpacing;

        setupListeners();

        loadShadowBitmap();
    }

    /**
     * Rebuilds the children only when isAdapterChanged reports a difference, so passing an
     * equivalent adapter keeps the existing tile views.
     */
    public void setAdapter(BaseAdapter adapter) {
        boolean adapterChanged = isAdapterChanged(this.adapter, adapter);
        if (adapterChanged) {
            removeAllViews();
            this.adapter = adapter;

            int count = adapter.getCount();

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < count; i++) {
                // Each item starts from a fresh inflate of the grid item layout, which is passed
                // as convertView for the adapter to fill.
                View view = layoutInflater.inflate(R.layout.albums_grid_item, null);
                View viewChild = adapter.getView(i, view, this);
                addView(viewChild);
            }

            // Appended last, so it always becomes lastIndex. Drags never pick it up or drop onto
            // it, and onClick reports it with position -1.
            View newAlbumButton = layoutInflater.inflate(R.layout.albums_grid_item, null);

            TextView albumTitle = (TextView) newAlbumButton.findViewById(R.id.albumTitle);
            albumTitle.setText(getResources().getString(R.string.album_name_new));
            albumTitle.setTextColor(getResources().getColor(R.color.albums_create_title));
            ImageView albumThumbBG = (ImageView) newAlbumButton.findViewById(R.id.albumThumbBG);
            albumThumbBG.setImageResource(R.drawable.icon_new_album);
            addView(newAlbumButton);
        }
    }

    /**
     * Reports a change when either adapter is null. Otherwise it compares the counts, then goes
     * item by item and compares the id and the title, thumbnail and thumbnailPath strings,
     * stopping at the first difference. Both adapters must return AlbumItem objects, because the
     * items are cast to that type.
     */
    private boolean isAdapterChanged(BaseAdapter src, BaseAdapter trg) {
        if (src == null || trg == null) return true;

        boolean changed = false;

        int srcCount = src.getCount();
        int trgCount = trg.getCount();

        if (srcCount != trgCount) changed = true;
        else {
            for (int i = 0; i < trgCount; i++) {
                AlbumItem srcItem = (AlbumItem) src.getItem(i);
                AlbumItem trgItem = (AlbumItem) trg.getItem(i);

                if (srcItem.id != trgItem.id) {
                    changed = true;
                    break;
                }
                if (!StringHelper.equalsNullSafe(srcItem.title, trgItem.title)) {
                    changed = true;
                    break;
                }
                if (!StringHelper.equalsNullSafe(srcItem.thumbnail, trgItem.thumbnail)) {
                    changed = true;
                    break;
                }
                if (!StringHelper.equalsNullSafe(srcItem.thumbnailPath, trgItem.thumbnailPath)) {
                    changed = true;
                    break;
                }
            }
        }

        return changed;
    }

    /**
     * Takes both spec sizes as given, whatever their mode, then grows the height to fit the grid
     * before measuring the children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        updateMeasuredHeight();

        remeasureChildren(measuredWidth, measuredHeight);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void remeasureChildren(int parentWidth, int parentHeight) {
        // A spec of 0 is UNSPECIFIED with size 0, so each child picks its own size. onLayout then
        // forces every child into a cell-sized box.
        measureChildren(0, 0);
    }

    private Bitmap shadowBitmap = null;

    /**
     * Scales the row shadow to the screen width and a height of 105 dp. resolveImageHeight later
     * rescales the height to match the measured thumbnail.
     */
    private void loadShadowBitmap() {
        int shadowBGHeight = DensityUtil.dpToPx(105);

        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.album_bg_shadow_row);
        shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap, AppConfig.screenWidth, shadowBGHeight, false);
    }

    /**
     * Set up click, touch and long click listeners to ourself
     */
    private void setupListeners() {
        // Registers this view as its own click, touch and long-click listener. Every tap on the
        // grid comes back here and is mapped to a tile through the last touch point.
        super.setOnClickListener(this);

        setOnTouchListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Must be set before a drag reaches a scroll zone, because autoScrollAtEdge reads its scroll
     * position, height and last child.
     */
    ScrollView parentScrollView;

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    /**
     * Each new child gets a -1 entry in originalPositions, meaning "not shifted". lastIndex moves
     * to the new child, so the most recently added view counts as the create tile.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        originalPositions.add(-1);

        lastIndex = getChildCount() - 1;
    }

    /**
     * Keeps originalPositions aligned with the child list and refreshes lastIndex.
     */
    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        originalPositions.remove(index);

        lastIndex = getChildCount() - 1;
    }

    /**
     * Measures, in window coordinates, how far the first tile's thumbnail bottom lies below the
     * top of its frame, then stretches the shadow to that height. For example, frame top 300,
     * thumbnail top 320 and thumbnail height 200 give 220. If those views are missing, or the
     * height is still 0 before layout, the next onLayout call tries again. Exceptions are logged
     * and not rethrown.
     */
    public void resolveImageHeight() {
        try {
            if (!imageHeightResolved) {
                View child = getChildAt(0);

                if (child != null) {
                    LinearLayout gridframelayout = (LinearLayout) child.findViewById(R.id.gridframelayout);
                    ImageView albumThumb = (ImageView) child.findViewById(R.id.albumThumb);

                    if (gridframelayout != null && albumThumb != null) {
                        int[] frameLoc = new int[2];
                        int[] thumbLocation = new int[2];

                        gridframelayout.getLocationInWindow(frameLoc);
                        albumThumb.getLocationInWindow(thumbLocation);

                        imageHeight = thumbLocation[1] + albumThumb.getHeight() - frameLoc[1];
                    }
                }

                if (imageHeight != 0) {
                    shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap, AppConfig.screenWidth, imageHeight, false);
                    imageHeightResolved = true;
                }
            }
        }
        catch (Exception e) {
            Log.e("DraggableGridView", e.getMessage(), e);
        }
    }

    /**
     * Returns the thumbnail area of the tile at index in window coordinates, moved down by
     * topMargin. The bottom is extended by the gap between the frame top and the background top.
     * For example, a thumbnail at (100,400) sized 300x300, background top 390, frame top 380 and
     * topMargin 170 give the rect (100,570)-(400,880). If there is no child at index or a lookup
     * fails, the Rect stays empty.
     */
    public Rect getChildRect(int index) {
        Rect rect = new Rect();

        View child = getChildAt(index);

        if (child != null) {
            try {
                LinearLayout gridframelayout = (LinearLayout) child.findViewById(R.id.gridframelayout);
                ImageView albumThumbBG = (ImageView) child.findViewById(R.id.albumThumbBG);
                ImageView albumThumb = (ImageView) child.findViewById(R.id.albumThumb);

                int[] frameLoc = new int[2];
                int[] thumbLocation = new int[2];
                int[] bgLocation = new int[2];

                gridframelayout.getLocationInWindow(frameLoc);
                albumThumb.getLocationInWindow(thumbLocation);
                albumThumbBG.getLocationInWindow(bgLocation);

                rect.left = thumbLocation[0];
                rect.top = thumbLocation[1] + topMargin;
                rect.right = thumbLocation[0] + albumThumb.getWidth();
                rect.bottom = thumbLocation[1] + topMargin + (albumThumb.getHeight() + (bgLocation[1] - frameLoc[1]));
            }
            catch (Exception e) {
                Log.e("DraggableGridView", e.getMessage(), e);
            }
        }

        return rect;
    }

    /**
     * For example, with 10 children the last index 9 sits in row 3. With cellHeight 368 and
     * topMargin 172 that row starts at 1276, so childHeight is 1644, and a smaller height becomes
     * 1644 + 96. The four-row floor is 368*4 + 172 + 96 = 1740.
     */
    private void updateMeasuredHeight() {
        childCount = getChildCount();
        if (childCount != 0) {
            int childHeight = getGridPosition(childCount - 1).y + cellHeight;

            if (measuredHeight <= childHeight) measuredHeight = childHeight + bottomMargin;
        }

        minHeight = cellHeight * 4 + topMargin + bottomMargin;
        if (measuredHeight <= minHeight) measuredHeight = minHeight;
    }

    /**
     * Maps a child index to the top-left corner of its slot. For example, index 4 is column 1 of
     * row 1, giving x = cellWidth + sideMargin and y = cellHeight + topMargin.
     */
    protected Point getGridPosition(int index) {
        int col = index % (columnCount);
        int row = index / 3;
        int x = col * cellWidth + sideMargin;
        int y = row * cellHeight + topMargin;

        return new Point(x, y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips the dragged child so it keeps the box the touch handler gave it. Every other child
        // is forced into its cell.
        for (int i = 0; i < childCount; i++) {
            if (i != dragIndex) {
                Point xy = getGridPosition(i);
                getChildAt(i).layout(xy.x, xy.y, xy.x + cellWidth,
                        xy.y + cellHeight);
            }
        }

        // The shadow height is resolved only while no drag is in progress, once the children have
        // real positions.
        if (dragIndex == -1) resolveImageHeight();
    }

    /**
     * Draws the shadow strip once per row from topMargin downward, for childCount + 1 slots with a
     * minimum of four rows. For example, 7 children give ceil(8 / 3) = 3, which is raised to 4.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int drawY = 0;
        int drawX = 0;

        if (shadowBitmap != null) {
            int drawRange = (int) Math.ceil((childCount + 1) / 3d);
            if (drawRange < 4) drawRange = 4;

            for (int i = 0; i < drawRange; i++) {
                drawY = topMargin + cellHeight * i;

                canvas.drawBitmap(shadowBitmap, drawX, drawY, null);
            }
        }
    }

    /**
     * Dispatches the children's drawing in a different order when a child is being dragged
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // For example, with 5 children and dragIndex 1, the draw order is 0, 2, 3, 4, 1. Each
        // later child moves up one place so the dragged child is drawn last, on top.
        if (dragIndex == -1)
            return i;
        else {
            if (i == childCount - 1)       // Draw the dragged child last
                return dragIndex;
            else if (i >= dragIndex)       // Move every item back one, to allow for moving the dragged one to the end
                return i + 1;
        }
        return i;
    }

    /**
     * Returns the first child whose hit rect contains the point, preferring any child other than
     * the dragged one. The dragged tile is returned only when nothing else is under the point, and
     * -1 when nothing is.
     */
    protected int getChildIndexAt(int x, int y) {
        int indexFromHitRect = -1;

        int childCount = getChildCount();
        Rect hitRect = new Rect();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                if (dragIndex != i) return i;
                else indexFromHitRect = i;
            }
        }

        return indexFromHitRect;
    }

    /**
     * Resolves the tapped tile from the last recorded touch point. The create tile is reported
     * with position and id -1. Other tiles are reported with their index as position and their row
     * (index / columnCount) as id. Taps that land between tiles resolve to -1 and are ignored.
     */
    @Override
    public void onClick(View view) {
        if (!enabled) return;
        if (itemClickListener == null) return;

        int lastIndex = getLastIndex();

        if (lastIndex == DraggableGridView.lastIndex) {//If user click last item, that is "Create album" button
            itemClickListener.onItemClick(null, getChildAt(getLastIndex()),
                    -1, -1);
        }
        else {
            if (lastIndex != -1) {
                itemClickListener.onItemClick(null, getChildAt(getLastIndex()),
                        getLastIndex(), getLastIndex() / columnCount);
            }
        }
    }

    /**
     * Starts a drag on the tile under the last touch point, unless that is the create tile or
     * empty space. It returns true only in that case, which consumes the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        boolean longpress = false;

        // Asks the ancestors not to intercept touches, so a ScrollView three levels up does not
        // take the following moves as a scroll.
        if (getParent().getParent().getParent() instanceof ScrollView) {
            requestDisallowInterceptTouchEvent(true);
        }

        if (enabled) {
            int lastIndex = getLastIndex();
            if (lastIndex != -1 && lastIndex != DraggableGridView.lastIndex) {//If user long click last item, that is "Create album" button, we do nothing
                dragIndex = lastIndex;
                startDragAnimation();

                longpress = true;
            }
        }

        return longpress;
    }

    /**
     * Returns true while a drag is active so the gesture is consumed. Returning false otherwise
     * lets click and long-click detection run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Every new gesture turns dragging back on.
                enabled = true;

                // getLastIndex reads this point when a click or long press resolves its tile.
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // If a drop slot was reached, the children are reordered. Otherwise the tile snaps
                // back to its own cell. In both cases its lift animation is cleared afterwards.
                if (dragIndex != -1) {
                    View view = getChildAt(dragIndex);

                    if (dropIndex != -1) finishRearrange();
                    else {
                        Point position = getGridPosition(dragIndex);
                        view.layout(position.x, position.y, position.x
                                + cellWidth, position.y + cellHeight);
                    }
                    view.clearAnimation();

                    // Restores full opacity through the NineOldAndroids helper when the dragged
                    // child is an ImageView.
                    if (view instanceof ImageView) ViewHelper.setAlpha((ImageView) view, 1.0f);

                    dropIndex = -1;
                    dragIndex = -1;
                }
                // Auto-scroll stops on every lift, whether or not a drag was running.
                scrollingUp = scrollingDown = false;
                handler.removeCallbacks(scrollRunnable);

                break;
            case MotionEvent.ACTION_MOVE:
                // If we're dragging an item, and an item other than the
                // one being dragged is under the pointer...
                if (dragIndex != -1) {
                    final int currentX = (int) event.getX();
                    final int currentY = (int) event.getY();
                    final int rawY = (int) event.getRawY();

                    //Automatically scroll parent ScrollView up/down if current finger location is out of top/bottom boundary
                    if (rawY >= topScrollZone && rawY <= bottomScrollZone) {
                        scrollingUp = scrollingDown = false;
                        handler.removeCallbacks(scrollRunnable);

                        // Centres a cell-sized box on the finger. The factors 1/2 and 2/2 give
                        // half and a full cell.
                        int viewLeft = currentX - cellWidth * 1 / 2;
                        int viewTop = currentY - cellHeight * 1 / 2;

                        getChildAt(dragIndex).layout(viewLeft, viewTop, viewLeft + cellWidth * 2 / 2,
                                viewTop + cellHeight * 2 / 2);

                        int index = getChildIndexAt(currentX, currentY);
                        // A new drop slot is taken only when the finger is over a real tile, other
                        // than the create tile, that differs from the current slot. This way
                        // neighbours shift once per slot change.
                        if (dropIndex != index && index != -1 && index != DraggableGridView.lastIndex) {
                            animateShift(index);
                            dropIndex = index;
                        }
                    }
                    else autoScrollAtEdge(currentX, currentY, rawY);
                }

                // Refreshed on every move, even without a drag, so getLastIndex follows the latest
                // finger position.
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                lastRawY = (int) event.getRawY();

                break;
        }

        return (dragIndex != -1);
    }

    /**
     * Lays the dragged tile out at 1.5 times the cell size, centred on its cell. With cellWidth
     * 320 the box is 480 wide, and scaling from 0.667 brings it back to about 320. It then grows
     * to full size around its centre while fading to half opacity. Fill-after keeps it enlarged
     * and faded until the drop clears the animation.
     */
    protected void startDragAnimation() {
        View view = getChildAt(dragIndex);

        int startX = getGridPosition(dragIndex).x + cellWidth / 2;
        int startY = getGridPosition(dragIndex).y + cellHeight / 2;

        int viewLeft = startX - cellWidth * 3 / 4;
        int viewTop = startY - cellHeight * 3 / 4;

        view.layout(viewLeft, viewTop,
                viewLeft + cellWidth * 3 / 2,
                viewTop + cellHeight * 3 / 2);

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.667f, 1, 0.667f, 1, cellWidth * 3 / 4,
                cellHeight * 3 / 4);

        scaleAnimation.setDuration(animationDuration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);

        alphaAnimation.setDuration(animationDuration);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    /**
     * Slides every tile between the dragged index and the target index one slot toward the vacated
     * place. Each tile animates from its last shifted slot (its own index when originalPositions
     * holds -1) to the new slot, and the new slot is recorded. For example, dragIndex 1 and index
     * 3 move tiles 2 and 3 to slots 1 and 2, while tiles outside that range return to their own
     * slot.
     */
    protected void animateShift(final int index) {
        View view;
        int oldIndex;
        int newIndex;

        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);

            if (i == dragIndex) continue;

            if (dragIndex < index && i >= dragIndex + 1 && i <= index)
                newIndex = i - 1;
            else if (index < dragIndex && i >= index && i < dragIndex)
                newIndex = i + 1;
            else newIndex = i;

            if (originalPositions.get(i) != -1) oldIndex = (originalPositions.get(i));
            else oldIndex = i;

            if (oldIndex == newIndex) continue;

            Point oldXY = getGridPosition(oldIndex);
            Point newXY = getGridPosition(newIndex);
            // Offsets are relative to the child's real layout box, which stays put during the
            // drag. Only the drawn image moves, and fill-after holds it there.
            Point oldOffset = new Point(oldXY.x - view.getLeft(), oldXY.y
                    - view.getTop());
            Point newOffset = new Point(newXY.x - view.getLeft(), newXY.y
                    - view.getTop());

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, oldOffset.x, Animation.ABSOLUTE,
                    newOffset.x, Animation.ABSOLUTE, oldOffset.y,
                    Animation.ABSOLUTE, newOffset.y);

            translateAnimation.setDuration(animationDuration);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);

            view.clearAnimation();
            view.startAnimation(translateAnimation);

            originalPositions.set(i, newIndex);
        }
    }

    /**
     * Notifies the listener with the drag and drop indices before anything moves. It then detaches
     * every child, clears its animation, reorders the list and re-adds the views in the new order.
     */
    protected void finishRearrange() {
        ArrayList<View> viewList = new ArrayList<View>();
        View view;

        if (rearrangeListener != null) rearrangeListener.onMove(dragIndex,
                dropIndex);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
            viewList.add(getChildAt(i));
        }

        removeAllViews();

        // Bubbles the dragged view one step at a time. For example, dragIndex 1 and dropIndex 3
        // swap 1 with 2 and then 2 with 3, so tiles 2 and 3 move up by one. When dropIndex equals
        // the list size, the view is moved straight to the end.
        while (dragIndex != dropIndex) {
            if (dropIndex == viewList.size()) {
                viewList.add(viewList.remove(dragIndex));
                dragIndex = dropIndex;
            } else if (dragIndex < dropIndex) {
                Collections.swap(viewList, dragIndex, dragIndex + 1);
                dragIndex++;
            } else if (dragIndex > dropIndex) {
                Collections.swap(viewList, dragIndex, dragIndex - 1);
                dragIndex--;
            }
        }

        for (int i = 0; i < viewList.size(); i++) {
            originalPositions.set(i, -1);
            view = viewList.get(i);

            addView(view);
        }
        // Lays the children out at once. dragIndex now equals dropIndex, so this pass skips the
        // dropped tile, and it gets its cell in a later layout pass after onTouch resets the
        // indices.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Starts scrolling up when the finger is above the top zone and the parent is not at the top.
     * It starts scrolling down when the finger is below the bottom zone and content remains below
     * the viewport. Otherwise it stops scrolling. The runnable is posted only when entering a
     * direction, which also records scrollStartY, so repeated moves in the same zone do not stack
     * posts.
     */
    public void autoScrollAtEdge(int currentX, int currentY, int rawY) {
        // If the pointer is above the top scroll boundary, scroll up
        if (rawY < topScrollZone) {
            if(parentScrollView.getScrollY() != 0) {
                if (!scrollingUp) {
                    scrollStartY = parentScrollView.getScrollY();
                    scrollingUp = true;
                    scrollingDown = false;
                    handler.post(scrollRunnable);
                }
            } else {
                scrollingUp = scrollingDown = false;
                handler.removeCallbacks(scrollRunnable);
            }

        }
        // If the pointer is below the bottom scroll boundary, scroll down
        else if (rawY > bottomScrollZone) {
            int scrollY = 0;

            // Remaining downward scroll is the bottom of the last child minus the viewport's
            // bottom edge. For example, content bottom 3000, height 1800 and scrollY 1000 give
            // 200.
            scrollY = parentScrollView.getChildAt(parentScrollView.getChildCount() - 1).getBottom() - (parentScrollView.getHeight() + parentScrollView.getScrollY());

            if (scrollY != 0) {
                if (!scrollingDown) {
                    scrollStartY = parentScrollView.getScrollY();
                    scrollingUp = false;
                    scrollingDown = true;
                    handler.post(scrollRunnable);
                }
            } else {
                scrollingUp = scrollingDown = false;
                handler.removeCallbacks(scrollRunnable);
            }
        }
    }

    /**
     * Index of the child under the last recorded touch point, or -1 when there is none.
     */
    public int getLastIndex() {
        return getChildIndexAt(touchDownX, touchDownY);
    }
    public void setOnRearrangeListener(OnItemMovedListener l) {
        this.rearrangeListener = l;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }
}
