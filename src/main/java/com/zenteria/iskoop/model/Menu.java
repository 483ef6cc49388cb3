package com.zenteria.iskoop.model;

import java.io.Serializable;

/**
 * One main menu of a User, with its sub-menu entries.
 */
public class Menu implements Serializable {

	private int id;
	private String text;
	private SubMenu[] subMenu;

	public void setId(int id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSubMenu(SubMenu[] subMenu) {
		this.subMenu = subMenu;
	}
}
