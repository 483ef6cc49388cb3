/*
 * Shows a list of visit records in a pull-to-refresh list, with a visit count in the toolbar title
 * and an optional header row. onCreateView either asks the server through getQrList or, when the
 * Iskoop application object already holds a "QrData" entry, rebuilds the screen from that cache
 * along with the cached ziyaret and cekilis values. getQrList sends a request naming two tables
 * and three export fields. On a successful reply it maps each EPTQR row to a QrList, updates the
 * title and header, and stores the list, count and cekilis back on the application object. Each
 * pull to refresh calls getQrList again.
 */
package com.zenteria.iskoop.fragments.qrlist;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.adapters.QrListAdapter;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.QrList;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.rest.model.user.table.EPTQR;
import com.zenteria.iskoop.rest.model.user.table.Table;
import com.zenteria.iskoop.services.RestFairOrderService;
import com.zenteria.iskoop.utils.UserInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrlistFragment extends Fragment{
    private static final String TAG = "QrListFragment";
    private UserInterface userInterface;
    /**
     * Last count text, joined as edited/total from the reply, e.g. 3 and 10 give "3/10".
     */
    public String ziyaret;
    public Toolbar subheader;
    public Toolbar toolbar;
    private String username;
    private String password;
    RestUser _RestUser;
    private Export _user;
    RestFairOrderService _fairOrder;
    ListView listView;
    View view;
    /**
     * Header row inflated once and kept, so the same view can be added or removed as the cekilis
     * value changes.
     */
    ViewGroup header;
    public TextView titleTextView;
    /**
     * Takes only the title view from the given toolbar; the toolbar itself is not kept.
     */
    public QrlistFragment(Toolbar toolbar) {
        this.titleTextView=toolbar.findViewById(R.id.toolbar_title);
    }

    /**
     * Used when the system recreates the fragment; onCreateView then finds the title view in the
     * activity.
     */
    public QrlistFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState){
        view=inflator.inflate(R.layout.layout_qrlist,container,false);
        if(titleTextView==null){
            titleTextView=getActivity().findViewById(R.id.toolbar_title);
        }
        // Session values come from the shared Iskoop application; _RestUser must already be set,
        // since getExport is called on it directly.
        username = ((Iskoop)this.getActivity().getApplication()).getUsername();
        password =  ((Iskoop)this.getActivity().getApplication()).getPassword();
        _RestUser=((Iskoop)this.getActivity().getApplication()).get_ruser();
        _user=_RestUser.getExport();
        final SwipeRefreshLayout swipeRefreshLayout=view.findViewById(R.id.qrswipe_container);
        listView=view.findViewById(R.id.qrlistView);
        // Passing listView as parent with attach false only gives the header its layout params; it
        // is attached later with addHeaderView.
        header=(ViewGroup) inflator.inflate(R.layout.layout_qrlist_header,listView,false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the request runs in the background and the list
                // changes when the answer arrives.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    getQrList();
                }catch (JSONException je){
                    je.printStackTrace();
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.primary,R.color.accent,R.color.primary,R.color.accent);
        userInterface=new UserInterface(this.getActivity());
        // On a fresh start the cache decides between fetching and reusing. On a restored instance
        // only an existing "QrData" entry is shown and nothing is fetched.
        if(savedInstanceState==null) {
            if(!((Iskoop)this.getActivity().getApplication()).getCachedData().containsKey("QrData")) {
                try{
                    getQrList();
                }catch (JSONException je){
                    je.printStackTrace();
                }
            }else {
                // The cached value is cast back to ArrayList<QrList>; in the code shown, only
                // getQrList writes this key, with that type.
                listView.setAdapter(new QrListAdapter(getActivity(), R.layout.list_qr, (ArrayList<QrList>) ((Iskoop) this.getActivity().getApplication()).getCachedData().get("QrData")));
                titleTextView.setText("Ziyaretlerim " + ((Iskoop) this.getActivity().getApplication()).get_ziyaret());
                // getCekilis must hold a decimal integer string here; it is stored together with
                // QrData. For example "2" shows the header with its text, and "0" removes it.
                if(Integer.parseInt(((Iskoop) this.getActivity().getApplication()).getCekilis())>0) {
                    TextView subheaderTitle=header.findViewById(R.id.subheader_title);
                    subheaderTitle.setText(((Iskoop) this.getActivity().getApplication()).getCekilis() + " adet çekiliş hakkı kazandınız");
                    // Removing before adding keeps the header from being attached twice when this
                    // screen is built again.
                    listView.removeHeaderView(header);
                    listView.addHeaderView(header);
                }else{listView.removeHeaderView(header);}
            }
        }
        else if(((Iskoop) this.getActivity().getApplication()).getCachedData()!=null){
            if(((Iskoop) this.getActivity().getApplication()).getCachedData().containsKey("QrData")){
                listView.setAdapter(new QrListAdapter(getActivity(), R.layout.list_qr, (ArrayList<QrList>) ((Iskoop) this.getActivity().getApplication()).getCachedData().get("QrData")));
                titleTextView.setText("Ziyaretlerim " + ((Iskoop) this.getActivity().getApplication()).get_ziyaret());
                if(Integer.parseInt(((Iskoop) this.getActivity().getApplication()).getCekilis())>0) {
                    TextView subheaderTitle=header.findViewById(R.id.subheader_title);
                    subheaderTitle.setText(((Iskoop) this.getActivity().getApplication()).getCekilis() + " adet çekiliş hakkı kazandınız");
                    listView.removeHeaderView(header);
                    listView.addHeaderView(header);
                }else{listView.removeHeaderView(header);}
            }
        }
        return view;
    }

    /**
     * Builds the request body with the table names EP_T_DATA and EP_T_RETURN and the export names
     * EP_ZY_EDILEN, EP_ZY_TOPLAM and EP_ZY_CEKILIS, then sends it without waiting. All screen and
     * cache updates happen in the callback.
     */
    private void getQrList()throws RuntimeException,JSONException{
        final ArrayList<QrList> _qrlist=new ArrayList<QrList>();
        RestRequestBody requestBody=new RestRequestBody();
        List<Object> ztable=new ArrayList<>();
        List<Zexport> zexport=new ArrayList<Zexport>();
        Ztable epTData=new Ztable();
        epTData.setName("EP_T_DATA");
        ztable.add(epTData);
        Ztable epTReturn=new Ztable();
        epTReturn.setName("EP_T_RETURN");
        ztable.add(epTReturn);
        requestBody.setZtable(ztable);

        Zexport epZyEdilen=new Zexport();
        epZyEdilen.setName("EP_ZY_EDILEN");
        zexport.add(epZyEdilen);

        Zexport epZyToplam=new Zexport();
        epZyToplam.setName("EP_ZY_TOPLAM");
        zexport.add(epZyToplam);

        Zexport epZyCekilis=new Zexport();
        epZyCekilis.setName("EP_ZY_CEKILIS");
        zexport.add(epZyCekilis);

        requestBody.setZexport(zexport);
        // Retrofit's enqueue sends the call asynchronously; on Android its callbacks run on the
        // main thread, so the view changes inside them are allowed.
        Call<RestResponseBody> call=((Iskoop)getActivity().getApplication()).get_restInterface().getRFC(requestBody,"ZSD_FUAR_STAND_ZIYARET_DURUM");
        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // A fragment that has left its activity before the answer has nothing to update.
                if(getActivity()==null){
                    return;
                }
                if(response.isSuccessful()){
                    RestResponseBody body=response.body();
                    Table resTable=body.getTable();
                    List<EPTQR> qr=resTable.getEPTQR();
                    Export enddata=body.getExport();
                    // Built from the two export counts, e.g. EPZYEDILEN "3" and EPZYTOPLAM "10"
                    // give "Ziyaretlerim 3/10" in the title.
                    ziyaret=enddata.getEPZYEDILEN()+"/"+enddata.getEPZYTOPLAM();
                    titleTextView.setText("Ziyaretlerim "+ziyaret);
                    // Same header rule as in onCreateView, driven by the fresh cekilis value
                    // instead of the cached one.
                    if(Integer.parseInt(enddata.getePZYCEKILIS())>0) {
                        TextView subheaderTitle=header.findViewById(R.id.subheader_title);
                        subheaderTitle.setText(enddata.getePZYCEKILIS() + " adet çekiliş hakkı kazandınız");
                        listView.removeHeaderView(header);
                        listView.addHeaderView(header);
                    }else{listView.removeHeaderView(header);}
                    // The cache and the stored counts are written only when at least one row came
                    // back. An empty reply still installs an empty adapter below, while the cached
                    // list, ziyaret and cekilis keep their older values.
                    if(qr.size()>0){
                        for(int i=0;i<qr.size();i++){
                            QrList qrList=new QrList();
                            EPTQR epQr=qr.get(i);
                            qrList.setLifnr(epQr.getLIFNR());
                            qrList.setStandno(epQr.getSTANDNO());
                            qrList.setStandmet(epQr.getSTANDMET());
                            qrList.setSze(epQr.getSZE());
                            // All-zero date and time placeholders become empty strings, so the row
                            // shows nothing for them.
                            if(!epQr.getTARIH().equals("0000-00-00")){
                                qrList.setTarih(epQr.getTARIH());
                            }else{
                                qrList.setTarih("");
                            }
                            if(!epQr.getSAAT().equals("00:00:00")){
                                qrList.setSaat(epQr.getSAAT());
                            }else{
                                qrList.setSaat("");
                            }
                            _qrlist.add(qrList);
                        }
                        // getCachedData returns the live map, so put already changes the shared
                        // cache; setCachedData stores that same map again.
                        HashMap<String,Object> data=((Iskoop) getActivity().getApplication()).getCachedData();
                        data.put("QrData",_qrlist);
                        ((Iskoop) getActivity().getApplication()).setCachedData(data);
                        ((Iskoop) getActivity().getApplication()).set_ziyaret(ziyaret);
                        ((Iskoop) getActivity().getApplication()).setCekilis(enddata.getePZYCEKILIS());
                    }
                    // A new adapter replaces the old one on every successful reply, so the list
                    // shows only this reply's rows.
                    listView.setAdapter(new QrListAdapter(getActivity(), R.layout.list_qr, _qrlist));
                }else{
                    // On an unsuccessful response the error is shown. The title, header and list
                    // keep their previous contents.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                // Runs when the call cannot complete or the reply cannot be read; it shows the
                // same message and leaves the screen as it was.
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });

    }

}
