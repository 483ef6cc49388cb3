/*
 * Fills one list row per branch record with the branch name, pharmacy count, drug and non-drug
 * amounts and their sum. The adapter keeps its own reference to the list passed to the constructor
 * and reads each row from it by position. Every getView call inflates a new row from the given
 * layout instead of reusing convertView.
 */
package com.zenteria.iskoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.model.BranchEndorsement;
import com.zenteria.iskoop.utils.Format;

import java.math.BigDecimal;
import java.util.List;

public class BranchEndorsementAdapter extends ArrayAdapter<BranchEndorsement> {
    private final Context context;
    private final int resourceId;
    private final List<BranchEndorsement> objects;

    public BranchEndorsementAdapter(Context context, int resourceId, List<BranchEndorsement> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.objects = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false lets the ListView add the row itself, while the parent
        // still supplies the layout parameters.
        View rowView = inflater.inflate(resourceId,parent,false);

        TextView subeAdiView = rowView.findViewById(R.id.branch_endorsement_list_sube_adi);
        TextView eczaneSayisiView = rowView.findViewById(R.id.branch_endorsement_list_eczane_sayisi);
        TextView toplamTextView = rowView.findViewById(R.id.branch_endorsement_list_toplam);
        TextView ilacTextView = rowView.findViewById(R.id.branch_endorsement_list_ilac);
        TextView ilacDisiTextView = rowView.findViewById(R.id.branch_endorsement_list_ilac_disi);

        // The total is computed here rather than read from the record: 1200.50 drug plus 300
        // non-drug gives 1500.50, which is then formatted like the two parts.
        BigDecimal toplam = objects.get(position).getIlac().add(objects.get(position).getIlac_disi());

        subeAdiView.setText(objects.get(position).getSube());
        // The pharmacy count is turned into text first, since setText with a bare int would be
        // taken as a string resource id.
        eczaneSayisiView.setText(String.valueOf(objects.get(position).getEczane_sayisi()));
        toplamTextView.setText("Toplam: " + Format.getFormattedTurkishCurrencyString(toplam));
        ilacTextView.setText("İlaç: " + Format.getFormattedTurkishCurrencyString(objects.get(position).getIlac()));
        ilacDisiTextView.setText("İlaç Dışı: " + Format.getFormattedTurkishCurrencyString(objects.get(position).getIlac_disi()));


        return rowView;
    }
}
