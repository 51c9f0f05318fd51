/*
 * Publishes the content URI for the ring_download table; implementing BaseColumns brings in the
 * _id column name.
 */
package com.calranex.love.database.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public class RingDownloadContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.calranex.love.android.RingDownload/ring_download");
}
