/*
 * Shows a branch endorsement report: three currency totals (overall, drug, non-drug) and a list of
 * branches. The report lives in the application-wide cache under the key "EndorsementData".
 * onCreateView fills the screen from that cache and, on a fresh start with no cached entry,
 * fetches the report through EndorsementRest. EndorsementRest builds one remote call, parses the
 * returned tables into an Endorsement, writes it back to the cache and then refreshes the totals
 * and the list. Tapping a row opens DetailActivity for that branch, and a swipe-to-refresh starts
 * a new fetch.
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
import com.zenteria.iskoop.adapters.BranchEndorsementAdapter;
import com.zenteria.iskoop.model.BranchEndorsement;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.Export;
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

public class BranchEndorsementFragment extends Fragment {
    private static final String TAG = "BranchEndFragment";

    private UserInterface userInterface;
    private String username;
    private String password;

    /**
     * Last fetched drug and non-drug totals; onResponse sets both just before passing them to
     * showSummary.
     */
    private BigDecimal drugSummary;
    private BigDecimal nonDrugSummary;

    /**
     * Branch rows from the most recent successful fetch; onResponse gives this same list to the
     * adapter.
     */
    private ArrayList<BranchEndorsement> branchEndorsement;

    /**
     * Package-private so the item-click listener and the REST callback can both reach it. It is
     * assigned in onCreateView, so EndorsementRest must not run before that.
     */
    ListView listView;

    /**
     * Rebuilt on every EndorsementRest call with the credentials read in onCreateView.
     */
    private RestInterface restInterface;

    /**
     * Credentials come from the application object, so they must be set there before this fragment
     * is created. Without saved state, a missing cache entry starts a fetch. A cached report with
     * an empty branch list leaves the screen unfilled and starts no fetch. With saved state, the
     * screen is only refilled from the cache and nothing is fetched.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_branch_endorsement, container, false);

        username = ((Iskoop) getActivity().getApplication()).getUsername();
        password = ((Iskoop) getActivity().getApplication()).getPassword();

        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        listView = rootView.findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("Screen", "PharmacyBranchDetailList");
                // The clicked row is read back from the adapter, and its branch code and branch
                // name are sent as extras. DetailActivity uses the "Screen" extra to choose which
                // detail list to show.
                intent.putExtra("BranchId", ((BranchEndorsement)listView.getItemAtPosition(position)).getSube_kodu());
                intent.putExtra("BranchName", ((BranchEndorsement)listView.getItemAtPosition(position)).getSube());
                startActivity(intent);
            }
        });

        // Refreshlistener for swipe refreshing the current list view
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once because EndorsementRest shows its own progress
                // dialog, so only one loading indicator is visible.
                swipeRefreshLayout.setRefreshing(false);
                EndorsementRest();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent,
                R.color.primary, R.color.accent);

        userInterface = new UserInterface(getActivity());

        if(savedInstanceState == null) {
            // Only the key's presence is checked here. A cached report with zero branches still
            // counts as present and so suppresses the fetch.
            if(!((Iskoop) getActivity().getApplication()).getCachedData().containsKey("EndorsementData")) {
                EndorsementRest();
            }
            else {
                if (((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_sube().size() > 0) {
                    BigDecimal drugAmount = ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getBranchDrugSummary();
                    BigDecimal nonDrugAmount = ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getBranchNonDrugSummary();
                    // The overall total is the sum of the two branch totals, for example drug
                    // 1200.50 + non-drug 300.25 = 1500.75.
                    BigDecimal summary = drugAmount.add(nonDrugAmount);

                    ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_value)).setText(Format.getFormattedTurkishCurrencyString(summary));
                    ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_drug_value)).setText(Format.getFormattedTurkishCurrencyString(drugAmount));
                    ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_nondrug_value)).setText(Format.getFormattedTurkishCurrencyString(nonDrugAmount));
                    listView.setAdapter(new BranchEndorsementAdapter(getActivity(),
                            R.layout.list_branch_endorsement,
                            ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_sube()));
                }
            }
        }
        else {
            // On recreation the cache map itself is null-checked before the key lookup. The branch
            // list must also be non-empty, otherwise the views keep their layout defaults.
            if(((Iskoop) getActivity().getApplication()).getCachedData() != null
                    && ((Iskoop) getActivity().getApplication()).getCachedData().containsKey("EndorsementData")
                    && ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_sube().size()> 0) {
                BigDecimal drugAmount = ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getBranchDrugSummary();
                BigDecimal nonDrugAmount = ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getBranchNonDrugSummary();
                BigDecimal summary = drugAmount.add(nonDrugAmount);

                ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_value)).setText(Format.getFormattedTurkishCurrencyString(summary));
                ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_drug_value)).setText(Format.getFormattedTurkishCurrencyString(drugAmount));
                ((TextView) rootView.findViewById(R.id.branch_endorsement_summary_nondrug_value)).setText(Format.getFormattedTurkishCurrencyString(nonDrugAmount));
                listView.setAdapter(new BranchEndorsementAdapter(getActivity(),
                        R.layout.list_branch_endorsement,
                        ((Endorsement) ((Iskoop) getActivity().getApplication()).getCachedData().get("EndorsementData")).getT_sube()));
            }
        }

        return rootView;
    }

    /**
     * Looks the text views up through the activity rather than the fragment's root view, so it
     * only works once the fragment's layout is attached. The update is skipped when either amount
     * is null. That happens when a fetch returned no branch table, because the two summaries are
     * then never set.
     */
    public void showSummary(BigDecimal drugAmount, BigDecimal nonDrugAmount) {
        if(drugAmount != null && nonDrugAmount != null) {
            BigDecimal summary = drugAmount.add(nonDrugAmount);

            ((TextView) getActivity().findViewById(R.id.branch_endorsement_summary_value)).setText(Format.getFormattedTurkishCurrencyString(summary));
            ((TextView) getActivity().findViewById(R.id.branch_endorsement_summary_drug_value)).setText(Format.getFormattedTurkishCurrencyString(drugAmount));
            ((TextView) getActivity().findViewById(R.id.branch_endorsement_summary_nondrug_value)).setText(Format.getFormattedTurkishCurrencyString(nonDrugAmount));
        }
    }

    /**
     * Sends one request naming a remote function, with one import parameter, two export fields and
     * four tables to fill. The reply arrives asynchronously. Retrofit on Android runs the callback
     * on the main thread, so the callback can touch views directly. The progress dialog opened
     * here is closed on every outcome: success, unsuccessful code, or failure.
     */
    private void EndorsementRest() {
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);

        userInterface.showProgressDialog("Yükleniyor...");

        // One parser instance is kept for the whole request. Branch totals and grouped pharmacies
        // are read back from it after parsing, so the same instance must do the parsing.
        final EndorsementReportUtils endorsementReportUtils = new EndorsementReportUtils();

        RestRequestBody requestBody = new RestRequestBody();

        List<Object> zimport = new ArrayList<Object>();
        List<Zexport> zexport = new ArrayList<Zexport>();

        Zexport zExport1 = new Zexport();
        zExport1.setName("EP_PUANGOS");
        zexport.add(zExport1);

        Zexport zExport2 = new Zexport();
        zExport2.setName("EP_TOPKOTA");
        zexport.add(zExport2);

        requestBody.setZexport(zexport);

        Zimport zImport1 = new Zimport();
        zImport1.setName("IP_UNAME");
        // Upper-casing with Locale.ENGLISH gives the same result on every device. Under a Turkish
        // default locale, a plain toUpperCase() would turn "i" into a dotted capital I.
        zImport1.setValue(username.toUpperCase(Locale.ENGLISH));
        zimport.add(zImport1);

        requestBody.setZimport(zimport);

        List<Object> ztable = new ArrayList<Object>();
        Ztable ztable1 = new Ztable();
        ztable1.setName("EP_T_GENEL");
        ztable.add(ztable1);

        Ztable ztable2 = new Ztable();
        ztable2.setName("EP_T_SUBE");
        ztable.add(ztable2);

        Ztable ztable3 = new Ztable();
        ztable3.setName("EP_T_TDRK");
        ztable.add(ztable3);

        Ztable ztable4 = new Ztable();
        ztable4.setName("EP_T_ECZN");
        ztable.add(ztable4);

        requestBody.setZtable(ztable);

        // The second argument is the name of the remote function. The request body only lists
        // which imports, exports and tables to exchange.
        Call<RestResponseBody> call = restInterface.getRFC(requestBody, "ZSD_FUAR_MOBIL_CIRO");

        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // A fragment that has left its activity before the answer has nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // Fields of this object stay at their defaults for any table that came back null
                // or empty.
                Endorsement endorsement = new Endorsement();

                if (response.isSuccessful()) {

                    RestResponseBody restResponseBody = response.body();

                    Table table = restResponseBody.getTable();
                    Export export = restResponseBody.getExport();

                    List<EPTGENEL> eptgenels = table.getEPTGENEL();
                    List<EPTSUBE> eptsubes = table.getEPTSUBE();
                    List<EPTTDRK> epttdrks = table.getEPTTDRK();
                    List<EPTECZN> eptecznz = table.getEPTECZN();

                    // Each table is parsed only when it is present and non-empty, so a missing
                    // table leaves the matching Endorsement field unset instead of failing.
                    if(eptecznz != null && eptecznz.size() > 0) {
                        endorsement.setT_eczn(endorsementReportUtils.parseTEczn(eptecznz));
                    }

                    if(eptgenels != null && eptgenels.size() > 0) {
                        endorsement.setT_genel(endorsementReportUtils.parseTGenel(eptgenels));
                    }

                    if(eptsubes != null && eptsubes.size() > 0) {
                        endorsement.setT_sube(endorsementReportUtils.parseTSube(eptsubes));
                        // The branch totals are read from the parser right after parseTSube. When
                        // the branch table is absent they are not copied at all, and showSummary
                        // later skips the display.
                        endorsement.setBranchDrugSummary(endorsementReportUtils.getBranchDrugSummary());
                        endorsement.setBranchNonDrugSummary(endorsementReportUtils.getBranchNonDrugSummary());
                    }

                    if(epttdrks != null && epttdrks.size() > 0) {
                        endorsement.setT_tdrk(endorsementReportUtils.parseTTdrk(epttdrks));
                    }

                    // Grouped pharmacies are read whatever tables arrived, so the value comes from
                    // whatever the parser built during the calls above.
                    endorsement.setGroupedPharmacies(endorsementReportUtils.getGroupedPharmacies());
                    // Assumes an Export block is present in every successful reply; it is read
                    // without a null check.
                    endorsement.setEp_puangos(export.getePPUANGOS());
                    endorsement.setEP_TOPKOTA(export.getePTOPKOTA());

                    // The shared map is changed in place and then stored again. Later onCreateView
                    // calls and other screens that read "EndorsementData" see this fetch's result.
                    HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
                    cachedData.put("EndorsementData", endorsement);
                    ((Iskoop) getActivity().getApplication()).setCachedData(cachedData);

                    // Copied into fields so the latest fetch stays on the fragment after the
                    // callback returns.
                    branchEndorsement = endorsement.getT_sube();
                    drugSummary = endorsement.getBranchDrugSummary();
                    nonDrugSummary = endorsement.getBranchNonDrugSummary();

                    showSummary(drugSummary, nonDrugSummary);
                    listView.setAdapter(new BranchEndorsementAdapter(getActivity(),
                            R.layout.list_branch_endorsement,
                            branchEndorsement));

                    userInterface.hideProgressDialog();

                } else {
                    userInterface.hideProgressDialog();

                    // Every unsuccessful code shows a message.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");

                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                // Transport errors, such as no connection or a body that cannot be converted, end
                // here and show the same message as an unsuccessful code.
                userInterface.hideProgressDialog();
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });
    }

    /**
     * A second loading path that gets the whole Endorsement from EndorsementReportService in one
     * blocking call. Its fields share names with the fragment's fields and shadow them, so its
     * results reach the screen only through onPostExecute, never through the outer fields.
     */
    private class EndorsementWS extends AsyncTask<Void, Void, Void> {
        private ArrayList<BranchEndorsement> branchEndorsement;

        private BigDecimal drugSummary;
        private BigDecimal nonDrugSummary;

        /**
         * Passed as is to the EndorsementReportService constructor together with the fragment's
         * credentials.
         */
        String serviceDomain;

        /**
         * Set on the background thread and read in onPostExecute, which runs on the main thread
         * after doInBackground ends.
         */
        private boolean errorOccured = false;

        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread, so only the cache and this task's own fields are changed
            // here, with no views touched. Any exception, including one from a detached fragment's
            // null activity, is logged and turned into the error flag.
            try {
                EndorsementReportService endorsementReportService = new EndorsementReportService(username, password, serviceDomain);
                Endorsement endorsement = endorsementReportService.getEndorsementData();

                HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
                cachedData.put("EndorsementData", endorsement);
                ((Iskoop) getActivity().getApplication()).setCachedData(cachedData);

                branchEndorsement = endorsement.getT_sube();
                drugSummary = endorsement.getBranchDrugSummary();
                nonDrugSummary = endorsement.getBranchNonDrugSummary();

            } catch (Exception e) {
                errorOccured = true;
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            userInterface.hideProgressDialog();

            // On success the totals and the list are updated exactly as in the REST path. On error
            // only the message is shown, and the earlier screen content stays as it was.
            if(!errorOccured) {
                showSummary(drugSummary, nonDrugSummary);
                listView.setAdapter(new BranchEndorsementAdapter(getActivity(),
                        R.layout.list_branch_endorsement,
                        branchEndorsement));
            }
            else {
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        }
    }

}
