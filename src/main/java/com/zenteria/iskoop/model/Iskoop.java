/*
 * Application subclass used as state shared across the whole process: session username and
 * password, the user objects, the REST interface, a cache map and last-loaded values such as
 * ziyaret and cekilis. Every screen that calls getApplication() reads and writes this one
 * instance. For example, QrlistFragment fills the "QrData" cache entry, ziyaret and cekilis after
 * a successful load and reads them back when it is rebuilt. All values live only in memory fields,
 * with no saving shown.
 */
package com.zenteria.iskoop.model;

import android.app.Application;

import androidx.appcompat.widget.Toolbar;

import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.services.RestInterface;

import java.util.HashMap;

public class Iskoop extends Application {
    private String username;
    private String password;
    /**
     * Starts as an empty map, so getCachedData returns null only if setCachedData is given null.
     */
    private HashMap<String, Object> cachedData = new HashMap<String, Object>();
    private User userDetail;
    private RestUser _ruser;
    private RestInterface _restInterface;
    private String ziyaret;
    private Toolbar toolbar;
    private String cekilis;
    /**
     * Fixed base address returned by getServiceDomain; it is final and has no setter.
     */
    private final String serviceDomain="https://portal.sample-coop.example:443/";
    private Banner banner;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public User getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(User user) {
        this.userDetail = user;
    }

    /**
     * Returns the live map rather than a copy, so changes through it are shared with every caller.
     */
    public HashMap<String, Object> getCachedData() {
        return cachedData;
    }

    public void setCachedData(HashMap<String, Object> cachedData) {
        this.cachedData = cachedData;
    }

    public RestUser get_ruser() {
        return _ruser;
    }

    public void set_ruser(RestUser _ruser) {
        this._ruser = _ruser;
    }

    public RestInterface get_restInterface() {
        return _restInterface;
    }

    public void set_restInterface(RestInterface _restInterface) {
        this._restInterface = _restInterface;
    }

    public String get_ziyaret() {
        return ziyaret;
    }

    public void set_ziyaret(String ziyaret) {
        this.ziyaret = ziyaret;
    }

    public Toolbar get_toolbar() {
        return toolbar;
    }

    public void set_toolbar(Toolbar _toolbar) {
        this.toolbar = _toolbar;
    }

    public String getCekilis() {
        return cekilis;
    }

    public void setCekilis(String _cekilis) {
        this.cekilis = _cekilis;
    }

    public String getServiceDomain(){return serviceDomain;};

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

}
