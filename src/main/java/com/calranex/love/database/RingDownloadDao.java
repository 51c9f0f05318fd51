/*
 * Reads and writes ring download records. Most methods go through the app's ContentResolver at
 * RingDownloadContract.CONTENT_URI and address one row by appending its numeric id. insert and
 * findAll instead take an open SQLiteDatabase, which lets RingDatabaseHelper.onUpgrade call them
 * during migration. Each lookup copies cursor columns into a RingEntity field by field, using the
 * column names created in RingDatabaseHelper. Most lookups catch exceptions and return null, so
 * null can mean either no match or a failed read.
 */
package com.calranex.love.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.calranex.love.data.entity.ModelList;
import com.calranex.love.database.contract.RingDownloadContract;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.App;
import com.calranex.love.ring.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 铃声下载数据库访问类
 */
public class RingDownloadDao {
    /**
     * 删除下载铃声
     * @return the number of rows affected
     */
    public static int deleteById(int id) {
        // The id becomes the last path segment. For example, id 7 gives CONTENT_URI followed by
        // "/7".
        Uri uri = Uri.withAppendedPath(RingDownloadContract.CONTENT_URI, String.valueOf(id));
        ContentResolver resolver = App.getInstance().getContentResolver();
        // No selection is passed, so the row is chosen only by the id in the URI.
        return resolver.delete(uri, null, null);
    }

    /**
     * 根据ID更新铃声下载表中的数据
     *
     * @param values 需要更新的数据
     * @return 受影响的行数
     */
    public static int updateById(int id, ContentValues values) {
        Uri uri = Uri.withAppendedPath(RingDownloadContract.CONTENT_URI, String.valueOf(id));
        ContentResolver resolver = App.getInstance().getContentResolver();
        // Only the columns present in values are written.
        return resolver.update(uri, values, null, null);
    }

    /**
     * 向铃声下载表中添加数据
     *
     * @param values 需要添加的数据
     * @return 添加之后新数据的行ID
     */
    public static long insert(SQLiteDatabase db, ContentValues values) {
        LogUtil.logError("DatabaseManage", "下载铃声: " + values.getAsString("name"));
        // Writes straight to the given database rather than through the ContentResolver.
        // SQLiteDatabase.insert returns -1 if the row cannot be added.
        return db.insert("ring_download", null, values);
    }

    /**
     * 查询待下载的铃声项
     *
     * @return 待下载的铃声, 没有或出错时返回null
     */
    public static RingEntity findPending() {
        ContentResolver resolver = App.getInstance().getContentResolver();
        Cursor cursor = null;
        RingEntity entity = null;
        try {
            // The filter matches status 0 or status 1.
            StringBuilder where = new StringBuilder();
            where.append("status").append("=").append(0)
                    .append(" or ").append("status").append("=").append(1);
            StringBuilder order = new StringBuilder();
            // Sorting by status DESC puts status-1 rows ahead of status-0 rows, and sorting by
            // adddate ASC puts the oldest first within each group. For example, given (status 0,
            // adddate 100) and (status 1, adddate 200), the status-1 row is returned.
            order.append("status").append(" DESC, ")
                 .append("adddate").append(" ASC");
            cursor = resolver.query(RingDownloadContract.CONTENT_URI,
                                    null, where.toString(), null, order.toString());
            // Only the first row is mapped. A null cursor throws here, and the catch below turns
            // that into a null result.
            if (cursor.moveToNext()) {
                entity = new RingEntity();
                entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                entity.ringId = cursor.getInt(cursor.getColumnIndexOrThrow("ring_id"));
                entity.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                entity.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                entity.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                entity.coverUri = cursor.getString(cursor.getColumnIndexOrThrow("coveruri"));
                entity.fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileuri"));
                entity.mp3Url = cursor.getString(cursor.getColumnIndexOrThrow("mp3url"));
                entity.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("coverpath"));
                entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
                entity.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("filesize"));
                entity.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
                entity.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                entity.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("adddate"));
            }
        } catch (Exception e) {
            // Any failure ends in null, including a missing column, because getColumnIndexOrThrow
            // throws IllegalArgumentException.
            entity = null;
        } finally {
            if (cursor != null) {
                try {
                    // Errors while closing are ignored, so the result already read is still
                    // returned.
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return entity;
    }

    /**
     * 向铃声下载表中添加数据并读回
     *
     * @param values 需要添加的数据
     * @return 添加之后的新数据, 读取不到时返回null
     */
    public static RingEntity insertAndFind(ContentValues values) {
        RingEntity result = null;
        ContentResolver resolver = App.getInstance().getContentResolver();
        LogUtil.logError("DatabaseManage", "下载铃声: " + values.getAsString("name"));
        // If the insert fails, uri may be null, and nothing is read back.
        Uri uri = resolver.insert(RingDownloadContract.CONTENT_URI, values);
        // The URI returned by insert names the new row, so querying it reads back exactly that
        // record, including the assigned _ID.
        Cursor cursor = null == uri ? null : resolver.query(uri, null, null, null, null);
        // There is no try/catch here, so an exception from the query or a column lookup reaches
        // the caller instead of becoming null.
        if (cursor != null && cursor.moveToNext()) {
            result = new RingEntity();
            result.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
            result.ringId = cursor.getInt(cursor.getColumnIndexOrThrow("ring_id"));
            result.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            result.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            result.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            result.coverUri = cursor.getString(cursor.getColumnIndexOrThrow("coveruri"));
            result.fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileuri"));
            result.mp3Url = cursor.getString(cursor.getColumnIndexOrThrow("mp3url"));
            result.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("coverpath"));
            result.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
            result.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("filesize"));
            result.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
            result.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            result.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("adddate"));
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * 根据文件路径查询最近的下载铃声信息
     *
     * @return 下载铃声信息
     */
    public static RingEntity findByFileUri(String fileUri) {
        ContentResolver resolver = App.getInstance().getContentResolver();
        Cursor cursor = null;
        RingEntity entity = null;
        try {
            // fileUri is bound as a selection argument, not spliced into the SQL text.
            String where = "fileuri" + "=?";
            cursor = resolver.query(RingDownloadContract.CONTENT_URI,
                                    null, where, new String[] { fileUri },
                                    "adddate" + " DESC");
            if (cursor.moveToNext()) {
                entity = new RingEntity();
                entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                entity.ringId = cursor.getInt(cursor.getColumnIndexOrThrow("ring_id"));
                entity.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                entity.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                entity.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                entity.coverUri = cursor.getString(cursor.getColumnIndexOrThrow("coveruri"));
                entity.fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileuri"));
                entity.mp3Url = cursor.getString(cursor.getColumnIndexOrThrow("mp3url"));
                entity.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("coverpath"));
                entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
                entity.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("filesize"));
                entity.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
                entity.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                entity.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("adddate"));
            }
        } catch (Exception e) {
            entity = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return entity;
    }

    /**
     * 查询全部下载铃声信息
     *
     * @return 下载铃声信息
     */
    public static List findAll(SQLiteDatabase db) {
        // Uses the given database directly, because during onUpgrade it reads the table that is
        // about to be dropped.
        Cursor cursor = null;
        List result = new ArrayList();
        try {
            cursor = db.query("ring_download", null,
                              null, null, null, null,
                              "adddate" + " DESC");
            // Every row is read, newest first. ring_id and mp3url are not read, so those fields
            // keep their default values.
            while (cursor.moveToNext()) {
                RingEntity entity = new RingEntity();
                entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                entity.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                entity.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                entity.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                entity.coverUri = cursor.getString(cursor.getColumnIndexOrThrow("coveruri"));
                entity.fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileuri"));
                entity.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("coverpath"));
                entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
                entity.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("filesize"));
                entity.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
                entity.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                entity.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("adddate"));
                result.add(entity);
            }
        } catch (Exception e) {
            // Clearing throws away rows already read, so a failed read never returns a partial
            // list.
            result.clear();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // An empty table and a failed read both give null, never an empty list.
        return !result.isEmpty() ? result : null;
    }

    /**
     * 查询全部已经完成的下载铃声信息
     *
     * @return 下载铃声信息
     */
    public static ModelList findCompleted() {
        Cursor cursor = null;
        ContentResolver resolver = App.getInstance().getContentResolver();
        ModelList result = new ModelList();
        try {
            // Only records with status 4 are returned, newest first.
            String where = "status=4";
            cursor = resolver.query(RingDownloadContract.CONTENT_URI, null, where, null, "adddate" + " DESC");
            while (cursor.moveToNext()) {
                RingEntity entity = new RingEntity();
                entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                entity.ringId = cursor.getInt(cursor.getColumnIndexOrThrow("ring_id"));
                entity.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                entity.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                entity.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                entity.coverUri = cursor.getString(cursor.getColumnIndexOrThrow("coveruri"));
                entity.fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileuri"));
                entity.mp3Url = cursor.getString(cursor.getColumnIndexOrThrow("mp3url"));
                entity.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("coverpath"));
                entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
                entity.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("filesize"));
                entity.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
                entity.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                entity.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("adddate"));
                result.add(entity);
            }
        } catch (Exception e) {
            result.clear();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // As in findAll, an empty result or an error gives null.
        return !result.isEmpty() ? result : null;
    }
}
