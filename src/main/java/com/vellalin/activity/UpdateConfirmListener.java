/*
 * Adds nothing to UpdateOkListener beyond a separate type.
 */
package com.vellalin.activity;

/** 强制升级对话框的立即升级，与UpdateOkListener相同 **/
class UpdateConfirmListener extends UpdateOkListener {
	UpdateConfirmListener(MGInitActivity activity) {
		super(activity);
	}
}
