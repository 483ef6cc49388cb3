/*
 * Shows the third, per-material level of a fair order report: it fetches one material's order
 * figures from a backend RFC and fills a fixed set of text views with them. onCreateView wires the
 * views and then either starts the request or restores the saved report. getPurchaseDetail builds
 * the request from the host DetailActivity's customer and the material chosen at level two. The
 * async callback stores the result in fairReportLevel3 and puanFlag before calling setDataToView.
 * onSaveInstanceState writes those two fields back so that a rotation can skip the network call.
 */
package com.zenteria.iskoop.fragments.fair;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.FairReportLevel3;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.table.TFUARSIPARISLIST3;
import com.zenteria.iskoop.services.FairOrderReportService;
import com.zenteria.iskoop.utils.Format;
import com.zenteria.iskoop.utils.UserInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FairReportLevel3Fragment extends Fragment {

	private static final String TAG = "FairReportLvl3Fragment";

	/**
	 * Filled either by the response callback or from saved state; setDataToView reads it without a
	 * null check, so it must be set before that method runs.
	 */
	private FairReportLevel3 fairReportLevel3;

	private String username;
	private String password;

	private UserInterface userInterface;

	private TextView malzemeTextView;
	private TextView adetTextView;
	private TextView mfTextView;
	private TextView ekMfTextView;
	private TextView toplamTextView;
	private TextView ticariIskTextView;
	private TextView odemeIskTextView;
	private TextView ekIskTextView;
	private TextView klasmanTextView;
	private TextView ekVadeTextView;
	private TextView faturaAltiTextView;
	private TextView puanTextView;

	private TextView puanLabelTextView;

	/**
	 * Holds the EP_PUANGOS export value; starting as empty keeps the points row hidden until a
	 * response or saved state supplies "X".
	 */
	private String puanFlag = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fair_purchase_level3, container, false);

		username = ((Iskoop) getActivity().getApplication()).getUsername();
		password = ((Iskoop) getActivity().getApplication()).getPassword();

		userInterface = new UserInterface(getActivity());

		malzemeTextView = view.findViewById(R.id.fair_order_report_level3_malzeme);
		adetTextView = view.findViewById(R.id.fair_order_report_level3_adet);
		mfTextView = view.findViewById(R.id.fair_order_report_level3_mf);
		ekMfTextView = view.findViewById(R.id.fair_order_report_level3_ekmf);
		toplamTextView = view.findViewById(R.id.fair_order_report_level3_toplam);
		ticariIskTextView = view.findViewById(R.id.fair_order_report_level3_ticari_isk);
		odemeIskTextView = view.findViewById(R.id.fair_order_report_level3_odeme_isk);
		ekIskTextView = view.findViewById(R.id.fair_order_report_level3_ek_isk);
		klasmanTextView = view.findViewById(R.id.fair_order_report_level3_klasman);
		ekVadeTextView = view.findViewById(R.id.fair_order_report_level3_ek_vade);
		faturaAltiTextView = view.findViewById(R.id.fair_order_report_level3_fatura_alti);
		puanTextView = view.findViewById(R.id.fair_order_report_level3_puan);

		puanLabelTextView = view.findViewById(R.id.fair_purchase_level3_puan_lbl);

		// A restored fragment makes no network call unless the first answer had not arrived. The
		// points flag is restored with the report.
		if (savedInstanceState == null || savedInstanceState.getSerializable("FairReportLevel3") == null) {
			getPurchaseDetail();
		} else {
			fairReportLevel3 = (FairReportLevel3) savedInstanceState.getSerializable("FairReportLevel3");
			puanFlag = savedInstanceState.getString("EP_PUANGOS", "");
			setDataToView(puanFlag);
		}

		Banner banner = ((Iskoop) getActivity().getApplication()).getBanner();
		// A banner counts only when the application holds one that reported success and has at
		// least one entry. The root view then gets a 300-pixel bottom margin, and its inflated
		// layout params are replaced by full-size ones.
		if (banner != null && banner.getSuccess() && !banner.getBanners().isEmpty()) {
			LinearLayout.LayoutParams illp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			illp.setMargins(0, 0, 0, 300);
			view.setLayoutParams(illp);
		}

		return view;
	}

	/**
	 * Copies each report field into its text view as a raw string, except the net amount, which is
	 * parsed and reformatted as Turkish currency.
	 */
	private void setDataToView(String puanFlag) {
		malzemeTextView.setText(fairReportLevel3.getMaktx());
		adetTextView.setText(fairReportLevel3.getKwmeng());
		mfTextView.setText(fairReportLevel3.getMfmeng());
		ekMfTextView.setText(fairReportLevel3.getMfeeng());
		toplamTextView.setText(fairReportLevel3.getTomeng());
		ticariIskTextView.setText(fairReportLevel3.getIsk00());
		odemeIskTextView.setText(fairReportLevel3.getIsk01());
		ekIskTextView.setText(fairReportLevel3.getIskek());
		klasmanTextView.setText(fairReportLevel3.getZtag1());
		ekVadeTextView.setText(fairReportLevel3.getEk_vade());
		// The net amount arrives in Turkish number notation, so thousands dots are stripped and
		// the decimal comma becomes a point before BigDecimal parses it: "1.234,50" becomes
		// "1234.50". Text in any other shape makes the BigDecimal constructor throw.
		faturaAltiTextView.setText(Format.getFormattedTurkishCurrencyString(new BigDecimal(fairReportLevel3.getNetwr().trim().replace(".", "").replace(",", "."))));
		puanTextView.setText(fairReportLevel3.getZzkzwi9());
		
		// The points field and its label appear only for "X", in either case; INVISIBLE rather
		// than GONE keeps their space in the layout.
		if(puanFlag.equalsIgnoreCase("X")) {
			puanTextView.setVisibility(View.VISIBLE);
			puanLabelTextView.setVisibility(View.VISIBLE);
		} else {
			puanTextView.setVisibility(View.INVISIBLE);
			puanLabelTextView.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Builds an RFC request and sends it asynchronously; the result is applied in the callback,
	 * not returned.
	 */
	private void getPurchaseDetail() throws RuntimeException {
		
		
		// Create RestRequestBody
		final ArrayList<FairReportLevel3> fairReportLevel3List = new ArrayList<>();

		RestRequestBody restRequestBody 				= new RestRequestBody();

		//Z Export List
		List<Zexport> zexports							= new ArrayList<Zexport>();
		Zexport zexport									= new Zexport();
		// Asks the backend to return the EP_PUANGOS value, which the callback reads back as the
		// points flag.
		zexport.setName("EP_PUANGOS");
		zexports.add(zexport);
		restRequestBody.setZexport(zexports);
		
		//Z Import List 1
		List<Object> zImports							= new ArrayList<Object>();
		Zimport zimport									= new Zimport();
		zimport.setName("I_KUNNR");
		// The customer number comes from the host activity, so this fragment must live inside a
		// DetailActivity; any other host makes the cast throw.
		zimport.setValue(((DetailActivity) getActivity()).getUserExport().getKUNNR());
		zImports.add(zimport);

		//Z Import List 2
		Zimport zimport1									= new Zimport();
		zimport1.setName("I_FLAG");
		zimport1.setValue("D");
		zImports.add(zimport1);
		
		restRequestBody.setZimport(zImports);
		
		// set the Z Import List I_LIFNR to blank
		Zimport zimport2									= new Zimport();
		zimport2.setName("I_LIFNR");
		zimport2.setValue("");
		zImports.add(zimport2);
		restRequestBody.setZimport(zImports);
		
		// set the Z Import List I_MATNR to MATNR
		Zimport zimport3								= new Zimport();
		zimport3.setName("I_MATNR");
		// The material number is the one selected on the level-two report held by DetailActivity.
		zimport3.setValue(((DetailActivity) getActivity()).getFairReportLevel2().getMatnr());
		zImports.add(zimport3);
		restRequestBody.setZimport(zImports);
		
		//Z Tables
		List<Object> zTables							= new ArrayList<Object>();
		Ztable ztable									= new Ztable();
		ztable.setName("T_FUAR_SIPARISLIST3");
		zTables.add(ztable);
		restRequestBody.setZtable(zTables);		
		
		// enqueue returns at once; Retrofit on Android runs the callbacks on the main thread,
		// which lets them update the views directly.
		Call<RestResponseBody> call = ((Iskoop) getActivity().getApplication()).get_restInterface().getRFC(restRequestBody, "ZMOBILE_FUAR_SIPARIS_RAPORU");
		call.enqueue(new Callback<RestResponseBody>() {
			@Override
			public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {

				if (response.isSuccessful()) {

					try {

						RestResponseBody restResponseBody 	= response.body();
						
						List<TFUARSIPARISLIST3> tfuarSiparisList3 		= restResponseBody.getTable().getTFUARSIPARISLIST3();

						// With an empty table the report field keeps its earlier value; if none
						// was set, setDataToView throws and the catch below shows the error
						// message.
						if(tfuarSiparisList3.size()>0) {

							fairReportLevel3	= new FairReportLevel3();
							
							// Every row writes into the same FairReportLevel3 object, so when the
							// table holds several rows the view shows the last row's values.
							for(int i=0; i<tfuarSiparisList3.size(); i++) {
								
								TFUARSIPARISLIST3 tfuarSiparisList = tfuarSiparisList3.get(i);
								
								fairReportLevel3.setKwmeng(tfuarSiparisList.getKWMENG());
								fairReportLevel3.setMfmeng(tfuarSiparisList.getMFMENG());
								fairReportLevel3.setMfeeng(tfuarSiparisList.getMFEENG());
								fairReportLevel3.setTomeng(tfuarSiparisList.getTOMENG());
								fairReportLevel3.setNetwr(tfuarSiparisList.getNETWR());
								fairReportLevel3.setIsk00(tfuarSiparisList.getISK00());
								fairReportLevel3.setIsk01(tfuarSiparisList.getISK01());
								fairReportLevel3.setIskek(tfuarSiparisList.getISKEK());
								fairReportLevel3.setZtag1(tfuarSiparisList.getZTAG1());
								fairReportLevel3.setMaktx(tfuarSiparisList.getMAKTX());
								fairReportLevel3.setEk_vade(tfuarSiparisList.getEKVADE());
								fairReportLevel3.setZzkzwi9(tfuarSiparisList.getzZKZWI9());
								
								fairReportLevel3List.add(fairReportLevel3);
								
							}
						}
						puanFlag = restResponseBody.getExport().getePPUANGOS();

						setDataToView(puanFlag);

					} catch (Exception e) {

						userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");

					}


				} else {
					userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");

					switch (response.code()) {
						case 404:
							break;
						case 500:
							break;
						default:
							break;
					}
				}

			}

			@Override
			public void onFailure(Call<RestResponseBody> call, Throwable t) {
				// Called for transport failures, where no HTTP response exists; the user sees the
				// same message as for an error status.
				userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
			}

		});
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// The report is saved even when it is still null, which makes onCreateView issue the
		// request again after restore.
		outState.putSerializable("FairReportLevel3", fairReportLevel3);
		outState.putString("EP_PUANGOS", puanFlag);

		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unused")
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

				fairReportLevel3 = service.getPurchaseDetail(((DetailActivity) getActivity()).getFairReportLevel2().getMatnr());

			} catch (Exception e) {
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

				setDataToView("");


			} else {

				userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");

			}

		}

	}

}
