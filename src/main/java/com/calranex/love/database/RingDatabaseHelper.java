/*
 * Creates and upgrades the SQLite database that holds ring download records in one table,
 * ring_download. onCreate builds that table, and onUpgrade calls it again after dropping the old
 * table. An upgrade only migrates data when the old version is 100: every row is read through
 * RingDownloadDao.findAll, the table is rebuilt, and each row is reinserted through
 * RingDownloadDao.insert. Any other old version matches no case, so the schema and data are left
 * as they are.
 */
package com.calranex.love.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.util.LogUtil;

import java.util.List;

/**
 * 数据库帮助类
 */
public class RingDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The file name is fixed, and the version passed in decides whether Android runs onCreate or
	 * onUpgrade on first open.
	 */
	public RingDatabaseHelper(Context context, int version) {
		super(context, "aitingmusic.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        LogUtil.logError("DatabaseHelper", "Create table " + "ring_download");
		// The _ID column is an INTEGER PRIMARY KEY, so SQLite assigns it on insert whenever the
		// values leave it out.
		String sql = "CREATE TABLE " + "ring_download" + " ( " + BaseColumns._ID + " INTEGER PRIMARY KEY" + "," + "ring_id" + " INTEGER" + "," + "name" + " TEXT" + "," + "artist" + " TEXT" + "," + "album" + " TEXT" + "," + "coveruri" + " TEXT" + "," + "fileuri" + " TEXT" + "," + "mp3url" + " TEXT" + "," + "coverpath" + " TEXT" + "," + "filepath" + " TEXT" + "," + "filesize" + " INTEGER" + "," + "progress" + " INTEGER" + "," + "status" + " INTEGER" + "," + "adddate" + " LONG" + " );";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.logError("DatabaseHelper", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		switch (oldVersion) {
		case 100:
			// 导出原有数据
            LogUtil.logError("DatabaseHelper", "Export Data");
            // The rows must be read before the drop below. findAll returns null when the table is
            // empty or the read fails, which is why the import is guarded.
            List<RingEntity> list = RingDownloadDao.findAll(db);
			// 删除原有数据表
			db.execSQL("DROP TABLE IF EXISTS " + "ring_download");
			// 创建表格
			onCreate(db);
			// 导入原来的数据
			if (list != null) {
                LogUtil.logError("DatabaseHelper", "Import Data");
				for (RingEntity entity : list) {
					ContentValues values = new ContentValues();
					// findAll never loads ring_id or mp3url, so migrated rows get 0 here and
					// mp3url is filled from fileUri. _ID is left out, so each row gets a fresh id.
					values.put("ring_id", 0);
					values.put("name", entity.name);
					values.put("artist", entity.artist);
					values.put("album", entity.album);
					values.put("coveruri", entity.coverUri);
					values.put("fileuri", entity.fileUri);
					values.put("mp3url", entity.fileUri);
					values.put("coverpath", entity.coverPath);
					values.put("filepath", entity.filePath);
					values.put("filesize", entity.fileSize);
					values.put("progress", entity.progress);
					values.put("status", entity.status);
					values.put("adddate", entity.addDate);
					RingDownloadDao.insert(db, values);
				}
			}
			break;
		}
	}
}
