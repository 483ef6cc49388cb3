package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One main menu of params.menu: its id, its title and its sub-menu entries.
 */
public class Menu {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("subMenu")
    @Expose
    private List<SubMenu> subMenu = null;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<SubMenu> getSubMenu() {
        return subMenu;
    }
}
