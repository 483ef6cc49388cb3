/*
 * Builds a fair order summary row for each FairReportLevel1 record: supplier name, a quantity
 * breakdown, the net total with its currency, and an optional points value. The quantity strings
 * are parsed only to decide which parts to show, and the text shown is the trimmed original.
 * Whether points appear is decided per row from the record's own flag.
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
import com.zenteria.iskoop.model.FairReportLevel1;

import java.util.List;

public class FairOrderReportLevel1Adapter extends ArrayAdapter<FairReportLevel1> {
    private final Context context;
    private final int resourceId;
    private final List<FairReportLevel1> objects;

    public FairOrderReportLevel1Adapter(Context context, int resourceId, List<FairReportLevel1> objects) {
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

        StringBuilder partStr = new StringBuilder();
        // Ayraçlar atılarak miktarlar tamsayıya çevrilir
        int kwmeng = Integer.parseInt(objects.get(position).getKwmeng().trim().replace(".", "").replace(",",""));
        // Removing both separators turns "1.250" or "1,250" into 1250. Any other non-digit text
        // makes parseInt throw a NumberFormatException out of getView.
        int mfmeng = Integer.parseInt(objects.get(position).getMfmeng().trim().replace(".", "").replace(",",""));
        int mfeeng = Integer.parseInt(objects.get(position).getMfeeng().trim().replace(".", "").replace(",",""));
        // Puan değerinin sayısal olduğu doğrulanır
        Integer.parseInt(objects.get(position).getZzkzwi9().trim().replace(".", "").replace(",",""));

        TextView firmaView = rowView.findViewById(R.id.list_fair_order_detail_firma);
        TextView countView = rowView.findViewById(R.id.fair_purchase_level1_count);
        TextView totalView = rowView.findViewById(R.id.fair_purchase_level1_total);
        TextView puanView = rowView.findViewById(R.id.fair_purchase_level1_puan);
        TextView puanLblView = rowView.findViewById(R.id.fair_purchase_level1_puan_lbl);

        firmaView.setText(objects.get(position).getName1());

        // Quantities are joined from their original text, not the parsed numbers. 10, 0, 2 gives
        // "10 + 0 + 2", 10, 3, 0 gives "10 + 3", and a zero first quantity is left out: 0, 0, 6
        // gives "0 + 6".
        if (kwmeng != 0) {
            partStr.append(objects.get(position).getKwmeng().trim());
        }

        if (mfmeng != 0 || mfeeng != 0) {
            partStr.append((partStr.length() > 0 ? " + " : "") + objects.get(position).getMfmeng().trim());
        }

        if (mfeeng != 0) {
            partStr.append(" + " + objects.get(position).getMfeeng().trim());
        }

        // The flag is compared ignoring case, so "x" also shows points, and any other value hides
        // them.
        if(objects.get(position).getEp_puangos().equalsIgnoreCase("X")) {
            // Only dots become commas in the shown points, so "12.5" appears as "12,5".
            puanView.setText(objects.get(position).getZzkzwi9().trim().replace(".", ","));
            puanView.setVisibility(View.VISIBLE);
            puanLblView.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the space the two views take, so the rest of the
            // row does not shift between records.
            puanView.setVisibility(View.INVISIBLE);
            puanLblView.setVisibility(View.INVISIBLE);
        }

        countView.setText(partStr.toString());
        // The net amount is shown as delivered, only trimmed, with the currency code after a
        // space: "1.500,00" and TRY give "1.500,00 TRY", with no number formatting applied.
        totalView.setText(objects.get(position).getNetwr().trim() + " " + objects.get(position).getWaers());

        return rowView;
    }
}
