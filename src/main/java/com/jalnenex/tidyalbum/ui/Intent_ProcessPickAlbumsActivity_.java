/*
 * Binds the album list activity's views and starts its data load. onCreate registers this listener
 * under its own notifier, runs the parent onCreate, restores the previous notifier and then sets
 * the content view, which triggers onViewChanged. onViewChanged fills the view fields, attaches
 * the multi-select click listener and calls loadData, so the scroll view and grid are set before
 * loadData uses them.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalnenex.common.ui.views.DraggableGridView;
import com.myalbums.cn.R;

public final class Intent_ProcessPickAlbumsActivity_
    extends Intent_ProcessPickAlbumsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstance) {
        // The notifier swap ties the registration to injectHelper_, which this activity notifies
        // from setContentView.
        OnViewChangedNotifier oldInjectHelper = OnViewChangedNotifier.replaceNotifier(injectHelper_);
        injectComponents(savedInstance);
        super.onCreate(savedInstance);
        OnViewChangedNotifier.replaceNotifier(oldInjectHelper);
        setContentView(R.layout.intent_processpick_albums_activity);
    }
    
    private void injectComponents(Bundle savedInstance) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    /**
     * Every content view change re-runs onViewChanged and so loadData.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectHelper_.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper_.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper_.notifyViewChanged(this);
    }
    
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.scrollView = ((ScrollView) view.findViewById(R.id.scroller));
        this.albumTitleLayout = ((RelativeLayout) view.findViewById(R.id.albumTitleLayout));
        this.albumGridView = ((DraggableGridView) view.findViewById(R.id.albumContainer));
        this.isMultiCheckBox = ((CheckBox) view.findViewById(R.id.isMultiCheck));
        this.albumsLayout = ((LinearLayout) view.findViewById(R.id.layout_albums));
        {
            // The check box gets its click listener only if the layout contains it.
            View view_ = view.findViewById(R.id.isMultiCheck);
            if (view_ != null) {
                view_.setOnClickListener(new PickAlbumsClickListener(this));
            }
        }
        // Called after binding because loadData uses scrollView, albumGridView and
        // isMultiCheckBox.
        loadData();
    }
}
