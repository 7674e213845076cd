/*
 * Static checks on form input; with null input, isEmpty returns true and the other checks return
 * false.
 */
package com.renvono.core;

/**
 * 输入校验
 */
public class ValidateUtilImpl {
	/** 用户名：6-16位字母、数字或下划线，以字母开头（见 R.string.username_rule） */
	public static boolean CheckUserName(String userName) {
		// matches must cover the whole string: one letter plus 5 to 15 word characters, so a12345
		// passes and 1abcde fails.
		return userName != null && userName.matches("[a-zA-Z]\\w{5,15}");
	}

	public static boolean matchEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
