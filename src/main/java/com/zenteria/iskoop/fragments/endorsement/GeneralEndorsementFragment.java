/*
 * Shows the general endorsement list, taking it from the Endorsement stored under
 * "EndorsementData" in the Application's cached data when that entry exists, and otherwise
 * fetching it with one Retrofit request built from the stored credentials. Each request names two
 * export values and four tables. The answer is parsed by one EndorsementReportUtils instance into
 * an Endorsement. That object is written back to the Application cache, and its general rows feed
 * a GeneralEndorsementAdapter on the ListView. A swipe refresh starts a new request every time,
 * and the callbacks close the progress dialog and then either fill the list or show an error
 * message.
 */
package com.zenteria.iskoop.fragments.endorsement;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.adapters.GeneralEndorsementAdapter;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.GeneralEndorsement;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.table.EPTECZN;
import com.zenteria.iskoop.rest.model.user.table.EPTGENEL;
import com.zenteria.iskoop.rest.model.user.table.EPTSUBE;
import com.zenteria.iskoop.rest.model.user.table.EPTTDRK;
import com.zenteria.iskoop.rest.model.user.table.Table;
import com.zenteria.iskoop.services.EndorsementReportService;
import com.zenteria.iskoop.services.RestClient;
import com.zenteria.iskoop.services.RestInterface;
import com.zenteria.iskoop.utils.EndorsementReportUtils;
import com.zenteria.iskoop.utils.UserInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralEndorsementFragment extends Fragment{

    private static final String TAG = "GeneralEndmentFragment";
    /**
     * Read from the Application in onCreateView. Both are passed to RestClient on every request,
     * and the username is also sent as the IP_UNAME import.
     */
    private String username;
    private String password;
    private UserInterface userInterface;
    ListView listView;

    /**
     * Built once in onCreateView and rebuilt at the start of every EndorsementRest call.
     */
    private RestInterface restInterface;

    public GeneralEndorsementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Credentials come from the Application object, so they do not depend on this fragment's
        // saved state.
        View rootView = inflater.inflate(R.layout.layout_general_endorsement, parent, false);
        username = ((Iskoop)getActivity().getApplication()).getUsername();
        password = ((Iskoop)getActivity().getApplication()).getPassword();
        restInterface = RestClient.getClient(username,password).create(RestInterface.class);

        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        listView = rootView.findViewById(R.id.listView);
        // Wraps the hosting activity and is used by every request path to show or hide the
        // progress dialog and to show error messages.
        userInterface = new UserInterface(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once because EndorsementRest shows its own progress
                // dialog during the request.
                swipeRefreshLayout.setRefreshing(false);
                EndorsementRest();
            }
        });
        // Four entries alternate primary and accent for the spinner's colour cycle.
        swipeRefreshLayout.setColorSchemeResources(R.color.primary,
                R.color.accent,
                R.color.primary,
                R.color.accent);

        // A null bundle means a fresh creation. The cache lives on the Application, so it survives
        // the fragment being rebuilt and is checked in both branches.
        if (savedInstanceState == null) {
            // Initial app launch
            if(!((Iskoop)getActivity().getApplication()).getCachedData().containsKey("EndorsementData")){
                // Data not present in cached data, so web service is called.
                EndorsementRest();
            }else{
                // Uses the cached object's general rows directly. The branch only tests that the
                // key exists, so a null value under the key is cast and dereferenced as it stands.
                GeneralEndorsementAdapter generalEndorsementAdapter = new GeneralEndorsementAdapter(getActivity(), R.layout.list_general_endorsement, ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_genel());
                listView.setAdapter(generalEndorsementAdapter);
            }
        }else{
            // Screen orientation or other parameter is changed, activity is destroyed and regenerated.
            if(((Iskoop)getActivity().getApplication()).getCachedData() != null && ((Iskoop)getActivity().getApplication()).getCachedData().containsKey("EndorsementData") && ((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData") != null){
                // Data present in cached data, so web service call is not needed.
                // Display the data from cache.
                GeneralEndorsementAdapter generalEndorsementAdapter = new GeneralEndorsementAdapter(getActivity(), R.layout.list_general_endorsement, ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_genel());
                listView.setAdapter(generalEndorsementAdapter);
            }else{
                // Nothing cached yet, e.g. the first load had not arrived, so web service is called.
                EndorsementRest();
            }
        }
        return rootView;
    }

    /**
     * Builds the request, enqueues it asynchronously and leaves all UI updates to the callbacks.
     * The progress dialog opened here stays up until one of the callbacks hides it.
     */
    private void EndorsementRest(){
        restInterface = RestClient.getClient(username,password).create(RestInterface.class);
        userInterface.showProgressDialog("Yükleniyor...");
        // The same helper instance parses every table and later supplies the branch summaries and
        // pharmacy groups, so those values come only from this request's parse calls.
        final EndorsementReportUtils _eru = new EndorsementReportUtils();

        RestRequestBody parameter = new RestRequestBody();
        List<Zexport> zexportList = new ArrayList<Zexport>();
        Zexport zexport = new Zexport();
        // Export names tell the service which scalar values to return. The response reads them
        // back through getExport.
        zexport.setName("EP_PUANGOS");
        zexportList.add(zexport);
        Zexport zexport2 = new Zexport();
        zexport2.setName("EP_TOPKOTA");
        zexportList.add(zexport2);
        parameter.setZexport(zexportList);
        List<Object> zimportList = new ArrayList<Object>();
        Zimport zimport = new Zimport();
        zimport.setName("IP_UNAME");
        // Locale.ENGLISH keeps uppercasing independent of the device language. Under a Turkish
        // locale "admin" would become "ADMİN" with a dotted capital I, while here it becomes
        // "ADMIN".
        zimport.setValue(username.toUpperCase(Locale.ENGLISH));
        zimportList.add(zimport);

        parameter.setZimport(zimportList);
        List<Object> ztableList = new ArrayList<Object>();
        Ztable ztable = new Ztable();
        // The four table names match the four lists read back from getTable in onResponse.
        ztable.setName("EP_T_GENEL");
        ztableList.add(ztable);
        Ztable ztable2 = new Ztable();
        ztable2.setName("EP_T_SUBE");
        ztableList.add(ztable2);
        Ztable ztable3 = new Ztable();
        ztable3.setName("EP_T_TDRK");
        ztableList.add(ztable3);
        Ztable ztable4 = new Ztable();
        ztable4.setName("EP_T_ECZN");
        ztableList.add(ztable4);
        parameter.setZtable(ztableList);

        Call<RestResponseBody> call = restInterface.getRFC(parameter, "ZSD_FUAR_MOBIL_CIRO");
        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // A fragment that has left its activity before the answer has nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // Created for every response, but stored and shown only on the success path.
                Endorsement endorsement = new Endorsement();
                if (response.isSuccessful()) {

                    RestResponseBody restResponseBody = response.body();
                    Table table = restResponseBody.getTable();
                    endorsement.setEp_puangos(restResponseBody.getExport().getePPUANGOS());
                    endorsement.setEP_TOPKOTA(restResponseBody.getExport().getePTOPKOTA());
                    List<EPTGENEL> eptgenel = table.getEPTGENEL();
                    List<EPTSUBE> eptsube = table.getEPTSUBE();
                    List<EPTTDRK> epttdrk = table.getEPTTDRK();
                    List<EPTECZN> epteczn = table.getEPTECZN();
                    // Each table is parsed only when it is non-null and non-empty, so a missing
                    // table leaves that setter uncalled on the new Endorsement.
                    if(epteczn != null && epteczn.size() > 0) {
                        endorsement.setT_eczn(_eru.parseTEczn(epteczn));
                    }
                    if(eptgenel != null && eptgenel.size() > 0){
                            endorsement.setT_genel(_eru.parseTGenel(eptgenel));
                    }if(eptsube != null && eptsube.size() > 0){
                        endorsement.setT_sube(_eru.parseTSube(eptsube));
                        // Read from the helper right after parseTSube on the same instance, so
                        // they reflect what that parse left behind.
                        endorsement.setBranchDrugSummary(_eru.getBranchDrugSummary());
                        endorsement.setBranchNonDrugSummary(_eru.getBranchNonDrugSummary());

                    }if(epttdrk != null && epttdrk.size() > 0){
                        endorsement.setT_tdrk(_eru.parseTTdrk(epttdrk));
                    }

                    // Called after all parse calls, so it reads the helper's state after every
                    // table that arrived has been parsed.
                    endorsement.setGroupedPharmacies(_eru.getGroupedPharmacies());


                        // Caching here lets a later onCreateView skip the network, because the
                        // containsKey checks there will now find the entry.
                        HashMap<String,Object> data = ((Iskoop)getActivity().getApplication()).getCachedData();
                        data.put("EndorsementData", endorsement);
                        ((Iskoop)getActivity().getApplication()).setCachedData(data);
                        GeneralEndorsementAdapter generalEndorsementAdapter = new GeneralEndorsementAdapter(getActivity(), R.layout.list_general_endorsement, endorsement.getT_genel());
                        listView.setAdapter(generalEndorsementAdapter);
                        // The dialog is hidden only after the adapter is set, so the list appears
                        // as the dialog closes.
                        userInterface.hideProgressDialog();
                } else {
                    // Hides the dialog first so the error message is not shown beneath it.
                    userInterface.hideProgressDialog();
                    // Every unsuccessful status produces a message.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                userInterface.hideProgressDialog();
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });
    }

    private class EndorsementWS extends AsyncTask<Void,Void,Void>{

        private boolean errorOccured=false;
        private ArrayList<GeneralEndorsement> generalEndorsement;
        String serviceDomain;

        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                EndorsementReportService endorsementReportService = new EndorsementReportService(username,password,serviceDomain);
                Endorsement endorsement = endorsementReportService.getEndorsementData();
                HashMap<String,Object> data = ((Iskoop)getActivity().getApplication()).getCachedData();
                data.put("EndorsementData", endorsement);
                ((Iskoop)getActivity().getApplication()).setCachedData(data);
                generalEndorsement = endorsement.getT_genel();
            } catch (Exception e) {
                errorOccured=true;
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            userInterface.hideProgressDialog();
            if (!errorOccured) {
                GeneralEndorsementAdapter generalEndorsementAdapter = new GeneralEndorsementAdapter(getActivity(), R.layout.list_general_endorsement, generalEndorsement);
                listView.setAdapter(generalEndorsementAdapter);
            }
            else
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
        }
    }
}
