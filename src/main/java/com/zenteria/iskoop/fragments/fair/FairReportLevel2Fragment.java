/*
 * Shows the second report level for one FairReportLevel1 row taken from the hosting
 * DetailActivity. The screen has a summary header with that row's quantity, amount and optional
 * points, and a list of FairReportLevel2 rows fetched by RFC. onCreateView fills the header, then
 * either fetches through _getSupplierList or reuses the list that onSaveInstanceState kept.
 * Tapping a row opens DetailActivity again with the "FairReportLevel3" screen and the tapped row.
 * The nested AsyncTask fetches the list through FairOrderReportService instead.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.adapters.FairOrderReportLevel2Adapter;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.FairReportLevel1;
import com.zenteria.iskoop.model.FairReportLevel2;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.rest.model.user.table.TFUARSIPARISLIST2;
import com.zenteria.iskoop.services.FairOrderReportService;
import com.zenteria.iskoop.utils.Format;
import com.zenteria.iskoop.utils.UserInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FairReportLevel2Fragment extends Fragment
{
	private static final String TAG = "FairReportLvl2Fragment";
		
	/**
	 * Always reset from DetailActivity in onCreateView; it supplies the header values and the
	 * I_LIFNR import.
	 */
	private FairReportLevel1 fairReportLevel1;
		
	/**
	 * Null until the first successful answer arrives; it is written to and restored from the
	 * instance state bundle.
	 */
	private ArrayList<FairReportLevel2> fairReportLevel2;
	
	private UserInterface userInterface;
	
	private String username;
	private String password;
	
	ListView listView;
	RestUser _RestUser;
	private Export _user;
    
	/**
	 * Public no-argument constructor, which the framework needs in order to recreate the fragment.
	 */
	public FairReportLevel2Fragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.layout_fair_purchase_level2, container, false);
		
		if (savedInstanceState != null) {
			// The unchecked cast relies on onSaveInstanceState having stored an ArrayList under
			// this key.
			fairReportLevel1 = (FairReportLevel1) savedInstanceState.getSerializable("FairReportLevel1");
			fairReportLevel2 = (ArrayList<FairReportLevel2>) savedInstanceState.getSerializable("FairReportLevel2");
		}
		_RestUser = ((Iskoop) getActivity().getApplication()).get_ruser();
		_user = _RestUser.getExport();
		username = ((Iskoop) getActivity().getApplication()).getUsername(); 
		password = ((Iskoop) getActivity().getApplication()).getPassword();
		
		listView = v.findViewById(R.id.listView);
		Banner banner = ((Iskoop) getActivity().getApplication()).getBanner();
		if (banner != null) {
			if (banner.getSuccess() && !banner.getBanners().isEmpty()) {
				// With banners present, the list gets a 300-pixel bottom margin; LinearLayout
				// params take effect only when the list's parent is a LinearLayout.
				LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				listViewParams.setMargins(0, 0, 0, 300);
				listView.setLayoutParams(listViewParams);
			}
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container,
                                    int position, long id) {
                
                Intent endorsementDetailIntent = new Intent(getActivity(), DetailActivity.class);
    			endorsementDetailIntent.putExtra("Screen", "FairReportLevel3");
    			// Same hand-off as the first level: the row object travels in the Intent along
    			// with the next "Screen" name.
    			endorsementDetailIntent.putExtra("FairReportLevel2", (FairReportLevel2) listView.getItemAtPosition(position));
    			startActivity(endorsementDetailIntent);
 
            }
		});
		
		RelativeLayout summary = v.findViewById(R.id.branch_endorsement_summary_rl);
		userInterface = new UserInterface(getActivity());
		
		// The cast fails if the host is not a DetailActivity, and this value replaces any row
		// restored from the bundle above.
		fairReportLevel1 = ((DetailActivity) getActivity()).getFairReportLevel1();
		
		StringBuilder sAdet = new StringBuilder();
		// Separators are stripped only to test for zero, so "1.250" parses as 1250. An empty or
		// non-numeric string throws NumberFormatException here. The header itself shows the
		// original strings.
		int kwmeng = Integer.parseInt(fairReportLevel1.getKwmeng().trim().replace(".", "").replace(",", ""));
		int mfmeng = Integer.parseInt(fairReportLevel1.getMfmeng().trim().replace(".", "").replace(",", ""));
		int mfeeng = Integer.parseInt(fairReportLevel1.getMfeeng().trim().replace(".", "").replace(",", ""));
		
		TextView tvTotalAdedHead = v.findViewById(R.id.list_fair_order_detail_level2_adet_header);
		TextView tvTotalAmountHead = v.findViewById(R.id.list_fair_order_detail_level2_tutar_header);
		TextView tvTotalPuanHead = v.findViewById(R.id.list_fair_purchase_level2_puan_header);
		
		// Dots are dropped as thousands separators and the comma becomes the decimal point, so
		// "1.234,50" becomes 1234.50 before Format renders it.
		BigDecimal totalAmount = new BigDecimal(fairReportLevel1.getNetwr().trim().replace(".", "").replace(",", "."));
		tvTotalAmountHead.setText(Format.getFormattedTurkishCurrencyString(totalAmount));
		

		// Builds "KWMENG + MFMENG + MFEENG" from the original strings, skipping zero parts. MFMENG
		// is kept whenever MFEENG is nonzero, so 10, 0, 2 shows as "10 + 0 + 2" and 0, 5, 0 as "5".
		if (kwmeng != 0) {
			sAdet.append(fairReportLevel1.getKwmeng().trim());
		}
		if (mfmeng != 0 || mfeeng != 0) {
			sAdet.append((sAdet.length() > 0 ? " + " : "") + fairReportLevel1.getMfmeng().trim());
		}
		if (mfeeng != 0) {
			sAdet.append(" + " + fairReportLevel1.getMfeeng().trim());
		}

		// A flag of "X" shows the points header, with dots turned into commas ("12.5" becomes
		// "12,5"), and adds 50 to the summary's layout height. Otherwise the header is INVISIBLE,
		// which keeps its space.
		if (fairReportLevel1.getEp_puangos().equalsIgnoreCase("X")) {
			tvTotalPuanHead.setText(fairReportLevel1.getZzkzwi9().trim().replace(".", ","));
			tvTotalPuanHead.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = summary.getLayoutParams();
			params.height = params.height + 50;
		} else {
			tvTotalPuanHead.setVisibility(View.INVISIBLE);
		}	

		tvTotalAdedHead.setText(sAdet.toString());
		
		// Fetches on fresh creation, or when no list was saved because the first answer had not
		// arrived; otherwise the list saved in onSaveInstanceState is reused.
		if (savedInstanceState == null || fairReportLevel2 == null) {
			try {
				_getSupplierList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			listView.setAdapter(new FairOrderReportLevel2Adapter(getActivity(), R.layout.list_fair_order_level2, fairReportLevel2, fairReportLevel1.getEp_puangos()));
		}
		
		return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		// Both objects must be Serializable. A list still null when saved is restored as null and
		// causes a new fetch on recreation.
		outState.putSerializable("FairReportLevel1", fairReportLevel1);
		outState.putSerializable("FairReportLevel2", fairReportLevel2);
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Sends the same RFC as the first level, but with I_FLAG "M", an extra I_LIFNR import taken
	 * from the selected first-level row, and table T_FUAR_SIPARISLIST2. It returns once the call
	 * is queued.
	 */
	private void _getSupplierList() throws RuntimeException, JSONException {
		RestRequestBody request = new RestRequestBody();
		
		List<Zexport> zexport = new ArrayList<Zexport>();
		
		Zexport epPuangos = new Zexport();
		epPuangos.setName("EP_PUANGOS");
		zexport.add(epPuangos);
		
		request.setZexport(zexport);
		
		Zimport zimp = new Zimport();
		Zimport zimp1 = new Zimport();
		Zimport zimp2 = new Zimport();
		List<Object> listImport = new ArrayList<Object>();
		List<Object> listTable = new ArrayList<Object>();
		Ztable ztable = new Ztable();
		
		
		zimp.setName("I_KUNNR");
		zimp.setValue(_user.getKUNNR());
		listImport.add(zimp);
		
		zimp1.setName("I_FLAG");
		zimp1.setValue("M");
		listImport.add(zimp1);
		
		zimp2.setName("I_LIFNR");
		zimp2.setValue(fairReportLevel1.getLifnr());
		listImport.add(zimp2);
		
		
		request.setZimport(listImport);
		
		ztable.setName("T_FUAR_SIPARISLIST2");
		listTable.add(ztable);
		request.setZtable(listTable);
		
		((Iskoop) getActivity().getApplication()).get_restInterface().getRFC(request, "ZMOBILE_FUAR_SIPARIS_RAPORU").enqueue(new Callback<RestResponseBody>() {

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
				// An unsuccessful response leaves the list and fairReportLevel2 unchanged and
				// shows no message.
				if (response.isSuccessful()) {
				RestResponseBody responseBody = response.body();
				List<TFUARSIPARISLIST2> tfuarsiparislist2 = responseBody.getTable().getTFUARSIPARISLIST2();
				// A new list is made for every successful answer, so an empty table still replaces
				// earlier rows and leaves a non-null list for onSaveInstanceState.
				fairReportLevel2 = new ArrayList<FairReportLevel2>();
				
				if (tfuarsiparislist2.size() > 0) {
					// One object is created before the loop and a fresh one after each add, so
					// every row in the list is a distinct object.
					FairReportLevel2 r = new FairReportLevel2();
					for (int i=0; i < tfuarsiparislist2.size(); i++) {
						TFUARSIPARISLIST2 tfuar = tfuarsiparislist2.get(i);
						r.setMatnr(tfuar.getMATNR());
						r.setMaktx(tfuar.getMAKTX());
						r.setKwmeng(tfuar.getKWMENG());
						r.setMfmeng(tfuar.getMFMENG());
						r.setMfeeng(tfuar.getMFEENG());
						r.setNetwr(tfuar.getNETWR());
						r.setWaers(tfuar.getWAERS());
						r.setZzkzwi9(tfuar.getzZKZWI9());
						
						fairReportLevel2.add(r);
						r = new FairReportLevel2();
					}
				}
				
				// The adapter's points flag comes from this response's export, not from the
				// first-level row used for the header.
				listView.setAdapter(new FairOrderReportLevel2Adapter(getActivity(), R.layout.list_fair_order_level2, fairReportLevel2, responseBody.getExport().getePPUANGOS()));
				}
			}
		});
		
	}
	
	/**
	 * Background path to the same list: with a progress dialog shown, it runs
	 * FairOrderReportService for the selected row's LIFNR, then sets the adapter or shows the
	 * error message.
	 */
	private class FairReportWS extends AsyncTask<Void, Void, Void> {
		
		private boolean errorOccured = false;
		
		String serviceDomain;
		
		@Override
		protected void onPreExecute() {
			userInterface.showProgressDialog("Yükleniyor...");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				FairOrderReportService service = new FairOrderReportService(username, password, serviceDomain);
				
				// Assigned on the background thread; onPostExecute reads it on the main thread
				// after the task ends.
				fairReportLevel2 = service.getSupplierList(fairReportLevel1.getLifnr());
				
			} catch (Exception e) {
				// A failure only sets this flag here; the message itself is shown in
				// onPostExecute.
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
				listView.setAdapter(new FairOrderReportLevel2Adapter(getActivity(), R.layout.list_fair_order_level2, fairReportLevel2, ""));
			} else {
				userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
			}
		}
		
	}
}
