/*
 * Fills the detail labels for one SupplierEndorsement held by the hosting DetailActivity: the
 * total, the getIlac and getIlac_disi amounts, the kota as a percentage, and the supplier name.
 * The total turns red when kota is below 100.
 */
package com.zenteria.iskoop.fragments.endorsement;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.secondary.DetailActivity;
import com.zenteria.iskoop.model.SupplierEndorsement;
import com.zenteria.iskoop.utils.Format;

public class SupplierEndLevel2Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_supplier_endorsement_level2, container, false);
        // The cast requires the host to be DetailActivity. When it holds no endorsement, the
        // inflated layout is returned with its default text.
        if (((DetailActivity) getActivity()).getSupplierEndorsement() != null) {
            SupplierEndorsement se = ((DetailActivity) getActivity()).getSupplierEndorsement();
            // intValue drops the fraction, so a kota of 99.9 counts as below 100 and turns red,
            // while the label shows "%99".
            if (se.getKota().intValue() < 100)
                ((TextView) rootView.findViewById(R.id.supplier_endorsement_ciro)).setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            ((TextView) rootView.findViewById(R.id.supplier_endorsement_ciro)).setText(Format.getFormattedTurkishCurrencyString(se.getToplam()));
            ((TextView) rootView.findViewById(R.id.supplier_endorsement_ilac)).setText(Format.getFormattedTurkishCurrencyString(se.getIlac()));
            ((TextView) rootView.findViewById(R.id.supplier_endorsement_ilacdisi)).setText(Format.getFormattedTurkishCurrencyString(se.getIlac_disi()));
            ((TextView) rootView.findViewById(R.id.supplier_endorsement_kota)).setText("%" + se.getKota().intValue());
            ((TextView) rootView.findViewById(R.id.supplier_endorsement_tedarikci)).setText(se.getTedarikci());
        }

        return rootView;
    }

}
