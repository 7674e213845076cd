/*
 * The URLs are fixed once when the class loads, and each is BASE followed directly by a path, so
 * BASE must end in a slash.
 */
package com.renvono.http;

/**
 * 服务器接口地址；服务器由系统属性 gamebox.server 指定，默认本机 8686 端口
 */
public class HttpManager {
	public static final String BASE = System.getProperty("gamebox.server", "http://127.0.0.1:8686/");
	/** 资讯 */
	public static final String Article = BASE + "Article";
	/** 游戏、礼包 */
	public static final String Game = BASE + "Game";
	/** 用户中心 */
	public static final String User = BASE + "User";
}
