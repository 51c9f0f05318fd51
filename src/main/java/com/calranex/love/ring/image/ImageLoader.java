/*
 * Loads images for the UI from resources, local files or URLs, keeping decoded bitmaps and
 * downloaded file paths in static Hashtables behind soft references. The bitmap loaders key their
 * cache by resource id or path plus target width, and decode again after the bitmap is collected
 * or recycled. fetchImage returns a local path at once when the file is cached or already on disk.
 * Otherwise it queues the callback under the URL and starts the ImageDownloadTask thread, which
 * later fills cachedPaths and calls back.
 */
package com.calranex.love.ring.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.calranex.love.ring.App;
import com.calranex.love.ring.util.BitmapUtil;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.Md5Util;
import com.calranex.love.ring.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ImageLoader {
  private static Thread downloadThread;
  // 保存下载和已经下载的图片路径信息
  static Map waitingCallbacks = new Hashtable();
  /**
   * Maps a URL to a SoftReference of its local path, which is empty after a failed download.
   * bitmapCache maps a key to a SoftReference of a Bitmap.
   */
  static Map cachedPaths = new Hashtable();
  static Map bitmapCache = new Hashtable();

  // 加载drawable图片
  public static Drawable loadDrawable(Resources res, int drawableId) {
    return res.getDrawable(drawableId);
  }

  // 加载bitmap图片
  public static Bitmap loadBitmap(Resources res, int drawableId) {
    String cacheKey = String.valueOf(drawableId);
    SoftReference soft = (SoftReference) bitmapCache.get(cacheKey);
    // A missing entry, a cleared soft reference or a recycled bitmap each trigger a fresh decode
    // that replaces the entry.
    if (soft == null || soft.get() == null || ((Bitmap) soft.get()).isRecycled()) {
      int screenWidth = App.getInstance().screenWidth;
      Bitmap b = BitmapUtil.decodeResourceScaled(res, drawableId, screenWidth);
      soft = new SoftReference(b);
      bitmapCache.put(cacheKey, soft);
    }
    return (Bitmap) soft.get();
  }

  public static Bitmap loadBitmapSized(Resources res, int drawableId, int sizedWidth) {
    // A zero or negative width falls back to the screen width before the key is built.
    if (sizedWidth <= 0) {
      sizedWidth = App.getInstance().screenWidth;
    }
    // The width is appended as text, so resource 5 at width 720 is cached under "5720".
    String cacheKey = String.valueOf(drawableId) + sizedWidth;
    SoftReference soft = (SoftReference) bitmapCache.get(cacheKey);
    if (soft == null || soft.get() == null || ((Bitmap) soft.get()).isRecycled()) {
      Bitmap b = BitmapUtil.decodeResourceScaled(res, drawableId, sizedWidth);
      soft = new SoftReference(b);
      bitmapCache.put(cacheKey, soft);
    }
    return (Bitmap) soft.get();
  }

  public static Bitmap loadBitmapFromPath(String iconPath, int sizedWidth) {
    if (sizedWidth <= 0) {
      sizedWidth = App.getInstance().screenWidth;
    }
    // String.valueOf turns a null path into the text "null", so a key is still built.
    String cacheKey = String.valueOf(iconPath) + sizedWidth;
    SoftReference soft = (SoftReference) bitmapCache.get(cacheKey);
    if (soft == null || soft.get() == null || ((Bitmap) soft.get()).isRecycled()) {
      Bitmap b = BitmapUtil.decodeFileScaled(iconPath, sizedWidth);
      soft = new SoftReference(b);
      bitmapCache.put(cacheKey, soft);
    }
    return (Bitmap) soft.get();
  }

  /**
   * Returns null when the URL was never cached or its path string has been collected.
   */
  public static String getCachedPath(String imgUrl) {
    SoftReference reference = (SoftReference) cachedPaths.get(imgUrl);
    return reference == null ? null : (String) reference.get();
  }

  public static String fetchImage(String iconUrl, ImageLoadTarget callback) {
    LogUtil.logError("ImageDownload", "下载图片文件, 网络地址:" + iconUrl);
    // A blank URL returns null without queuing the callback, so that callback is never called.
    if (StringUtil.isBlank(iconUrl)) {
      return null;
    }

    String fetchPath;
    // A cached path is used only while its file exists; otherwise the method falls through to the
    // on-disk location.
    if (cachedPaths.containsKey(iconUrl)) {
      fetchPath = getCachedPath(iconUrl);
      if (FileUtil.fileExists(fetchPath)) {
        return fetchPath;
      }
    }
    // The name is the URL's MD5, the same path ImageDownloadTask writes to, so an earlier download
    // is reused without the network.
    fetchPath = FileUtil.buildFilePath(FileUtil.coverDir, Md5Util.md5Hex(iconUrl), ".jpg");
    if (!FileUtil.fileExists(fetchPath)) {
      // The download thread takes this same lock when it removes a list. A callback therefore
      // either joins the list before it is handed out or starts a new entry.
      synchronized (waitingCallbacks) {
        if (waitingCallbacks.containsKey(iconUrl)) {
          LogUtil.logDebug("ImageDownload", "已有等待下载的线程");
          ((List) waitingCallbacks.get(iconUrl)).add(callback);
        } else {
          LogUtil.logDebug("ImageDownload", "创建等待下载的线程");
          List callbacks = new ArrayList();
          callbacks.add(callback);
          waitingCallbacks.put(iconUrl, callbacks);
        }
      }
      // The thread is started for the first queued URL and is never replaced once set.
      if (downloadThread == null) {
        downloadThread = new Thread(new ImageDownloadTask());
        downloadThread.start();
      }
      // Null tells the caller that the image will arrive later through the callback.
      return null;
    } else {
      return fetchPath;
    }
  }

  public static void putCachedPath(String url, String path) {
    // Wrapped in a SoftReference, so the path can be collected, after which getCachedPath returns
    // null.
    SoftReference cachedPath = new SoftReference(path);
    cachedPaths.put(url, cachedPath);
  }
}
