/*
 * Shows pharmacy endorsement rows in a searchable list and opens a detail screen for a tapped row.
 * The rows come from an Endorsement object kept in the application cache under "EndorsementData".
 * When that entry is missing or the user pulls to refresh, the rows are fetched again over REST.
 * The host activity decides what is shown: under MainActivity the list holds every row of t_eczn,
 * and under DetailActivity it holds only the group for the host's branch. The branchId field is
 * set while the view is built and read later by the response callbacks, so it also decides what a
 * later reload shows. EndorsementWS does the same load through EndorsementReportService on an
 * AsyncTask.
 */
package com.zenteria.iskoop.fragments.endorsement;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.adapters.PharmacyEndorsementAdapter;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.PharmacyEndorsement;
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

public class PharmacyEndorsementFragment extends Fragment {
    private static final String TAG = "PharmacyEndFragment";
    /**
     * Read from the Iskoop application in onCreateView. These are used to build the REST client
     * and, upper-cased, as the IP_UNAME import.
     */
    private String username;
    private String password;
    /**
     * Set only when the host is DetailActivity. While it is null or empty, both loaders show all
     * t_eczn rows instead of one branch's group.
     */
    private String branchId;

    /**
     * Each load replaces the adapter. The search filter and the item click both read whatever
     * adapter is current.
     */
    ListView listView;
    private UserInterface userInterface;
    /**
     * Recreated on every EndorsementRest call from the current credentials.
     */
    private RestInterface restInterface;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pharmacy_endorsement, container, false);

        // Credentials must be read before the loading branches below, because EndorsementRest
        // builds its client from them.
        username = ((Iskoop)getActivity().getApplication()).getUsername();
        password = ((Iskoop)getActivity().getApplication()).getPassword();

        EditText searchText = view.findViewById(R.id.searchText);
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row goes into the intent as the "PharmacyEndorsementDetail" extra,
                // and the Screen extra carries the same name.
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("Screen","PharmacyEndorsementDetail");
                intent.putExtra("PharmacyEndorsementDetail", (PharmacyEndorsement)listView.getItemAtPosition(position));
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the progress dialog shown by
                // EndorsementRest marks the load instead. A refresh always fetches again and
                // ignores the cache.
                swipeRefreshLayout.setRefreshing(false);
                EndorsementRest();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent,R.color.primary, R.color.accent);

        // This must be created before EndorsementRest runs, because that method shows its progress
        // dialog through it.
        userInterface = new UserInterface(getActivity());

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Before any rows are shown there is no adapter and nothing to filter.
                if (listView.getAdapter() != null) {
                    ((PharmacyEndorsementAdapter)listView.getAdapter()).getFilter().filter(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The host is told apart by a substring of its class name. Under any other host the list
        // stays empty until a pull-to-refresh.
        if(getActivity().getClass().getName().contains("MainActivity")){
            // On a fresh creation, a cached report is reused and a fetch happens only when the key
            // is absent. On a re-creation, nothing is fetched and cached data is shown only when
            // present and non-null.
            if(savedInstanceState == null){
                if(!((Iskoop)getActivity().getApplication()).getCachedData().containsKey("EndorsementData")) {
                    EndorsementRest();
                }
                else{
                    // All rows from t_eczn are shown, and ep_puangos from the same cached report
                    // goes to the adapter as well.
                    listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                            R.layout.list_pharmacy_endorsement,
                            ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_eczn(),
                            ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos()));
                }
            } else{
                if(((Iskoop)getActivity().getApplication()).getCachedData() != null){
                    if(((Iskoop)getActivity().getApplication()).getCachedData().containsKey("EndorsementData")){
                        if(((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData") != null){
                            listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                                    R.layout.list_pharmacy_endorsement,
                                    ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_eczn(),
                                    ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos()));
                        }
                    }
                }
            }
        }
        else if(getActivity().getClass().getName().contains("DetailActivity")){
            // Kept in the field so the response callback can later show just this branch.
            branchId = ((DetailActivity)getActivity()).getBranchId();

            // Without EndorsementData in the application cache the report is fetched again and
            // shows this branch's group.
            if(((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData") == null){
                EndorsementRest();
                return view;
            }
            // Groups of rows keyed by branch id, built from the tables when the report was parsed.
            HashMap<String, ArrayList<PharmacyEndorsement>> eczneler = ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getGroupedPharmacies();
            if(eczneler != null){
                // The list is filled only when the branch has a group. branchId is set either way,
                // so a later pull-to-refresh shows this branch only.
                if(eczneler.containsKey(((DetailActivity)getActivity()).getBranchId())){
                    listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                                    R.layout.list_pharmacy_endorsement,
                                    eczneler.get(((DetailActivity)getActivity()).getBranchId()),
                                    ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos()));
                }
            }
        }

        return view;
    }

    /**
     * Builds a request that names two exports, one import and four tables, and calls the RFC given
     * below. Retrofit runs the call asynchronously and delivers the callback on the main thread.
     * The progress dialog shown here is hidden on a successful, an unsuccessful or a failed
     * response.
     */
    private void EndorsementRest(){
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);
        userInterface.showProgressDialog("Yükleniyor...");

        // Declared final so the anonymous callback can use it. The same instance serves every
        // parse call and the summary and grouping getters that follow.
        final EndorsementReportUtils endorsementReportUtils = new EndorsementReportUtils();

        RestRequestBody restRequestBody = new RestRequestBody();

        // Only names are set: they tell the service which export values to return.
        List<Zexport> zexport = new ArrayList<>();
        Zexport epPuangos = new Zexport();
        epPuangos.setName("EP_PUANGOS");
        zexport.add(epPuangos);
        Zexport epTopkota = new Zexport();
        epTopkota.setName("EP_TOPKOTA");
        zexport.add(epTopkota);
        restRequestBody.setZexport(zexport);

        List<Object> zimport = new ArrayList<>();
        Zimport ipUname = new Zimport();
        ipUname.setName("IP_UNAME");
        // Locale.ENGLISH keeps the result the same on every device locale. Under a Turkish locale,
        // "i" would become dotted "İ", so "iskoop" would turn into "İSKOOP" instead of "ISKOOP".
        ipUname.setValue(username.toUpperCase(Locale.ENGLISH));
        zimport.add(ipUname);

        restRequestBody.setZimport(zimport);

        // Four table names are requested, and each one is read back from the response's Table
        // object.
        List<Object> ztable = new ArrayList<>();
        Ztable epTGenel = new Ztable();
        epTGenel.setName("EP_T_GENEL");
        ztable.add(epTGenel);
        Ztable epTSube = new Ztable();
        epTSube.setName("EP_T_SUBE");
        ztable.add(epTSube);
        Ztable epTTdrk = new Ztable();
        epTTdrk.setName("EP_T_TDRK");
        ztable.add(epTTdrk);
        Ztable epTEczn = new Ztable();
        epTEczn.setName("EP_T_ECZN");
        ztable.add(epTEczn);
        restRequestBody.setZtable(ztable);

        // The second argument names the remote function to run. The request body carries its
        // exports, imports and tables.
        Call<RestResponseBody> call = restInterface.getRFC(restRequestBody, "ZSD_FUAR_MOBIL_CIRO");
        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // A fragment that has left its activity before the answer has nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // A new object is built for each response. Fields whose table is missing or empty
                // are never set.
                Endorsement endorsement = new Endorsement();
                if(response.isSuccessful()){
                    RestResponseBody restResponseBody = response.body();
                    Table table = restResponseBody.getTable();
                    // Both export values are copied before any table is parsed.
                    endorsement.setEp_puangos(restResponseBody.getExport().getePPUANGOS());
                    endorsement.setEP_TOPKOTA(restResponseBody.getExport().getePTOPKOTA());

                    List<EPTGENEL> EPTGENEL = table.getEPTGENEL();
                    List<EPTSUBE> EPTSUBE = table.getEPTSUBE();
                    List<EPTTDRK> EPTTDRK = table.getEPTTDRK();
                    List<EPTECZN> EPTECZN = table.getEPTECZN();

                    // Each table is parsed only when it is present and holds at least one row. For
                    // example, an empty EP_T_ECZN leaves t_eczn unset, so the all-rows adapter
                    // then gets whatever getT_eczn returns.
                    if (EPTECZN != null && EPTECZN.size() > 0) {
                        endorsement.setT_eczn(endorsementReportUtils.parseTEczn(EPTECZN));
                    }
                    if (EPTGENEL != null && EPTGENEL.size() > 0) {
                        endorsement.setT_genel(endorsementReportUtils.parseTGenel(EPTGENEL));
                    }
                    if (EPTSUBE != null && EPTSUBE.size() > 0) {
                        endorsement.setT_sube(endorsementReportUtils.parseTSube(EPTSUBE));
                        // The branch summaries are read right after parseTSube on the same
                        // instance, so they exist only when EP_T_SUBE had rows.
                        endorsement.setBranchDrugSummary(endorsementReportUtils.getBranchDrugSummary());
                        endorsement.setBranchNonDrugSummary(endorsementReportUtils.getBranchNonDrugSummary());
                    }
                    if (EPTTDRK != null && EPTTDRK.size() > 0) {
                        endorsement.setT_tdrk(endorsementReportUtils.parseTTdrk(EPTTDRK));
                    }
                    // Grouped pharmacies are set on every successful response, whichever tables
                    // were parsed.
                    endorsement.setGroupedPharmacies(endorsementReportUtils.getGroupedPharmacies());

                    // Stored under the key that onCreateView reads, replacing any older report.
                    // Later creations of this fragment then show it without fetching.
                    HashMap<String, Object> cachedData = ((Iskoop)getActivity().getApplication()).getCachedData();
                    cachedData.put("EndorsementData", endorsement);
                    ((Iskoop)getActivity().getApplication()).setCachedData(cachedData);



                    // A branch with no group gets an empty list instead of a missing entry, so the
                    // adapter always receives a list here.
                    if(branchId != null && branchId.length() > 0){
                        HashMap<String, ArrayList<PharmacyEndorsement>> eczneler = ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getGroupedPharmacies();

                        listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                                R.layout.list_pharmacy_endorsement,
                                eczneler.containsKey(branchId) ? eczneler.get(branchId) : new ArrayList<PharmacyEndorsement>(),
                                endorsement.getEp_puangos()));
                    }
                    else{
                        listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                                R.layout.list_pharmacy_endorsement,
                                endorsement.getT_eczn(),
                                endorsement.getEp_puangos()));
                    }
                    // The dialog is hidden only after the new adapter is in place.
                    userInterface.hideProgressDialog();
                }
                else{
                    userInterface.hideProgressDialog();
                    // Every unsuccessful code shows a message.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
                }

            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                // Covers network or conversion failures. The cache and the current list stay as
                // they were.
                userInterface.hideProgressDialog();
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });

    }



    /**
     * Loads the report through EndorsementReportService instead of Retrofit. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread between
     * them.
     */
    private class EndorsementWS extends AsyncTask<Void, Void, Void> {
        String serviceDomain;
        /**
         * Written by doInBackground and read by onPostExecute. AsyncTask makes the background
         * result visible to the main-thread step.
         */
        private boolean errorOccured = false;
        /**
         * The report's t_eczn rows, kept for the all-rows case in onPostExecute.
         */
        private ArrayList<PharmacyEndorsement> pharmacyEndorsement;

        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                // The service is built with the same credentials as the REST path, plus
                // serviceDomain.
                EndorsementReportService endorsementReportService = new EndorsementReportService(username, password, serviceDomain);
                Endorsement endorsement = endorsementReportService.getEndorsementData();

                // The cache is written from the worker thread. If getEndorsementData throws,
                // nothing is cached.
                HashMap<String, Object> cachedData = ((Iskoop)getActivity().getApplication()).getCachedData();
                cachedData.put("EndorsementData", endorsement);
                ((Iskoop)getActivity().getApplication()).setCachedData(cachedData);

                pharmacyEndorsement = endorsement.getT_eczn();
            }
            catch (Exception ex){
                errorOccured = true;
                Log.e(TAG, ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The dialog is hidden on both outcomes, before the list or the message is shown.
            userInterface.hideProgressDialog();
            if(!errorOccured){
                // The same branch rule as the REST callback applies. The branch's group is taken
                // straight from the cached map with get.
                if(branchId != null && branchId.length() > 0){
                    HashMap<String, ArrayList<PharmacyEndorsement>> eczneler = ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getGroupedPharmacies();

                    listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                            R.layout.list_pharmacy_endorsement,
                            eczneler.get(branchId),
                            ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos()));
                }
                else{
                    listView.setAdapter(new PharmacyEndorsementAdapter(getActivity(),
                            R.layout.list_pharmacy_endorsement,
                            pharmacyEndorsement,
                            ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos()));
                }
            } else{
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        }
    }
}
