package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that passes its stored int and string to showMessage.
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
    activity.showMessage(anInt, string);
  }
}
