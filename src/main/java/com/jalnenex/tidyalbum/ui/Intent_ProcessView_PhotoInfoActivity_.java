/*
 * Binds the photo info screen's views and clicks before its content is filled. onCreate makes its
 * own OnViewChangedNotifier current while it registers itself and runs the base onCreate, restores
 * the previous notifier, then sets the layout. Each setContentView overload notifies viewInjector,
 * which calls onViewChanged. onViewChanged assigns all twenty view fields and attaches listeners
 * to the close button, the address text and the map button. It then calls setupViews, so
 * setupViews runs after every field it reads is assigned, once for each content view set.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

public final class Intent_ProcessView_PhotoInfoActivity_
    extends Intent_ProcessView_PhotoInfoActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindHelper registers with whichever notifier is current, so viewInjector is swapped in
        // just before it and out just after the base onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Called after the restore; it notifies the viewInjector field directly, so onViewChanged
        // still runs.
        setContentView(R.layout.intent_processview_photoinfoactivity);
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Delegates unchanged; since finder is this activity, every lookup in onViewChanged passes
        // through here.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // An ID missing from the layout leaves its field null. setupViews and the show methods use
        // these fields without checks.
        filePixelText = ((TextView) finder.findViewById(R.id.filePixel));
        exifWhiteBalanceText = ((TextView) finder.findViewById(R.id.exifWhiteBalance));
        fileInfoLocationLayout = ((RelativeLayout) finder.findViewById(R.id.fileInfoLocation));
        exifFocalLengthText = ((TextView) finder.findViewById(R.id.exifFocalLength));
        fileNameText = ((TextView) finder.findViewById(R.id.fileName));
        fileSizeText = ((TextView) finder.findViewById(R.id.fileSize));
        fileInfoLocationAddressText = ((TextView) finder.findViewById(R.id.fileInfoLocationAddress));
        photoThumbView = ((ImageView) finder.findViewById(R.id.photoThumb));
        fileInfoLocationDescLayout = ((RelativeLayout) finder.findViewById(R.id.fileInfoLocationDesc));
        helpTopMenuBgLayout = ((RelativeLayout) finder.findViewById(R.id.helpTopMenuBG));
        photoInfoScroller = ((BounceScrollView) finder.findViewById(R.id.photoinfo_scroller));
        hiddenExifLayout = ((LinearLayout) finder.findViewById(R.id.hiddenExifLayout));
        exifIsoText = ((TextView) finder.findViewById(R.id.exifIso));
        exifShutterText = ((TextView) finder.findViewById(R.id.exifShutter));
        shadowLineLayout = ((RelativeLayout) finder.findViewById(R.id.shadowLine));
        exifModelText = ((TextView) finder.findViewById(R.id.exifModel));
        exifApertureText = ((TextView) finder.findViewById(R.id.exifAperture));
        fileInfoOpenMapButton = ((ImageView) finder.findViewById(R.id.fileInfoOpenMap));
        exifFlashText = ((TextView) finder.findViewById(R.id.exifFlash));
        fileCreateDateText = ((TextView) finder.findViewById(R.id.fileCreateDate));
        {
            View view = finder.findViewById(R.id.closeBtn);
            if (view!= null) {
                view.setOnClickListener(new PhotoInfoFirstClickListener(this));
            }
        }
        {
            // The address text and the map button get separate listener classes; in the activity,
            // onAddressClick and onMapButtonClick both call openMap.
            View view = finder.findViewById(R.id.fileInfoLocationAddress);
            if (view!= null) {
                view.setOnClickListener(new PhotoInfoSecondClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.fileInfoOpenMap);
            if (view!= null) {
                view.setOnClickListener(new PhotoInfoThirdClickListener(this));
            }
        }
        // Last, because setupViews reads the intent and writes into every field bound above.
        setupViews();
    }

}
