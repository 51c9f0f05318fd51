/*
 * Posts the given text to Weibo, with an image when one can be prepared. On first use it copies
 * the asset sina_share.png to sina_share_love.png in the app directory. It then calls the image
 * upload or the text-only update. The outcome reaches the handler as message 507, with arg1 set to
 * 0 or -1, either from SinaShareListener or from this task's catch block.
 */
package com.calranex.love.ring.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.calranex.love.ring.sina.WeiboManager;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.StringUtil;

import java.io.FileOutputStream;

public class SinaShareTask extends AsyncTask<Object, Integer, Void>{
	
	Activity activity;
	
	private Handler handler;
	
	private final String tag = "SinaShareAsyncTask";
	
	public SinaShareTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	/**
	 * arg1 is 0 for success and -1 for failure; callers in this package pass only those two
	 * values.
	 */
	void notifyResult(int result) {
		Message msg = new Message();
		msg.what = 507;
		msg.arg1 = result;
		
		handler.sendMessage(msg);
	}
	
	protected Void runTask(Object... params) {
		final String text = (String) params[0];
		
		try {
			final String picName = "sina_share_love";
			final String extName = ".png";

			final String filePath = FileUtil.buildFilePath(FileUtil.appDir, picName, extName);
			String srcFile = filePath;
			// The asset is copied only when the file is missing, so an existing file is reused as
			// is.
			if (!FileUtil.fileExists(filePath)) {
				String filename = "sina_share.png";
				if (!FileUtil.copyStream(activity.getAssets().open(filename), 
						new FileOutputStream(filePath))) {
					// A failed copy clears srcFile, which routes the share to the text-only update
					// below.
					srcFile = null;
					
				}
			}
			
			SinaShareListener listener = new SinaShareListener(this);
			if (!StringUtil.isBlank(srcFile)) {
				WeiboManager.uploadStatus(text, null, null, filePath, listener);
				
			} else {
				WeiboManager.updateStatus(text, null, null, listener);
				
			}
			
		} catch (Exception exp) {
			// Any exception here, such as the asset failing to open, reports -1.
			notifyResult(-1);
		}

    	return null;
    }

    @Override
    protected Void doInBackground(Object... params) {
    	return runTask(params);
    }
	
}
