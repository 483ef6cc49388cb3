/*
 * Pairs a screenId with display text in a mutable, serializable bean whose two fields both start
 * null.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class SubMenu implements Serializable {

	private String screenId;
	private String text;
	
	public String getScreenId() {
		return screenId;
	}
	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	
}
