package com.jalnenex.tidyalbum.ui;

/**
 * Holds the query so that the inherited showResults() gets the same text whenever the runnable runs.
 */
class SearchQueryRunnable implements Runnable {

    private final Menu_SearchActivity_ activity;
    private final String query;

    SearchQueryRunnable(Menu_SearchActivity_ activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    public void run() {
        Menu_SearchActivity_.callSuperShowResults(activity, query);
    }
}
