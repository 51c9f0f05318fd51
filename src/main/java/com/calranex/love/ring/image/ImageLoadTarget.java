package com.calranex.love.ring.image;

import android.widget.ImageView;

/**
 * Callbacks are made on the download thread, not the UI thread.
 */
public abstract class ImageLoadTarget {
  public ImageView imageView;

  public ImageLoadTarget(ImageView image) {
    imageView = image;
  }

  /**
   * imagePath is the local file path, or null when the download failed.
   */
  public abstract void onImageReady(String imagePath, String imageUrl);
}
