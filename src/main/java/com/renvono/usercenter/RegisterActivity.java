/*
 * Plain screen with a fixed registration title and body text.
 */
package com.renvono.usercenter;

import com.renvono.base.PlainActivity;

/**
 * 注册
 */
public class RegisterActivity extends PlainActivity {
	public RegisterActivity() {
		super("注册", "注册账号");
	}
}
