/*
 * Plain screen whose title and body show the same fixed words.
 */
package com.renvono.usercenter;

import com.renvono.base.PlainActivity;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends PlainActivity {
	public ForgetPwdActivity() {
		super("找回密码", "找回密码");
	}
}
