/*
 * Shows each GeneralEndorsement as a label and value pair, and chooses the value's format from the
 * label text.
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
import com.zenteria.iskoop.model.GeneralEndorsement;
import com.zenteria.iskoop.utils.Format;

import java.util.List;

public class GeneralEndorsementAdapter extends ArrayAdapter<GeneralEndorsement> {
    private final Context context;
    private final int resourceId;
    private final List<GeneralEndorsement> objects;

    public GeneralEndorsementAdapter(Context context, int resourceId, List<GeneralEndorsement> objects) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.objects = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and does not reuse convertView, so no view state carries
        // over between rows.
        View rowView = inflater.inflate(resourceId,parent,false);

        // Although its variable name suggests totals, this view shows whatever label text each
        // record carries.
        TextView toplamTextView = rowView.findViewById(R.id.general_endorsement_label);
        TextView netTextView = rowView.findViewById(R.id.general_endorsement_value);

        toplamTextView.setText(objects.get(position).getText());

        // Puan satırları para birimi olmadan gösterilir
        if (objects.get(position).getText().indexOf("PUAN") != -1) {
            // This branch is taken when the label contains upper-case PUAN anywhere, because the
            // test is case-sensitive: "TOPLAM PUAN" takes the decimal format, while "Puan" falls
            // through to currency formatting.
            netTextView.setText(Format.getFormattedTurkishDecimalString(objects.get(position).getToplam()));
        }
        else {
            netTextView.setText(Format.getFormattedTurkishCurrencyString(objects.get(position).getToplam()));
        }

        return rowView;
    }
}
