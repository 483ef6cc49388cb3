/*
 * Binds the export and params keys of a JSON object to Export and Params objects, the same two
 * parts RestResponseBody carries, but without a table.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestUser {
    @SerializedName("export")
    @Expose
    private Export export;
    @SerializedName("params")
    @Expose
    private Params params;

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

}
