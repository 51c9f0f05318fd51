/*
 * Runs one background loop until the app reports it is exiting, downloading one queued image URL
 * per pass. ImageLoader.fetchImage queues URLs and their callbacks in waitingCallbacks. This loop
 * takes one key, saves the response body in the cover directory under the URL's MD5, records the
 * path in cachedPaths and hands it to the waiting callbacks. On failure it deletes the partial
 * file, caches an empty path and passes null to the callbacks. Both caches are emptied whenever
 * they grow past 15 entries.
 */
package com.calranex.love.ring.image;

import com.calranex.love.net.UrlConnector;
import com.calranex.love.ring.App;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

// 下载图片的线程类
class ImageDownloadTask implements Runnable {
  public void run() {
    while (!App.getInstance().isExiting()) {
      // 清除缓存
      if (ImageLoader.cachedPaths.size() > 15) {
        ImageLoader.cachedPaths.clear();
        System.gc();
      }
      if (ImageLoader.bitmapCache.size() > 15) {
        ImageLoader.bitmapCache.clear();
        System.gc();
      }
      try {
        try {
          // A 300 ms pause on each pass, plus 1 s more when nothing is queued, keeps the loop from
          // spinning.
          Thread.sleep(300);
        } catch (InterruptedException e1) {
          // 忽略中断, 继续处理
        }
        InputStream in = null;
        OutputStream out = null;
        // Only the first key in the Hashtable's iteration is taken, so URLs are served in hash
        // order, not in the order they arrived.
        Iterator keys = ImageLoader.waitingCallbacks.keySet().iterator();
        if (!keys.hasNext()) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          continue;
        }
        // The key stays in waitingCallbacks until its download ends, so fetchImage calls for the
        // same URL in the meantime join its list instead of queuing it again.
        String key = (String) keys.next();
        File imgFile = null;
        long contentSize = 0;
        // 下载失败时跳出, 交给下面的失败处理
        download:
        try {
          // A null connection, a non-200 status or a null store path breaks out of the labelled
          // block to the failure handling below.
          HttpURLConnection connection = UrlConnector.open(key);
          if (connection == null) {
            break download;
          }
          connection.setReadTimeout(30000);
          connection.setConnectTimeout(30000);
          connection.connect();
          int resCode = connection.getResponseCode();
          if (HttpURLConnection.HTTP_OK != resCode) {
            break download;
          }
          // Uses the same path that fetchImage checks, so a finished file is found on disk later
          // even without the in-memory map.
          String storePath = FileUtil.buildFilePath(FileUtil.coverDir, Md5Util.md5Hex(key), ".jpg");
          if (storePath == null) {
            break download;
          }
          imgFile = FileUtil.createFile(storePath);
          // This is -1 when the server sends no length. Otherwise a mismatch fails the download:
          // for example, 2048 declared but 1536 bytes written.
          contentSize = connection.getContentLength();
          in = connection.getInputStream();
          out = new FileOutputStream(imgFile);

          byte[] buffer = new byte[1024];
          int length;
          while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
          }
          out.flush();
          // A short or incomplete body is treated as a failure; with an unknown length of -1
          // (chunked replies) the body read to its end is the whole image.
          if (contentSize >= 0 && contentSize != imgFile.length()) {
            break download;
          }
          // The path is cached before the callbacks run, so fetchImage already finds it if a
          // callback reacts by asking again.
          synchronized (ImageLoader.cachedPaths) {
            ImageLoader.putCachedPath(key, imgFile.getPath());
          }
          synchronized (ImageLoader.waitingCallbacks) {
            List callbacks = (List) ImageLoader.waitingCallbacks.remove(key);
            // Every callback queued for this URL gets the local path and the URL, including
            // callbacks added while the download ran.
            for (Object obj : callbacks) {
              ImageLoadTarget callback = (ImageLoadTarget) obj;
              callback.onImageReady(imgFile.getPath(), key);
            }
          }
          // The continue skips the failure handling, and the finally block still closes both
          // streams first.
          continue;
        } catch (Exception e) {
          LogUtil.logInfo("ImageDownload", "Exception-->" + e.getMessage());
        } finally {
          try {
            if (in != null) {
              in.close();
            }
            if (out != null) {
              out.close();
            }
          } catch (Exception e) {
            LogUtil.logInfo("ImageDownload", "Exception-->" + e.getMessage());
          }
        }
        // Reached only after a failure. The partial file is removed so that fetchImage's disk
        // check does not take it for a finished download.
        if (imgFile != null) {
          imgFile.delete();
        }

        // Records the failure as an empty path, so getCachedPath returns an empty string rather
        // than null for this URL.
        synchronized (ImageLoader.cachedPaths) {
          ImageLoader.putCachedPath(key, "");
        }
        synchronized (ImageLoader.waitingCallbacks) {
          // Each waiting callback is told of the failure through a null path.
          List callbacks = (List) ImageLoader.waitingCallbacks.remove(key);
          for (Object obj : callbacks) {
            ImageLoadTarget callback = (ImageLoadTarget) obj;
            callback.onImageReady(null, key);
          }
        }
      } catch (Exception e) {
        // Catches failures outside the download block, such as in the failure callbacks, so the
        // loop keeps running.
        LogUtil.logInfo("ImageDownload", "Exception-->" + e.getMessage());
      }
    }
  }
}
