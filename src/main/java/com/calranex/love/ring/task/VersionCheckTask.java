/*
 * Asks the version service for the latest version, builds a download URL from the returned
 * VersionInfo id, and opens it with ActivityLauncher. The URL is cached in a static field, so
 * after one successful check later runs skip the network and open the same URL. Both requests
 * share the parameter list from buildCommonParams: device details plus an MD5 "sv" value over the
 * command, the sequence id, "1.0" and the current time to the hour. When the check returns no
 * VersionInfo, it shows a toast and opens nothing.
 */
package com.calranex.love.ring.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.api2.ApiParams;
import com.calranex.love.data.device.DeviceInfo;
import com.calranex.love.data.entity.Model;
import com.calranex.love.api.BaseApi;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.net.exception.RequestException;
import com.calranex.love.net.exception.ResponseException;
import com.calranex.love.data.parser.VersionParser;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.Md5Util;
import com.calranex.love.ring.util.ClockUtil;
import com.calranex.love.ring.util.ToastUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VersionCheckTask extends AsyncTask<Object, Integer, Model> {
	
	/**
	 * Shared by every instance for the life of the process; this class sets it once and never
	 * clears it.
	 */
	private static String cachedUrl;
	
	private static String appName = "RBT";
	
	public Handler handler;
	
	public Context context;
	
	public VersionCheckTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Returns a raw List of NameValuePair in a fixed order; buildDownloadUrl appends more pairs
	 * after these.
	 */
	public static List buildCommonParams(ApiParams params) {
		List pairs = new ArrayList();

		pairs.add(new BasicNameValuePair("command", params.command));
		pairs.add(new BasicNameValuePair("sequenceId", params.sequenceId));
		pairs.add(new BasicNameValuePair("v", "1.0"));
		pairs.add(new BasicNameValuePair("ver", "1.0.0.0"));
		pairs.add(new BasicNameValuePair("model", DeviceInfo.model));
		pairs.add(new BasicNameValuePair("os", DeviceInfo.os));
		pairs.add(new BasicNameValuePair("oem", "2016"));
		pairs.add(new BasicNameValuePair("imei", DeviceInfo.imei));
		pairs.add(new BasicNameValuePair("pt", "100"));
		pairs.add(new BasicNameValuePair("app", appName));
		
		final String sKey = "YOUR_SIGN_KEY";
		final String timeFormat = "yyyyMMddHH";
		// The inputs are joined without separators, and the time is formatted to the hour, so
		// equal command and sequence id give the same sv throughout one clock hour.
		String sv = Md5Util.md5Hex(sKey + params.command + params.sequenceId + "1.0" + ClockUtil.formatCurrentTime(timeFormat));
		if (null == sv) {
			// A null digest is sent as an empty sv rather than leaving the pair out.
			sv = "";
		}
		
		pairs.add(new BasicNameValuePair("sv", sv));
		return pairs;
	}
	
	public static HttpPost buildCheckPost(ApiParams params) {
		// The caller's ApiParams is changed in place: command and sequenceId are overwritten
		// before the pairs are built.
		params.command = "99999";
		params.sequenceId = "0";
		
		List pairs = buildCommonParams(params);
		
		StringBuilder builder = new StringBuilder(ApiBase.baseUrl);
		builder.append("/repository/ws/version/check.html");
		String url = builder.toString();
		
		return BaseApi.requester.buildPost(url, (NameValuePair[]) pairs.toArray(new NameValuePair[0]));
	}
	
	public String buildDownloadUrl(VersionInfo info) {
		ApiParams params = new ApiParams();
		params.command = "99998";
		params.sequenceId = "0";
		
		List pairs = buildCommonParams(params);
		pairs.add(new BasicNameValuePair("dlId", String.valueOf(info.id)));
		
		StringBuilder builder = new StringBuilder(ApiBase.baseUrl);
		// The query is built by hand: values are URI-encoded, names are not, and each pair ends
		// with "&". For example: "...update.html?command=99998&sequenceId=0&...&dlId=5&".
		builder.append("/repository/ws/version/update.html?");
		
		Iterator it = pairs.iterator();
		while (it.hasNext()) {
			NameValuePair pair = (NameValuePair) it.next();
			builder.append(pair.getName()).append("=").append(Uri.encode(pair.getValue())).append("&");
		}
		
		return builder.toString();
	}
	
	/**
	 * Returns the parsed VersionInfo on success and null if no request can be built. Any exception
	 * becomes a ResponseHeader whose message is the exception's message.
	 */
	public Model checkVersion() {
		Model result = null;
		ResponseHeader header;

		HttpPost post = buildCheckPost(new ApiParams());
		if (null == post) {
			return null;
		}

		try {
			result = BaseApi.requester.execute(post, new VersionParser());
			
		} catch (ResponseException e) {
			header = new ResponseHeader();
			result = header;
			header.message = e.getMessage();
			
		} catch (RequestException e) {
			header = new ResponseHeader();
			result = header;
			header.message = e.getMessage();
			
		} catch (IOException e) {
			header = new ResponseHeader();
			result = header;
			header.message = e.getMessage();
			
		} catch (Exception e) {
			header = new ResponseHeader();
			result = header;
			header.message = e.getMessage();
			
		}
		return result;
	}
	
	protected Model runTask(Object... params) {
		System.gc();

		// Only the first successful check fills the cache; a failed check leaves it null so the
		// next run tries again.
		if (null == cachedUrl) {
	        Model model = checkVersion();
	        // A ResponseHeader from a failed request, or any other non-VersionInfo model, ends the
	        // run without opening a URL.
	        if (!(model instanceof VersionInfo)) {
	        	ToastUtil.showToast(context, R.string.en_must_update_msg);
	        	
	        	return null;
	        	
	        } else {
	        	VersionInfo info = (VersionInfo) model;
	        	cachedUrl = buildDownloadUrl(info);
	        	
	        }
		}
		
        // Reached both right after a fresh check and on every later run that reuses the cached
        // URL.
        ActivityLauncher.openUrl(context, cachedUrl);
        
        return null;
	}

	@Override
	protected Model doInBackground(Object... params) {
		return runTask(params);
	}

}
