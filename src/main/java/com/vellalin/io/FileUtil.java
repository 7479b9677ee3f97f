/*
 * Deletes a file if it exists, and returns false when it is absent or could not be deleted.
 */
package com.vellalin.io;

import java.io.File;

public class FileUtil {
	public static boolean delete(File file) {
		return file.exists() && file.delete();
	}
}
