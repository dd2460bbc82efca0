package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that passes its stored int and string to the base showCreateMoveResult.
 */
class AlbumMessageTask implements Runnable {

  final AlbumActivity_ activity;

  final int anInt;

  final String string;

  AlbumMessageTask(AlbumActivity_ activity, int anInt, String string) {
    this.activity = activity;
    this.anInt = anInt;
    this.string = string;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperShowCreateMoveResult(activity, anInt, string);
  }
}
