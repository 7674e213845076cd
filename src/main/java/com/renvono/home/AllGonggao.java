/*
 * Selects article type 3 for the inherited list by setting type in the constructor.
 */
package com.renvono.home;

/**
 * 公告：与攻略相同的列表，资讯类型 3
 */
public class AllGonggao extends AllStrategy {
	public AllGonggao() {
		type = 3;
	}
}
