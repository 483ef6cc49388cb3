/*
 * Fills one pharmacy's endorsement detail screen from the PharmacyEndorsement held by the hosting
 * DetailActivity, formatting amounts with Format and colouring values below their quotas red. The
 * cached Endorsement's EP_PUANGOS value switches the layout. When it equals "X", only a total with
 * its total quota is shown. Otherwise drug and non-drug amounts with their own quotas are shown.
 * The host must be a DetailActivity, and the Application cache must already hold an
 * "EndorsementData" entry with a non-null flag.
 */
package com.zenteria.iskoop.fragments.endorsement;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.PharmacyEndorsement;
import com.zenteria.iskoop.utils.Format;
import com.zenteria.iskoop.utils.UserInterface;

public class PharmacyDetailEndorsementFragment extends Fragment{

    private static final String TAG = "PharmacyDetailEndFrgment";
    private UserInterface userInterface;

    public PharmacyDetailEndorsementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_pharmacy_endorsement_detail, parent, false);
        // With no pharmacy set, the inflated layout is returned without any of its fields filled.
        if(((DetailActivity)getActivity()).getPharmacyEndorsement() != null){
            // Only the exact string "X" selects the total-only mode. Any other value selects the
            // split mode.
            boolean ep_puangos = ((Endorsement)((Iskoop)getActivity().getApplication()).getCachedData().get("EndorsementData")).getEp_puangos().equals("X");
            final PharmacyEndorsement pharmacyEndorsement = ((DetailActivity)getActivity()).getPharmacyEndorsement();
            TextView eczane_adi = rootView.findViewById(R.id.pharmacy_endorsement_detail_eczane_adi);
            TextView toplam = rootView.findViewById(R.id.pharmacy_endorsement_detail_toplam);
            TextView ilac_disi = rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi);
            TextView ilac_disi_kota = rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi_kota);
            TextView ilac = rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac);
            TextView ilac_puankota = rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_kota);
            TextView msd_adi = rootView.findViewById(R.id.pharmacy_endorsement_detail_msd);
            TextView eczaci_adi = rootView.findViewById(R.id.pharmacy_endorsement_detail_eczaci);
            TextView toplam_kota = rootView.findViewById(R.id.pharmacy_endorsement_detail_toplam_kota);

            eczane_adi.setText(pharmacyEndorsement.getEczane_adi());
            // Starts as the total turnover in currency format. In total-only mode it is
            // overwritten below with getToplam in decimal format.
            toplam.setText(Format.getFormattedTurkishCurrencyString(pharmacyEndorsement.getToplam_ciro()));
            ilac_disi.setText(Format.getFormattedTurkishCurrencyString(pharmacyEndorsement.getIlac_disi()));
            ilac_disi_kota.setText(Format.getFormattedTurkishCurrencyString(pharmacyEndorsement.getIlac_disi_kota()));
            ilac.setText(Format.getFormattedTurkishCurrencyString(pharmacyEndorsement.getIlac()));
            ilac_puankota.setText(Format.getFormattedTurkishCurrencyString(pharmacyEndorsement.getIlac_kota()));
            msd_adi.setText(pharmacyEndorsement.getMsd_adi());
            eczaci_adi.setText(pharmacyEndorsement.getEczaci_adi());
            // The total quota uses the decimal format rather than the currency format used for the
            // other amounts.
            toplam_kota.setText(Format.getFormattedTurkishDecimalString(pharmacyEndorsement.getToplam_kota()));
            if(ep_puangos) {
                toplam.setText(Format.getFormattedTurkishDecimalString(pharmacyEndorsement.getToplam()));
                // Setting the height to 0 collapses the four split-mode rows so they take no
                // space. The INVISIBLE visibility set below alone would still reserve their room.
                rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi_rl).getLayoutParams().height = 0;
                rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi_kota_rl).getLayoutParams().height = 0;
                rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_rl).getLayoutParams().height = 0;
                rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_kota_rl).getLayoutParams().height = 0;
                // Red only when the total is strictly below the total quota. For example, 80
                // against 100 turns red, while exactly 100 does not.
                if(pharmacyEndorsement.getToplam().compareTo(pharmacyEndorsement.getToplam_kota()) < 0) {
                    toplam.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
            }else{
                // Red only below the combined quota. For example, quotas of 100 and 50 with a
                // turnover of 149.99 turn red, while 150 does not.
                if(pharmacyEndorsement.getToplam_ciro().compareTo(pharmacyEndorsement.getIlac_kota().add(pharmacyEndorsement.getIlac_disi_kota())) < 0){
                    toplam.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
                }
            }

            // INVISIBLE keeps this row's space, so in split mode it stays as an empty gap instead
            // of being removed.
            rootView.findViewById(R.id.pharmacy_endorsement_detail_toplam_kota_rl).setVisibility(ep_puangos ? RelativeLayout.VISIBLE : RelativeLayout.INVISIBLE);

            rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi_rl).setVisibility(ep_puangos ? RelativeLayout.INVISIBLE : RelativeLayout.VISIBLE);
            rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_disi_kota_rl).setVisibility(ep_puangos ? RelativeLayout.INVISIBLE : RelativeLayout.VISIBLE);

            rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_rl).setVisibility(ep_puangos ? RelativeLayout.INVISIBLE : RelativeLayout.VISIBLE);
            rootView.findViewById(R.id.pharmacy_endorsement_detail_ilac_kota_rl).setVisibility(ep_puangos ? RelativeLayout.INVISIBLE : RelativeLayout.VISIBLE);

            // Here red needs the quota to be strictly greater than the actual value, so meeting it
            // exactly stays uncoloured, as in the total checks above.
            if(pharmacyEndorsement.getIlac_disi_kota().compareTo(pharmacyEndorsement.getIlac_disi()) > 0){
                ilac_disi.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
            }
            // For example, a drug quota of 200 with drug sales of 150 colours the drug amount red,
            // while sales of 200 leave it as it is.
            if(pharmacyEndorsement.getIlac_kota().compareTo(pharmacyEndorsement.getIlac()) > 0){
                ilac.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
            }
        }
        return rootView;
    }
}
