/*
 * Callback that UpdateTask.onPostExecute invokes to hand over a login result.
 */
package com.vellalin.task;

import com.vellalin.model.JsonResponse;

public interface LoginListener {
	/** response为null表示服务器没有应答 **/
	void onLoginResult(JsonResponse response);
}
