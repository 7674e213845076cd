/*
 * Plain data holder for one gift as GiftAdapter shows it: game name, content, gift type and the
 * icon address handed to ImageLoader, plus a numeric ID that the row does not display.
 */
package com.renvono.entity;

/**
 * 礼包
 */
public class Giftinfo {
	private int ID;
	private String Gamename;
	private String Gamecontent;
	private String Game_FullIcon;
	private String Gifttype;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getGamename() {
		return Gamename;
	}

	public void setGamename(String gamename) {
		Gamename = gamename;
	}

	public String getGamecontent() {
		return Gamecontent;
	}

	public void setGamecontent(String gamecontent) {
		Gamecontent = gamecontent;
	}

	public String getGame_FullIcon() {
		return Game_FullIcon;
	}

	public void setGame_FullIcon(String game_FullIcon) {
		Game_FullIcon = game_FullIcon;
	}

	public String getGifttype() {
		return Gifttype;
	}

	public void setGifttype(String gifttype) {
		Gifttype = gifttype;
	}
}
