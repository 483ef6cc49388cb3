/*
 * Models a response made of an export record, a params group and a table, which Gson binds to the
 * keys export, params and table.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenteria.iskoop.rest.model.user.table.Table;

public class RestResponseBody {
    @SerializedName("export")
    @Expose
    private Export export;

    @SerializedName("params")
    @Expose
    private Params params;

    /**
     * Stays null when the table key is missing, so callers must check it before use.
     */
    @SerializedName("table")
    @Expose
    private Table table = null;

    public Export getExport() {
        return export;
    }

    public void setExport(Export export) {
        this.export = export;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public Table getTable(){
        return table;
    }

    public void setTable(Table table){
        this.table = table;
    }

}
