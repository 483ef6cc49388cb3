/*
 * Fetches a customer's fair order report through a remote function call and turns each returned
 * row into a FairReportLevel1. getOrderList builds a RestRequestBody with two import parameters
 * and one requested table name, and sends it through RestInterface.getRFC. It then blocks on
 * execute() and copies seven fields from each row of the response table into the result list. The
 * customer number is read from the Export given to the constructor, so that object must be set
 * before the method is called.
 */
package com.zenteria.iskoop.services;

import android.app.Activity;
import android.widget.ListView;

import com.zenteria.iskoop.model.FairReportLevel1;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.table.TFUARSIPARISLIST1;
import com.zenteria.iskoop.utils.UserInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class RestFairOrderService {
    private RestInterface restInterface;
    private Export user;
    ListView listView;
    UserInterface userInterface;
    Activity activity;

    public RestFairOrderService(RestInterface restInterface, Export user, ListView listView, UserInterface userInterface, Activity activity) {
        this.restInterface = restInterface;
        this.user = user;
        this.listView = listView;
        this.userInterface = userInterface;
        this.activity = activity;
    }

    /**
     * Rows keep the server's order. The list comes back empty when the response is not successful,
     * when the table has no rows, or when execute() throws IOException, which is only printed and
     * not rethrown.
     */
    public  ArrayList<FairReportLevel1> getOrderList() throws RuntimeException, JSONException {

        ArrayList<FairReportLevel1> list = new ArrayList<>();

        RestRequestBody restRequestBody = new RestRequestBody();

        // Import
        List<Object> imports = new ArrayList<>();
        Zimport zimport = new Zimport();
        zimport.setName("I_KUNNR");
        // The customer number is the only value that changes between calls; the flag below is
        // always "L".
        zimport.setValue(user.getKUNNR());
        imports.add(zimport);

        Zimport zimport1 = new Zimport();
        zimport1.setName("I_FLAG");
        zimport1.setValue("L");
        imports.add(zimport1);

        restRequestBody.setZimport(imports);

        // Table
        List<Object> ztables = new ArrayList<>();
        Ztable ztable = new Ztable();
        // Only the table's name is sent. It tells the server which result table to fill, and the
        // response is read back through getTFUARSIPARISLIST1, so the two must stay matched.
        ztable.setName("T_FUAR_SIPARISLIST1");
        ztables.add(ztable);
        restRequestBody.setZtable(ztables);


        // API call
        Call<RestResponseBody> request = restInterface.getRFC(restRequestBody, "ZMOBILE_FUAR_SIPARIS_RAPORU");

        try{
            // Retrofit's execute() runs the request synchronously on the calling thread and
            // returns only when the response or an I/O error arrives.
            Response<RestResponseBody> response = request.execute();
            if(response.isSuccessful()){
                // Only IOException is caught below. Any other exception raised while reading the
                // body or table propagates to the caller.
                List<TFUARSIPARISLIST1> tFUARSIPARISLIST1 = response.body().getTable().getTFUARSIPARISLIST1();
                if(tFUARSIPARISLIST1.size() > 0){
                    for (int i = 0; i < tFUARSIPARISLIST1.size(); i++){
                        FairReportLevel1 l1 = new FairReportLevel1();
                        TFUARSIPARISLIST1 t1 = tFUARSIPARISLIST1.get(i);

                        l1.setLifnr(t1.getLIFNR());
                        l1.setName1(t1.getNAME1());
                        l1.setKwmeng(t1.getKWMENG());
                        l1.setMfmeng(t1.getMFMENG());
                        l1.setMfeeng(t1.getMFEENG());
                        l1.setNetwr(t1.getNETWR());
                        l1.setWaers(t1.getWAERS());
                        list.add(l1);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }
}
