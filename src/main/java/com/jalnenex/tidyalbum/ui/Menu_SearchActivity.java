/*
 * setupViews stores the context, initializes AppUiHelper and puts the screen straight into edit
 * mode with the keyboard requested. A search runs from submitSearch to runSearch to showResults.
 * The text is checked, the matching MediaAsset items are fetched into searchResults, and a new
 * SearchAdapter for that list and keyword is set on the list view with resultClickListener
 * attached. The back key finishes with RESULT_OK and a fade.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.MediaAsset;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

import java.util.ArrayList;

/**
 * Search screen. It lists the album items matching the typed keyword, and it leaves for the albums
 * list if the data needs a sync.
 */
public class Menu_SearchActivity extends MenuBaseActivity {

    TextView searchTitle;
    EditText searchEdit;
    ImageView clearButton;

    ListView resultList;
    private ArrayList<MediaAsset> searchResults;
    /**
     * Kept as single instances so enterEditMode can remove and re-add the same watcher, and every
     * adapter gets the same listener.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);
    SearchResultListener resultClickListener = new AlbumOpenListener(this);
    Context mContext;

    /**
     * mContext must be set before enterEditMode, which uses it to get the input method service.
     */
    void setupViews() {
        mContext = this;
        AppUiHelper.initialize(mContext);
        enterEditMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        redirectIfLoggedIn();
    }

    void redirectIfLoggedIn(){
        if(AlbumDataManager.getInstance().needsSync()){
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this).withShowProgress(true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * StringHelper.isEmpty decides what counts as empty; such text starts no search and leaves the
     * previous results on screen.
     */
    void submitSearch() {
        String val = searchEdit.getText().toString();
        if (!StringHelper.isEmpty(val)) {
            runSearch(val);
        }
    }

    /**
     * Each call replaces searchResults, and showResults builds a fresh adapter from it.
     */
    void runSearch(String keyword) {
        this.searchResults = AlbumDataManager.getInstance().getAlbumItems(keyword);
        Log.d("Menu_SearchActivity", "SEARCH COUNT:" + searchResults.size());
        showResults(keyword);
    }

    void showResults(String keyword) {
        SearchAdapter adapter = new SearchAdapter(mContext, R.layout.menu_search_list_item, this.searchResults, keyword);
        adapter.setListener(this.resultClickListener);
        this.resultList.setAdapter(adapter);
    }

    /**
     * Removing the watcher before adding it stops repeated calls, such as the one from
     * clearSearch, from registering it twice. SHOW_IMPLICIT asks for the keyboard without forcing
     * it.
     */
    public void enterEditMode() {
        // hide title
        this.searchTitle.setVisibility(View.GONE);
        // show edit
        this.searchEdit.setVisibility(View.VISIBLE);
        this.searchEdit.setOnKeyListener(new SearchKeyListener(this));
        this.searchEdit.setFocusableInTouchMode(true);
        this.searchEdit.requestFocus();
        this.searchEdit.removeTextChangedListener(this.searchWatcher);
        this.searchEdit.addTextChangedListener(this.searchWatcher);

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showClearButton(){
        this.clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs enterEditMode again to refocus the field and show the keyboard; the result list is left
     * as it was.
     */
    public void clearSearch(){
        this.searchEdit.setText("");
        enterEditMode();
    }

    public void finishWithResult(){
        setResult(RESULT_OK, null);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Result code 13 reruns the search with whatever text the field holds.
     */
    void handleResult(int resultCode, Intent data) {
        if (resultCode == 13) {
            submitSearch();
        }
    }

    /**
     * Consumes the back key, so only finishWithResult's finish and fade apply.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
