/*
 * SQLite store of remembered accounts, one row per account with its encrypted sig. It is shared as
 * a lazily created singleton bound to the application context, and rows come back newest first.
 * release closes the database and drops the instance, so the next getInstance reopens it.
 */
package com.vellalin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 记住的帐号：帐号和加密后的密码 **/
public class AccountCache extends SQLiteOpenHelper {

	private static AccountCache instance;

	private AccountCache(Context context) {
		super(context.getApplicationContext(), "mg_account.db", null, 1);
	}

	public static synchronized AccountCache getInstance(Context context) {
		if (instance == null) {
			instance = new AccountCache(context);
		}
		return instance;
	}

	public static synchronized void release() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because the account column is UNIQUE, save with CONFLICT_REPLACE replaces an existing
		// row, which gives it a new _id and moves it to the top of the list.
		db.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT UNIQUE, sig TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getCursor() {
		return getReadableDatabase().rawQuery("SELECT _id, account, sig FROM account ORDER BY _id DESC", null);
	}

	public void save(String account, String sig) {
		ContentValues values = new ContentValues();
		values.put("account", account);
		values.put("sig", sig);
		getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delete(String account) {
		getWritableDatabase().delete("account", "account = ?", new String[] { account });
	}
}
