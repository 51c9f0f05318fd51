/*
 * Fixed directory paths under external storage, plus helpers that create, name, check, delete and
 * copy files. They report failure through null or false rather than exceptions.
 */
package com.calranex.love.ring.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * Read once when the class loads, so later storage changes are not picked up.
	 */
	public static final String storageRoot = Environment
			.getExternalStorageDirectory().getPath();

	public static final String appDir = storageRoot + "/HappyRing/";

	public static final String musicDir = appDir + "music/";

	public static final String lrcDir = appDir + "lrc/";

	public static final String coverDir = appDir + "cover/";

	public static final String userDir = appDir + "user/";

	public static final String contentDir = appDir + "content/";

	public static final String bufferDir = appDir + "buffer/";

	public static final String ringDir = appDir + "ring/";

	public static final String legacyRingDir = storageRoot + "/Ring/";

	/**
	 * Creates any missing parent directories, then an empty file. An existing file is returned
	 * untouched, and an IOException returns null. The path must have a parent directory.
	 */
	public static File createFile(String path) {
		File f = null;
		try {
			f = new File(path);
			if (!f.exists()) {
				File dir = f.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				f.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			f = null;
		}
		return f;
	}

	/**
	 * The directory constants end in '/', so plain concatenation works: musicDir, "a", ".mp3"
	 * gives ".../HappyRing/music/a.mp3". A blank name returns null; parent directories are created
	 * as a side effect.
	 */
	public static String buildFilePath(String dir, String fileName,
			String fileExt) {
		String filePath = null;
		try {
			if (!StringUtil.isBlank(fileName)) {
				File file = new File(dir + fileName + fileExt);
				File parent = file.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				filePath = file.getPath();
			}
		} catch (Exception e) {
		}
		return filePath;
	}

	public static boolean deleteFile(File file) {
		// Directories and missing files return false; only a regular file is deleted.
		if (file.exists() && file.isFile()) {
			return file.delete();
		}
		return false;
	}

	public static boolean fileExists(String filePath) {
		boolean flag = false;
		try {
			if (!StringUtil.isBlank(filePath)) {
				File file = new File(filePath);
				if (file.exists() && file.isFile()) {
					flag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除指定路径的文件
	 * 
	 * @return 删除成功返回true, 否则返回false
	 */
	public static boolean deleteFileByPath(String filePath) {
		boolean flag = false;
		// A null or empty path counts as success, but a missing file returns false.
		if (null == filePath || 0 == filePath.length()) {
			flag = true;
		} else {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				flag = file.delete();
			}
		}
		return flag;
	}

	/**
	 * Copies in 1 KB chunks until read returns 0 or less. Both streams are closed here in every
	 * case, the output first, and any exception returns false.
	 */
	public static boolean copyStream(InputStream is, OutputStream os) {
		try {
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
			os.flush();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (null != os) {
					os.close();
				}
				if (null != is) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
	}

}
