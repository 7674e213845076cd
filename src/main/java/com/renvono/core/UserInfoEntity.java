/*
 * One row of the userinfo table, as written by DBUtilImpl.InsertUser.
 */
package com.renvono.core;

public class UserInfoEntity {
	public int UserID;
	public String UserName;
	public String PassWord;
}
