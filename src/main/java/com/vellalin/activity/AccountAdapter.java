/*
 * Binds each row of the remembered-account cursor to a list item that shows the account name and a
 * delete button. Pressing delete removes that account from AccountCache and requeries the
 * adapter's own cursor so the list refreshes. It then broadcasts the removed account name with the
 * delete action.
 */
package com.vellalin.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.vellalin.db.AccountCache;
import com.vellalin.utils.ResourceLookup;

/** 记住的帐号列表，每行可删除 **/
class AccountAdapter extends CursorAdapter {

	AccountAdapter(Context context, Cursor cursor) {
		// Passing false turns off automatic requery, so the list refreshes only through the
		// explicit requery in the delete handler.
		super(context, cursor, false);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(ResourceLookup.getLayoutId(context, "mg_item"), parent, false);
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		final String account = cursor.getString(cursor.getColumnIndexOrThrow("account"));
		((TextView) view.findViewById(ResourceLookup.getViewId(context, "mg_adapter_item_textview"))).setText(account);
		view.findViewById(ResourceLookup.getViewId(context, "mg_adaper_item_delete")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountCache.getInstance(context).delete(account);
				getCursor().requery();
				context.sendBroadcast(new Intent("com.vellalin.delaccount").putExtra("account", account));
			}
		});
	}
}
