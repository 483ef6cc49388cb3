/*
 * Models a request with four list sections, bound by Gson to the keys zimport, zexport, ztable and
 * zparams. zexport and zparams hold typed Zexport and Zparam items. zimport and ztable are
 * List<Object>, so Gson decodes their entries into generic maps, lists, strings, doubles or
 * booleans.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zparam;

import java.util.List;

public class RestRequestBody {
    /**
     * Each list starts null, and by default Gson leaves null fields out of its output, so an unset
     * section is absent from the JSON.
     */
    @SerializedName("zimport")
    @Expose
    private List<Object> zimport = null;
    @SerializedName("zexport")
    @Expose
    private List<Zexport> zexport = null;
    @SerializedName("ztable")
    @Expose
    private List<Object> ztable = null;
    @SerializedName("zparams")
    @Expose
    private List<Zparam> zparams = null;

    public List<Object> getZimport() {
        return zimport;
    }

    public void setZimport(List<Object> zimport) {
        this.zimport = zimport;
    }

    public List<Zexport> getZexport() {
        return zexport;
    }

    public void setZexport(List<Zexport> zexport) {
        this.zexport = zexport;
    }

    public List<Object> getZtable() {
        return ztable;
    }

    public void setZtable(List<Object> ztable) {
        this.ztable = ztable;
    }

    public List<Zparam> getZparams() {
        return zparams;
    }

    public void setZparams(List<Zparam> zparams) {
        this.zparams = zparams;
    }

}
