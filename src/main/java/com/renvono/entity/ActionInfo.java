/*
 * Plain data holder for one article or message: a numeric ID, plus the title and time as text,
 * filled through the setters.
 */
package com.renvono.entity;

/**
 * 资讯（也用于消息）
 */
public class ActionInfo {
	private int ID;
	private String Title;
	private String Time;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
