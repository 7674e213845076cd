/*
 * Selects article type 2 for the inherited list by setting type in the constructor.
 */
package com.renvono.home;

/**
 * 新闻：与攻略相同的列表，资讯类型 2
 */
public class AllNews extends AllStrategy {
	public AllNews() {
		type = 2;
	}
}
