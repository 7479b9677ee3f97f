/*
 * Result callbacks for payment and logout requests, delivered on the main thread.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

public interface ServiceListener {
	void onComplete(Bundle values);

	void onVellalinError(VellalinError e);

	void onError(Error e);
}
