/*
 * Builds the request body for the user-info call by listing names only. It reflects over Export
 * and Params and turns each private field's Gson @SerializedName value into a requested export
 * name or a parameter name. No values are set, just the names.
 */
package com.zenteria.iskoop.utils;

import com.google.gson.annotations.SerializedName;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zparam;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.Params;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrepareRequestBody {


    /**
     * Both lists are built from fresh instances each time, so repeated calls produce equal bodies.
     */
    public RestRequestBody reuqestForUser() {
        RestRequestBody restRequestBody = new RestRequestBody();
        restRequestBody.setZexport(exportForUser());
        restRequestBody.setZparams(paramsForUser());
        return restRequestBody;
    }

    public List<Zexport> exportForUser() {
        Export export = new Export();
        List<Zexport> lExports = new ArrayList<>();
        Zexport export1 = new Zexport();

        // Only private fields are used, and each one must carry @SerializedName, otherwise
        // getAnnotation returns null and value() throws NullPointerException. getDeclaredFields
        // does not guarantee any field order.
        Field[] fields = export.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isPrivate(field.getModifiers())) {
                // privatetır
                export1.setName(field.getAnnotation(SerializedName.class).value());
                lExports.add(export1);
                // A new Zexport per field keeps the list from holding one shared instance with the
                // last name.
                export1 = new Zexport();
            }
        }
        return lExports;
    }

    public List<Zparam> paramsForUser() {
        Params params = new Params();
        List<Zparam> lParams = new ArrayList<>();
        Zparam zparam = new Zparam();

        // The same reflection rules as exportForUser apply here: only private fields count, and
        // each needs @SerializedName.
        Field[] fields = params.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isPrivate(field.getModifiers())) {
                // Param names are upper-cased but export names are not. Locale.ENGLISH keeps the
                // upper-casing independent of the device locale; under tr-TR "id" would become "İD".
                zparam.setName(field.getAnnotation(SerializedName.class).value().toUpperCase(Locale.ENGLISH));
                lParams.add(zparam);
                zparam = new Zparam();
            }
        }
        return lParams;
    }


}
