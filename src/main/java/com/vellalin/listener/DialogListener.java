/*
 * Login result callbacks: success with a bundle, server rejection, local or network error, or
 * cancellation.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;

public interface DialogListener {
	void onCannel();

	void onComplete(Bundle values);

	void onVellalinError(VellalinError e);

	void onError(DialogError e);
}
