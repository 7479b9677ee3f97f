/*
 * Runs whenever the account popup closes. It resets popupVisible and the fold button image so the
 * next toggle opens the popup again.
 */
package com.vellalin.activity;

import android.widget.PopupWindow;

import com.vellalin.utils.ResourceLookup;

/** 帐号列表关闭后恢复收起状态 **/
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private final MGLoginActivity activity;

	PopupDismissListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.popupVisible = false;
		activity.foldButton.setBackgroundResource(ResourceLookup.getDrawableId(activity, "mg_image_btn_fold"));
	}
}
