package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of EP_T_RETURN: the message of the function's result.
 */
public class EPTRETURN {
    @SerializedName("MESSAGE")
    @Expose
    private String mESSAGE;

    public String getMESSAGE() {
        return mESSAGE;
    }
}
