/*
 * Groups the menu list, the permission object and the user object, which Gson reads from one JSON
 * object under the keys menu, permissons and user.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Params {
    /**
     * Starts null, so a JSON object without a menu key leaves getMenu returning null rather than
     * an empty list.
     */
    @SerializedName("menu")
    @Expose
    private List<Menu> menu = null;

    @SerializedName("permissons")
    @Expose
    private Permissons permissons;

    @SerializedName("user")
    @Expose
    private User user;


    public List<Menu> getMenu(){
        return menu;
    }

    public void setMenu(List<Menu> menu){
        this.menu =menu;
    }

    public Permissons getPermissons(){
        return permissons;
    }

    public void setPermissons(Permissons permissons){
        this.permissons = permissons;
    }

    public User getUser(){
        return user;
    }

    public void setUser(User user){
        this.user =user;
    }
}
