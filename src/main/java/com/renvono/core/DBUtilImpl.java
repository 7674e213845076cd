/*
 * Stores the accounts that have logged in on this device in the userinfo table of wywan.db, schema
 * version 1. onUpgrade does nothing, so raising the version leaves the table as it is.
 */
package com.renvono.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地登录过的用户
 */
public class DBUtilImpl extends SQLiteOpenHelper {
	public DBUtilImpl(Context context) {
		super(context, "wywan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE userinfo (UserID INTEGER, UserName TEXT, PassWord TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns true when at least one row has that name; the bound parameter copes with quotes in
	 * names, and the cursor is closed even if moving fails.
	 */
	public boolean CheckUserInfoForName(String userName) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT UserID FROM userinfo WHERE UserName = ?", new String[]{userName});
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * No uniqueness is enforced, so inserting the same name twice adds a second row.
	 */
	public void InsertUser(UserInfoEntity userInfo) {
		getWritableDatabase().execSQL("INSERT INTO userinfo (UserID, UserName, PassWord) VALUES (?, ?, ?)",
				new Object[]{userInfo.UserID, userInfo.UserName, userInfo.PassWord});
	}
}
