/*
 * Shows a list of FairReportLevel1 rows fetched for the logged-in customer through the
 * application's REST interface, and opens the next report level in DetailActivity when a row is
 * tapped. onCreateView wires up the list and swipe-to-refresh. It then either reuses the list
 * stored in the application's cached data under "FairReportLevel1" or calls getOrderList.
 * getOrderList builds an RFC request, turns the asynchronous answer into rows, stores them under
 * that same cache key and sets a new adapter. The nested AsyncTask loads rows the same way through
 * FairOrderReportService and fills the same cache key.
 */
package com.zenteria.iskoop.fragments.fair;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.adapters.FairOrderReportLevel1Adapter;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.FairReportLevel1;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.rest.model.user.table.TFUARSIPARISLIST1;
import com.zenteria.iskoop.services.FairOrderReportService;
import com.zenteria.iskoop.services.RestFairOrderService;
import com.zenteria.iskoop.utils.UserInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FairReportLevel1Fragment extends Fragment {
	
	/**
	 * Tag for Log.e when the background load in FairReportWS fails.
	 */
	private static final String TAG = "FairReportLvl1Fragment";
	
	/**
	 * Created in onCreateView. The Retrofit callbacks and the AsyncTask use it for dialogs and
	 * messages, so they rely on onCreateView having run first.
	 */
	private UserInterface userInterface;
	
	/**
	 * Read from the application in onCreateView and used only to build FairOrderReportService in
	 * FairReportWS.
	 */
	private String username;
	private String password;
	
	ListView listView;
	RestUser _RestUser;
	RestFairOrderService _fairOrder;
	/**
	 * Export part of the application's RestUser; its KUNNR becomes the I_KUNNR import of each
	 * request sent by getOrderList.
	 */
	private Export _user;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.layout_fair_purchase_level1, container, false);
		
		username = ((Iskoop) getActivity().getApplication()).getUsername(); 
		password = ((Iskoop) getActivity().getApplication()).getPassword();
		_RestUser = ((Iskoop) getActivity().getApplication()).get_ruser();
		_user = _RestUser.getExport();
		final SwipeRefreshLayout swipeRefreshLayout = v.findViewById(R.id.swipe_container);	
		
		listView = v.findViewById(R.id.listView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container,
                                    int position, long id) {
                
                // The cast selects the putExtra overload for the row's type, so the whole row
                // travels in the Intent together with the "Screen" name of the next level.
                Intent endorsementDetailIntent = new Intent(getActivity(), DetailActivity.class);
    			endorsementDetailIntent.putExtra("Screen", "FairReportLevel2");
    			endorsementDetailIntent.putExtra("FairReportLevel1", (FairReportLevel1) listView.getItemAtPosition(position));
    			startActivity(endorsementDetailIntent);
 
            }
		});
		
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the answer arrives, because
                // getOrderList returns as soon as the call is queued.
                swipeRefreshLayout.setRefreshing(false);

                try {
                	// A refresh always refetches and ignores the cache; the cache entry is
                	// replaced only if rows come back.
                	getOrderList();
    				
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
                
            }
		});
		
		swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent, R.color.primary, R.color.accent);
		
		Banner banner = ((Iskoop) getActivity().getApplication()).getBanner();
		if (banner != null) {
			if (banner.getSuccess() && !banner.getBanners().isEmpty()) {
				// When the application holds a successful, non-empty banner set, the refresh
				// layout gets an 80-pixel bottom margin (setMargins takes pixels), which leaves
				// that much space free under the list.
				FrameLayout.LayoutParams swipeRefreshLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				swipeRefreshLayoutParams.setMargins(0, 0, 0, 80);
				swipeRefreshLayout.setLayoutParams(swipeRefreshLayoutParams);
			}
		}
		
		// Created before any load starts, because both the failure callback and FairReportWS use
		// it.
		userInterface = new UserInterface(getActivity());
		
		// A fresh creation fetches only if no cached list exists. A recreated fragment never
		// fetches here, so with no cache entry its list stays empty until a swipe refresh.
		if (savedInstanceState == null) {
			if (!((Iskoop) getActivity().getApplication()).getCachedData().containsKey("FairReportLevel1")) {
				
				try {
					getOrderList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				
				// The cast relies on the cache entry under this key being an
				// ArrayList<FairReportLevel1>, which is what both getOrderList and FairReportWS
				// store.
				listView.setAdapter(new FairOrderReportLevel1Adapter(getActivity(), R.layout.list_fair_order_level1, (ArrayList<FairReportLevel1>) ((Iskoop) getActivity().getApplication()).getCachedData().get("FairReportLevel1")));
			}
		} else {
			// Unlike the fresh-creation branch, this one also checks that the cache map itself is
			// not null.
			if (((Iskoop) getActivity().getApplication()).getCachedData() != null && ((Iskoop) getActivity().getApplication()).getCachedData().containsKey("FairReportLevel1")) {
				listView.setAdapter(new FairOrderReportLevel1Adapter(getActivity(), R.layout.list_fair_order_level1, (ArrayList<FairReportLevel1>) ((Iskoop) getActivity().getApplication()).getCachedData().get("FairReportLevel1")));
			}
		}
		
		return v;
	}
	
	/**
	 * Sends one RFC call that names EP_PUANGOS as the export to return, I_KUNNR and I_FLAG "L" as
	 * imports and T_FUAR_SIPARISLIST1 as the table. It returns as soon as the call is queued, so
	 * callers see no result directly.
	 */
	private void getOrderList() throws RuntimeException, JSONException {
		// Filled only inside onResponse; this same list object is both cached and handed to the
		// adapter.
		final ArrayList<FairReportLevel1> fairReportLevel1 = new ArrayList<FairReportLevel1>(); 
		
		RestRequestBody request = new RestRequestBody();
		
		Zimport zimp = new Zimport();
		Zimport zimp1 = new Zimport();
		List<Object> listImport = new ArrayList<Object>();
		Ztable ztable = new Ztable();
		List<Object> listTable = new ArrayList<Object>();
		
		List<Zexport> zexport = new ArrayList<Zexport>();
		
		Zexport epPuangos = new Zexport();
		epPuangos.setName("EP_PUANGOS");
		zexport.add(epPuangos);
		
		request.setZexport(zexport);
		
		zimp.setName("I_KUNNR");
		zimp.setValue(_user.getKUNNR());
		listImport.add(zimp);
		
		zimp1.setName("I_FLAG");
		zimp1.setValue("L");
		listImport.add(zimp1);
		
		request.setZimport(listImport);
		
		ztable.setName("T_FUAR_SIPARISLIST1");
		listTable.add(ztable);
		request.setZtable(listTable);
		
		((Iskoop) getActivity().getApplication()).get_restInterface().getRFC(request, "ZMOBILE_FUAR_SIPARIS_RAPORU").enqueue(new Callback<RestResponseBody>() {

			// A failed call shows a message, and the list keeps whatever adapter it already had.
			@Override
			public void onFailure(Call<RestResponseBody> call, Throwable t) {
				userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
			}

			@Override
			public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
				// A fragment that has left its activity before the answer has nothing to update.
				if (getActivity() == null) {
					return;
				}
				// An unsuccessful HTTP response changes nothing and shows no message.
				if (response.isSuccessful()) {
					RestResponseBody responseBody = response.body();
					List<TFUARSIPARISLIST1> tfuarsiparislist1 = responseBody.getTable().getTFUARSIPARISLIST1();
					
					// An empty table skips the cache write, so an older cache entry stays in place
					// while the list shows zero rows.
					if (tfuarsiparislist1.size() > 0) {
						for (int i=0; i < tfuarsiparislist1.size(); i++) {
							FairReportLevel1 r = new FairReportLevel1();
							
							TFUARSIPARISLIST1 tfuar = tfuarsiparislist1.get(i);
							
							r.setLifnr(tfuar.getLIFNR());
							r.setName1(tfuar.getNAME1());
							r.setKwmeng(tfuar.getKWMENG());
							r.setMfmeng(tfuar.getMFMENG());
							r.setMfeeng(tfuar.getMFEENG());
							r.setNetwr(tfuar.getNETWR());
							r.setWaers(tfuar.getWAERS());
							// EP_PUANGOS arrives once per response, in its export part, and is
							// copied onto every row; the next level reads it back from the tapped
							// row.
							r.setEp_puangos(responseBody.getExport().getePPUANGOS());
							r.setZzkzwi9(tfuar.getzZKZWI9());
							
							fairReportLevel1.add(r);
							
						}
						// The cache map is changed in place and then handed back to the
						// application.
						HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
						cachedData.put("FairReportLevel1", fairReportLevel1);
						((Iskoop) getActivity().getApplication()).setCachedData(cachedData);
					}
					
					// Also runs for an empty table, which replaces any earlier rows with an empty
					// adapter.
					listView.setAdapter(new FairOrderReportLevel1Adapter(getActivity(), R.layout.list_fair_order_level1, fairReportLevel1));
					}
			}
		});
		
	}
	
	/**
	 * Loads the same rows through FairOrderReportService on a background thread with a progress
	 * dialog and stores them under the same cache key. Its errorOccured flag carries the outcome
	 * from doInBackground to onPostExecute.
	 */
	private class FairReportWS extends AsyncTask<Void, Void, Void> {
		
		private boolean errorOccured = false;
		
		private ArrayList<FairReportLevel1> fairReportLevel1;
		
		String serviceDomain;

		@Override
		protected void onPreExecute() {
			userInterface.showProgressDialog("Yükleniyor...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				FairOrderReportService service = new FairOrderReportService(username, password, serviceDomain);
				
				fairReportLevel1 = service.getOrderList();
				
				// The cache is written from the background thread, before onPostExecute sets the
				// adapter on the main thread.
				HashMap<String, Object> cachedData = ((Iskoop) getActivity().getApplication()).getCachedData();
				cachedData.put("FairReportLevel1", fairReportLevel1);
				((Iskoop) getActivity().getApplication()).setCachedData(cachedData);
			} catch (Exception e) {
				// Any exception, including one from the cache write, skips the list update and
				// leads to the error message in onPostExecute.
				errorOccured = true;
				Log.e(TAG, e.toString());
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			userInterface.hideProgressDialog();
			
			if (!errorOccured) {
				listView.setAdapter(new FairOrderReportLevel1Adapter(getActivity(), R.layout.list_fair_order_level1, fairReportLevel1));
			} else {
				userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
			}
		}

	}
}
