/*
 * Subclass of ChooserActivity that binds its views whenever the content view is set and runs
 * history saving on a background executor. onCreate registers this activity with a private
 * notifier and then sets the chooser layout. Each setContentView variant fires that notifier, and
 * onViewChanged binds the list, wires the close control and runs setupList.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.myalbums.cn.R;

 public final class ChooserActivity_
     extends ChooserActivity
     implements HasViews, OnViewChangedListener
 {


     private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

     // Entry point for the background task to reach the superclass implementation
     static void callSuperSaveHistory(ChooserActivity_ activity, ResolveInfo resolveInfo) {
         activity.superSaveHistory(resolveInfo);
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
         // The private notifier is current only while init and super.onCreate run, which is when
         // this activity registers itself on it.
         OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(injector);
         init(savedInstanceState);
         super.onCreate(savedInstanceState);
         OnViewChangedNotifier.replaceNotifier(holder);
         // The notification goes straight to this activity's own notifier, so setupList runs
         // inside onCreate and may finish the activity there.
         setContentView(R.layout.chooser_activity);
     }

     private void init(Bundle savedInstanceState) {
         OnViewChangedNotifier.registerOnViewChangedListener(this);
     }

     @Override
     public void setContentView(int layoutResID) {
         super.setContentView(layoutResID);
         injector.notifyViewChanged(this);
     }

     @Override
     public void setContentView(View view, ViewGroup.LayoutParams params) {
         super.setContentView(view, params);
         injector.notifyViewChanged(this);
     }

     @Override
     public void setContentView(View view) {
         super.setContentView(view);
         injector.notifyViewChanged(this);
     }

     @Override
     public View findViewById(int id) {
         return super.findViewById(id);
     }

     @Override
     public void onViewChanged(HasViews finder) {
         // listView is bound before setupList runs, because setupList uses it.
         listView = ((ListView) finder.findViewById(R.id.list));
         {
             View view = finder.findViewById(R.id.intentClose);
             if (view!= null) {
                 view.setOnClickListener(new ChooserActionClickListener(this));
             }
         }
         setupList();
     }

     // Saving the history runs in the background
     @Override
     public void saveHistory(ResolveInfo resolveInfo) {
         // The caller goes on at once, so in launchIntent the activity is started and the chooser
         // finished while the history update may still be running.
         BackgroundExecutor.execute(new ChooserSaveHistoryTask(this, "", 0, "", resolveInfo));
     }

     private void superSaveHistory(ResolveInfo resolveInfo) {
         super.saveHistory(resolveInfo);
     }

 }
