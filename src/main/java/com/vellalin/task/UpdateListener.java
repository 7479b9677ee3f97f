/*
 * Callback that UpdateTask.onPostExecute invokes to hand over a version-check result.
 */
package com.vellalin.task;

import com.vellalin.model.VersionInfo;

public interface UpdateListener {
	/** info为null表示服务器没有应答 **/
	void onUpdateChecked(VersionInfo info);
}
