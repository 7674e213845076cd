/*
 * Selects article type 1 for the inherited list by setting type in the constructor.
 */
package com.renvono.home;

/**
 * 活动：与攻略相同的列表，资讯类型 1
 */
public class AllAction extends AllStrategy {
	public AllAction() {
		type = 1;
	}
}
