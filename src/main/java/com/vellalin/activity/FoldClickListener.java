/*
 * Toggles the remembered-account popup: it flips the shared popupVisible flag, swaps the fold or
 * unfold button image to match, and shows or hides the popup.
 */
package com.vellalin.activity;

import android.view.View;

import com.vellalin.utils.ResourceLookup;

/** 展开或收起帐号列表 **/
class FoldClickListener implements View.OnClickListener {
	private final MGLoginActivity activity;

	FoldClickListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupVisible = !activity.popupVisible;
		activity.foldButton.setBackgroundResource(ResourceLookup.getDrawableId(activity, activity.popupVisible ? "mg_image_btn_unfold" : "mg_image_btn_fold"));
		activity.togglePopup(activity.popupVisible);
	}
}
