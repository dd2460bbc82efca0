package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that passes its stored int to the base openPhotoDetail.
 */
class AlbumPositionTask implements Runnable {

  final AlbumActivity_ activity;

  final int anInt;

  AlbumPositionTask(AlbumActivity_ activity, int anInt) {
    this.activity = activity;
    this.anInt = anInt;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperOpenPhotoDetail(activity, anInt);
  }
}
