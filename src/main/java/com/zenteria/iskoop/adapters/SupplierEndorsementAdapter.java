/*
 * Shows each supplier's turnover and quota percentage, and colors the turnover red when the quota
 * is under one hundred percent. Rows are read by position from the list given to the constructor,
 * and a new row is inflated on each call.
 */
package com.zenteria.iskoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.model.SupplierEndorsement;
import com.zenteria.iskoop.utils.Format;

import java.util.List;

public class SupplierEndorsementAdapter extends ArrayAdapter<SupplierEndorsement> {
    private final Context context;
    private final int resourceId;
    private final List<SupplierEndorsement> objects;

    public SupplierEndorsementAdapter(Context context, int resourceId, List<SupplierEndorsement> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.objects = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(resourceId,parent,false);

        TextView tedarikciTextView = rowView.findViewById(R.id.supplier_endorsement_list_tedarikci);
        TextView ciroTextView = rowView.findViewById(R.id.supplier_endorsement_list_ciro);
        TextView kotaTextView = rowView.findViewById(R.id.supplier_endorsement_list_kota);

        // intValue drops the fraction, so a quota of 87.6 shows as "%87", with the percent sign in
        // front.
        kotaTextView.setText("%" + objects.get(position).getKota().intValue());
        tedarikciTextView.setText(objects.get(position).getTedarikci());
        // The text color comes from the layout and is only ever changed to red below. That is
        // enough because every row is a new view and keeps no color from an earlier record.
        ciroTextView.setText(Format.getFormattedTurkishCurrencyString(objects.get(position).getToplam()));

        // Kota yüzde 100'ün altındaysa ciro kırmızı gösterilir
        if(objects.get(position).getKota().intValue() < 100) {
            // The check uses the same truncated value, so 99.9 counts as below 100 and turns red
            // while 100.0 keeps the default color.
            ciroTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        return rowView;
    }
}
