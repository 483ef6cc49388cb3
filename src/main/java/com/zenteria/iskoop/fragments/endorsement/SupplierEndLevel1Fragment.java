/*
 * Shows a list of supplier endorsement rows with a total, taken either from an application-wide
 * cache under the key "EndorsementData" or from a remote call made through Retrofit. onCreateView
 * reads credentials from the Iskoop application object and wires up the list and pull-to-refresh.
 * It then either fills the list from the cache or calls EndorsementRest when the cache lacks that
 * key. EndorsementRest builds the request, and its callback parses the returned tables with one
 * EndorsementReportUtils instance, stores the result in the cache and redraws the list and summary
 * text. Tapping a row opens DetailActivity with that row as an extra.
 */
package com.zenteria.iskoop.fragments.endorsement;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.adapters.SupplierEndorsementAdapter;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.SupplierEndorsement;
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
import com.zenteria.iskoop.utils.Format;
import com.zenteria.iskoop.utils.UserInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierEndLevel1Fragment extends Fragment {
    /**
     * Total shown above the list. The Retrofit callback sets it from the last T_genel row and it
     * is kept between refreshes, so a response without general rows shows the earlier total again.
     */
    private BigDecimal summary;
    private static final String TAG = "SupplierEndLevel1Frgmnt";
    private UserInterface userInterface;
    /**
     * Copied from the application object in onCreateView. EndorsementRest and EndorsementWS both
     * read these credentials, so they must be set before either runs.
     */
    private String username;
    private String password;
    ListView listView;
    /**
     * Rebuilt on every EndorsementRest call from the current credentials.
     */
    private RestInterface restInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_supplier_endorsement_level1, container, false);
        Iskoop globalVariable = (Iskoop) getActivity().getApplication();
        username = globalVariable.getUsername();
        password = globalVariable.getPassword();
        // Declared final so the anonymous refresh listener below can stop this spinner.
        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        listView = rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
                detailIntent.putExtra("Screen", "SupplierEndorsementDetail");
                // The cast relies on the adapter holding SupplierEndorsement objects. Passing it
                // through putExtra requires the class to be Serializable or Parcelable.
                detailIntent.putExtra("SupplierEndorsementDetail", (SupplierEndorsement) listView.getItemAtPosition(position));
                startActivity(detailIntent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the progress dialog opened by
                // EndorsementRest shows the loading state instead.
                swipeRefreshLayout.setRefreshing(false);
                EndorsementRest();

            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent,
                R.color.primary, R.color.accent);
        // Must exist before the EndorsementRest call below, because that method shows its progress
        // dialog through this object.
        userInterface = new UserInterface(getActivity());
        // On a fresh start, a missing cache key triggers a network load. A cached entry is shown
        // only if its T_tdrk list is non-empty; otherwise the list stays empty and no request is
        // sent.
        if (savedInstanceState == null) {
            if (!((Iskoop) getActivity().getApplication()).getCachedData().containsKey("EndorsementData")) {
                EndorsementRest();
            } else {
                if (((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_tdrk().size() > 0) {
                    TextView summary = rootView.findViewById(R.id.summary_text);
                    // The total is the Toplam of the T_genel row at index 2, so this path needs at
                    // least three general rows.
                    summary.setText(Format.getFormattedTurkishCurrencyString(((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_genel().get(2).getToplam()));
                    listView.setAdapter(new SupplierEndorsementAdapter(getActivity(), R.layout.list_supplier_endorsement, ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_tdrk()));
                }
            }

        } else if (((Iskoop) getActivity().getApplication()).getCachedData() != null && ((Iskoop) getActivity().getApplication()).getCachedData().containsKey("EndorsementData") && ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_tdrk().size() > 0) {
            // After the fragment is recreated, the list is rebuilt only from the cache, and no
            // request is sent even when the cache has no data.
            TextView summary = rootView.findViewById(R.id.summary_text);
            summary.setText(Format.getFormattedTurkishCurrencyString(((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_genel().get(2).getToplam()));
            listView.setAdapter(new SupplierEndorsementAdapter(getActivity(), R.layout.list_supplier_endorsement, ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_tdrk()));
        }
        return rootView;
    }

    /**
     * Looks the view up through the activity rather than a stored root view, so it works only
     * while this fragment's layout is attached.
     */
    public void showSummary(BigDecimal summary) {
        TextView mSummary = getActivity().findViewById(R.id.summary_text);
        mSummary.setText(Format.getFormattedTurkishCurrencyString(summary));
    }

    /**
     * Sends two export names, one import holding the upper-cased username, and four table names in
     * one request. The callback turns the answer into an Endorsement and updates the cache and the
     * UI.
     */
    private void EndorsementRest() {
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);
        userInterface.showProgressDialog("Yükleniyor...");
        // The same instance parses every table in the callback, and the branch summaries and
        // grouped pharmacies are later read back from it.
        EndorsementReportUtils _eru = new EndorsementReportUtils();

        RestRequestBody reqBody = new RestRequestBody();
        java.util.List<Zexport> zExport = new ArrayList<Zexport>();
        Zexport buffer = new Zexport();
        buffer.setName("EP_PUANGOS");
        zExport.add(buffer);
        buffer = new Zexport();
        buffer.setName("EP_TOPKOTA");
        zExport.add(buffer);
        reqBody.setZexport(zExport);
        java.util.List<Object> zImport = new ArrayList<Object>();
        Zimport bufferImp = new Zimport();
        bufferImp.setName("IP_UNAME");
        // Locale.ENGLISH makes the upper-casing independent of the device locale; under a Turkish
        // default locale, "i" would become a dotted capital I.
        bufferImp.setValue(username.toUpperCase(Locale.ENGLISH));
        zImport.add(bufferImp);
        reqBody.setZimport(zImport);
        List<Object> zTable = new ArrayList<Object>();
        Ztable buffert1 = new Ztable();
        buffert1.setName("EP_T_GENEL");
        zTable.add(buffert1);
        buffert1 = new Ztable();
        buffert1.setName("EP_T_SUBE");
        zTable.add(buffert1);
        buffert1 = new Ztable();
        buffert1.setName("EP_T_TDRK");
        zTable.add(buffert1);
        buffert1 = new Ztable();
        buffert1.setName("EP_T_ECZN");
        zTable.add(buffert1);
        reqBody.setZtable(zTable);
        Call<RestResponseBody> call = restInterface.getRFC(reqBody, "ZSD_FUAR_MOBIL_CIRO");
        // On Android, Retrofit runs the call off the main thread and delivers onResponse or
        // onFailure on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, final Response<RestResponseBody> response) {
                // A fragment that has left its activity before the answer has nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // Each table stays unset unless its response list is non-null and non-empty.
                Endorsement endorsement = new Endorsement();
                if (response.isSuccessful()) {
                    RestResponseBody responseBody = response.body();
                    Table table = responseBody.getTable();
                    // The body and its export part are used without checks, so a successful
                    // response must carry both.
                    endorsement.setEp_puangos(responseBody.getExport().getePPUANGOS());
                    endorsement.setEP_TOPKOTA(responseBody.getExport().getePTOPKOTA());
                    List<EPTGENEL> eptgenel = table.getEPTGENEL();
                    List<EPTSUBE> eptsube = table.getEPTSUBE();
                    List<EPTTDRK> epttdrk = table.getEPTTDRK();
                    List<EPTECZN> epteczn = table.getEPTECZN();

                    if (epteczn != null && epteczn.size() > 0) {
                        endorsement.setT_eczn(_eru.parseTEczn(epteczn));
                    }
                    if (eptgenel != null && eptgenel.size() > 0) {
                        endorsement.setT_genel(_eru.parseTGenel(eptgenel));
                    }

                    if (eptsube != null && eptsube.size() > 0) {
                        endorsement.setT_sube(_eru.parseTSube(eptsube));
                        // These are read only after parseTSube has run on the same parser.
                        endorsement.setBranchDrugSummary(_eru.getBranchDrugSummary());
                        endorsement.setBranchNonDrugSummary(_eru.getBranchNonDrugSummary());
                    }
                    if (epttdrk != null && epttdrk.size() > 0) {
                        endorsement.setT_tdrk(_eru.parseTTdrk(epttdrk));
                    }
                    // Runs whether or not any table was parsed.
                    endorsement.setGroupedPharmacies(_eru.getGroupedPharmacies());
                    // The shared map is changed in place and then set back. Later onCreateView
                    // calls find the result under "EndorsementData".
                    HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
                    cachedData.put("EndorsementData", endorsement);
                    ((Iskoop) getActivity().getApplication()).setCachedData(cachedData);
                    // Replaces any adapter set earlier from the cache with one built from the new
                    // T_tdrk list.
                    listView.setAdapter(new SupplierEndorsementAdapter(getActivity(), R.layout.list_supplier_endorsement, endorsement.getT_tdrk()));
                    if (endorsement.getT_genel().size() > 0) {
                        // For example, with three T_genel rows the last index is 2, which matches
                        // the row the cached path shows.
                        summary = endorsement.getT_genel().get(endorsement.getT_genel().size() - 1).getToplam();
                    }
                    if (summary != null) {
                        showSummary(summary);
                    }
                    // The dialog is hidden only after the list and summary are updated.
                    userInterface.hideProgressDialog();
                } else {
                    userInterface.hideProgressDialog();
                    // Every unsuccessful code shows a message.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                // Retrofit sends transport failures and errors converting the response here, not
                // to onResponse.
                userInterface.hideProgressDialog();
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });
    }

    /**
     * A background loader that gets the data from EndorsementReportService instead of Retrofit. It
     * writes the same cache key and fills the list and summary in onPostExecute on the main
     * thread.
     */
    private class EndorsementWS extends AsyncTask<Void, Void, Void> {

        private BigDecimal summary;
        private ArrayList<SupplierEndorsement> supplierEndorsement;
        private boolean errorOccured = false;
        String serviceDomain;
        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                EndorsementReportService ers = new EndorsementReportService(username, password, serviceDomain);
                Endorsement endorsement = ers.getEndorsementData();
                // Runs on the worker thread. The cache is written before the fields that
                // onPostExecute later reads.
                HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
                cachedData.put("EndorsementData", endorsement);
                ((Iskoop) getActivity().getApplication()).setCachedData(cachedData);
                supplierEndorsement = endorsement.getT_tdrk();
                if (endorsement.getT_genel().size() > 0) {
                    // Takes index 2, as the cached path does, not the last row.
                    summary = endorsement.getT_genel().get(2).getToplam();
                }
            } catch (Exception ex) {
                // Any exception from the service, the cache or the parsing sets this flag, so
                // onPostExecute shows the error message instead of touching the list.
                errorOccured = true;
                Log.e(TAG, ex.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            userInterface.hideProgressDialog();
            // summary can stay null when T_genel is empty; the list is still filled in that case.
            if (!errorOccured) {
                if (summary != null) {
                    showSummary(summary);
                }
                listView.setAdapter(new SupplierEndorsementAdapter(getActivity(), R.layout.list_supplier_endorsement, supplierEndorsement));
            } else
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
        }
    }
}
