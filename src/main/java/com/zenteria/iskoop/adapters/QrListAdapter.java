/*
 * Fills one row per QR record with a stand number, the stand text, a date and time string, and a
 * marker image. The marker's background turns red for every record whose flag is not exactly "X".
 */
package com.zenteria.iskoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.model.QrList;

import java.util.List;

public class QrListAdapter extends ArrayAdapter<QrList> {
    private final Context context;
    private final int resourceId;
    private final List<QrList> objects;

    public QrListAdapter(Context context, int resourceId, List<QrList> objects) {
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

        TextView standNoTextView = rowView.findViewById(R.id.list_qr_standno);
        TextView standMetTextView = rowView.findViewById(R.id.list_qr_standmet);
        TextView saatTextView = rowView.findViewById(R.id.list_qr_saat);

        standNoTextView.setText("Stand No: " + objects.get(position).getStandno());
        standMetTextView.setText(objects.get(position).getStandmet());
        // Date and time are joined with a single space, exactly as the record gives them.
        saatTextView.setText(objects.get(position).getTarih() + " " + objects.get(position).getSaat());
        ImageView simgeView = rowView.findViewById(R.id.simge);
        // Unlike the report adapters, this test is case-sensitive, so "x" counts as not set and
        // the marker turns red. No else branch is needed, because each row is freshly inflated and
        // starts with the layout's own background.
        if(!objects.get(position).getSze().equals("X")) {
            simgeView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        }
        return rowView;
    }
}
