/*
 * Recursively deletes a file or a directory tree, and ignores null or missing paths.
 */
package com.talletia.iptvclient.android.common.tools.system;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/** 删除文件或整个目录 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, which ends the recursion. Children must go
		// first because File.delete fails on a non-empty directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
