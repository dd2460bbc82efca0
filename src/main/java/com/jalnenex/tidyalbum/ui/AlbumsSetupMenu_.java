/*
 * Subclass of AlbumsSetupMenu that binds its view fields and click listeners once inflation
 * finishes, and defers six of its methods to the main thread's queue. The constructor registers
 * this object with a private OnViewChangedNotifier. onFinishInflate fires that notifier once,
 * which calls onViewChanged to look up the views, attach listeners and size the background. The
 * overridden methods each post a runnable to a main-looper Handler, and the static callSuper entry
 * points let those runnables run the superclass body later.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

 public final class AlbumsSetupMenu_
     extends AlbumsSetupMenu
     implements OnViewChangedListener
 {


     /**
      * Keeps the binding from running twice if onFinishInflate is called again.
      */
     private boolean injected = false;
     private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

     // Entry points for the posted runnables to reach the superclass implementations
     static void callSuperShowMenu(AlbumsSetupMenu_ menu) {
         menu.superShowMenu();
     }

     static void callSuperActivateSelected(AlbumsSetupMenu_ menu) {
         menu.superActivateSelected();
     }

     static void callSuperResetMenu(AlbumsSetupMenu_ menu) {
         menu.superResetMenu();
     }

     static void callSuperResetScroll(AlbumsSetupMenu_ menu) {
         menu.superResetScroll();
     }

     static void callSuperRotateCloseButton(AlbumsSetupMenu_ menu) {
         menu.superRotateCloseButton();
     }

     static void callSuperHideMenu(AlbumsSetupMenu_ menu) {
         menu.superHideMenu();
     }

     public AlbumsSetupMenu_(Context context, AttributeSet attrs) {
         super(context, attrs);
         
         // On the main looper, posted work runs on the UI thread after the current message
         // finishes, even when it is posted from that thread. The superclass constructor calls
         // none of the posting overrides, so handler is set before anything needs it.
         handler = new Handler(Looper.getMainLooper());
         initAfterConstruct();
     }
     
     @Override
     public void onFinishInflate() {
         // Binding runs before super.onFinishInflate and only on the first call. The method
         // reference lets the notifier look views up among this menu's children.
         if (!injected) {
             injected = true;
             injector.notifyViewChanged(this::findViewById); 
         }
         super.onFinishInflate();
     }
     
     public AlbumsSetupMenu_(Context context, AttributeSet attrs, int defStyleAttr) {
         super(context, attrs, defStyleAttr);
         
         handler = new Handler(Looper.getMainLooper());
         initAfterConstruct();
     }
     
     private Handler handler;
     
     /**
      * Makes this instance's notifier the current one just long enough to register the listener on
      * it, then restores the previous notifier so other objects being built are not affected.
      */
     private void initAfterConstruct() {
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
     }
     
     @Override
     public void onViewChanged(HasViews finder) {
         // Each field is looked up by id among this view's children; an id that isn't found leaves
         // the field null.
         themeValueText = ((TextView) finder.findViewById(R.id.menuThemeValue));
         tidyText = ((TextView) finder.findViewById(R.id.text_tidy));
         closeButton = ((ImageView) finder.findViewById(R.id.setupClose));
         themeLayout = ((RelativeLayout) finder.findViewById(R.id.layout_theme));
         settingsLayout = ((RelativeLayout) finder.findViewById(R.id.layout_settings));
         helpLayout = ((RelativeLayout) finder.findViewById(R.id.layout_help));
         newAlbumLayout = ((RelativeLayout) finder.findViewById(R.id.layout_newalbum));
         tidyMarkLayout = ((RelativeLayout) finder.findViewById(R.id.layout_tidymark));
         searchLayout = ((LinearLayout) finder.findViewById(R.id.layout_search));
         goodiesLayout = ((RelativeLayout) finder.findViewById(R.id.layout_goodies));
         menuBackground = ((RelativeLayout) finder.findViewById(R.id.menuBackground));
         // click listeners
         {
             // Each clickable area gets its own listener object holding this menu. An absent view
             // is skipped instead of causing a failure.
             View view = finder.findViewById(R.id.layout_search);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.layout_help);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuAddClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.layout_settings);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuRemoveClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.setupClose);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuViewClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.layout_goodies);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuSelectClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.layout_theme);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuCancelClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.layout_newalbum);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuConfirmClickListener(this));
             }
         }
         {
             View view = finder.findViewById(R.id.setupCloseLayout);
             if (view!= null) {
                 view.setOnClickListener(new AlbumsSetupMenuCloseClickListener(this));
             }
         }
         // Runs last because it needs menuBackground, which is bound above.
         updateBackgroundWidth();
     }

     @Override
     public void showMenu() {
         // Because of this deferral, show() tells the delegate only after refreshLabels and the
         // slide-in animation have already started.
         handler.post(new AlbumsSetupRunnable(this));
     }

     @Override
     public void activateSelected() {
         handler.post(new AlbumsSetupMenuResetRunnable(this));
     }

     @Override
     public void resetMenu() {
         handler.post(new AlbumsSetupMenuRefreshRunnable(this));
     }

     @Override
     public void resetScroll() {
         // onTouchEvent and overScrollBy reach this, so the scroll to 0 happens on a later pass of
         // the queue, not during the touch handling.
         handler.post(new AlbumsSetupMenuUpdateRunnable(this));
     }

     @Override
     public void rotateCloseButton() {
         handler.post(new AlbumsSetupMenuDismissRunnable(this));
     }

     @Override
     public void hideMenu() {
         handler.post(new AlbumsSetupMenuSyncRunnable(this));
     }

     /**
      * Private bridges to the superclass bodies, called through the static callSuper entry points.
      */
     private void superShowMenu() {
         super.showMenu();
     }

     private void superActivateSelected() {
         super.activateSelected();
     }

     private void superResetMenu() {
         super.resetMenu();
     }

     private void superResetScroll() {
         super.resetScroll();
     }

     private void superRotateCloseButton() {
         super.rotateCloseButton();
     }

     private void superHideMenu() {
         super.hideMenu();
     }

 }
