package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Deferred call that passes the list given at construction to the base fillShareIcons.
 */
class AlbumItemsTask implements Runnable {

  final AlbumActivity_ activity;

  final List items;

  AlbumItemsTask(AlbumActivity_ activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperFillShareIcons(activity, items);
  }
}
