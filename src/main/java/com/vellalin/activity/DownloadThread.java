/*
 * Background thread that streams the update package from versionInfo.url into a cache file on
 * external storage. While copying it publishes percent progress to the activity. It then posts
 * DONE or FAILED to the activity's handler.
 */
package com.vellalin.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 下载新版本到installApk()打开的文件 **/
class DownloadThread extends Thread {
	private final MGInitActivity activity;

	DownloadThread(MGInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/mogu/cache/", activity.versionInfo.apkName + ".apk");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(activity.versionInfo.url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getContentLength returns -1 when the server sends no length, and progress updates
			// are then skipped.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int count = 0;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				count += n;
				if (total > 0) {
					// The long multiply avoids int overflow on large files; for example, 2,500,000
					// of 10,000,000 bytes gives 25.
					activity.downloadProgress = (int) (count * 100L / total);
					activity.handler.sendEmptyMessage(UpdateHandler.PROGRESS);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			activity.handler.sendEmptyMessage(UpdateHandler.DONE);
		} catch (IOException e) {
			// The file rides along in the message so the handler can delete the partial download.
			activity.handler.obtainMessage(UpdateHandler.FAILED, file).sendToTarget();
		}
	}
}
