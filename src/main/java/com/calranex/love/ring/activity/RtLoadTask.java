/*
 * Fetches one page of a ring list from RingApi in the background and routes the result to the
 * newest or the hot list of RtActivity. fetchPage stores type and page in fields, so showResult,
 * run later on the UI thread, can pick the list view and adapter. A RingListResponse is handed to
 * postListResult. Anything else falls through to showRefreshFailed with the requested page.
 */
package com.calranex.love.ring.activity;

import android.os.AsyncTask;

import com.calranex.love.api.RingApi;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.data.entity.Model;

/**
 * 加载铃声列表的异步处理
 * 
 * 
 */
class RtLoadTask extends AsyncTask<Object, Object, Model> {
	/**
	 * 所属 Activity
	 */
	final RtActivity activity;

	/**
	 * 当前铃声列表类型
	 */
	private int type;

	/**
	 * 获取的当前页
	 */
	public int page;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所属 Activity
	 */
	RtLoadTask(RtActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取接口数据
	 * 
	 * @param params
	 *            接口参数
	 * @return 接口数据
	 */
	protected Model fetchPage(Object... params) {
		// 1. 获取参数中第一个为当前铃声列表类型
		type = (Integer) params[0];
		// params must be three Integers in the order type, page, count; a missing or non-Integer
		// entry throws before any request is made.
		page = (Integer) params[1];
		int count = (Integer) params[2];

		Model result = RingApi.getInstance().getRingList(type, page, count);
		// 2. 执行 GC
		System.gc();
		return result;
	}

	/**
	 * 展示数据
	 * 
	 * @param result
	 *            返回的数据
	 */
	protected void showResult(Model result) {
		// 1. 根据返回的数据进行不同的展示
		if (result instanceof ResponseHeader) {
			// 1.1 返回异常，对相应状态处理
			ResponseHeader header = (ResponseHeader) result;
			switch (header.status) {
			// A ResponseHeader matches no status case here, so it reaches the failure handling
			// below.
			default:
				break;
			}
		} else if (result instanceof RingListResponse) {
			RingListResponse list = (RingListResponse) result;
			// 1.2 处理铃声列表数据
			switch (type) {
			// Type 0 maps to the newest list and type 1 to the hot list; any other type drops the
			// response without showing anything.
			case 0:
				// 使用最新页面
				activity.postListResult(activity.newListView,
						activity.newAdapter, list);
				return;

			case 1:
				// 使用热门页面
				activity.postListResult(activity.hotListView,
						activity.hotAdapter, list);
				return;

			default:
				return;
			}
		}

		// 2. 返回出错或其它信息，显示刷新失败
		switch (type) {
		case 0:
			activity.showRefreshFailed(activity.newListView,
					activity.newAdapter, page);
			break;

		case 1:
			activity.showRefreshFailed(activity.hotListView,
					activity.hotAdapter, page);
			break;

		// Type 2, and any type other than 0 and 1, shows no failure state.
		case 2:
			break;
		}
	}

	@Override
	protected Model doInBackground(Object... params) {
		return fetchPage(params);
	}

	@Override
	protected void onPostExecute(Model result) {
		showResult(result);
	}
}
