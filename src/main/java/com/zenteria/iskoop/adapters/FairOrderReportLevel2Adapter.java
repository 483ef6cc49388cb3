/*
 * Renders one row per material in a fair order detail: the material text, the net amount as a
 * formatted number, the quantity breakdown and, when enabled, points. Unlike the level 1 rows, the
 * points switch is one flag for the whole list, given to the constructor and kept in a field. The
 * net amount is parsed into a BigDecimal before formatting.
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
import com.zenteria.iskoop.model.FairReportLevel2;
import com.zenteria.iskoop.utils.Format;

import java.math.BigDecimal;
import java.util.List;

public class FairOrderReportLevel2Adapter extends ArrayAdapter<FairReportLevel2> {
    private final Context context;
    private final int resourceId;
    private final List<FairReportLevel2> objects;
    /**
     * Applies to every row and is compared with equalsIgnoreCase in getView, so it has to be
     * non-null.
     */
    private String ep_puangos;

    public FairOrderReportLevel2Adapter(Context context, int resourceId, List<FairReportLevel2> objects, String ep_puangos) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.objects = objects;
        this.ep_puangos = ep_puangos;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(resourceId,parent,false);

        StringBuilder partStr = new StringBuilder();
        // Ayraçlar atılarak miktarlar tamsayıya çevrilir
        int kwmeng = Integer.parseInt(objects.get(position).getKwmeng().trim().replace(".", "").replace(",",""));
        // Separators are stripped only to test each quantity for zero: "2.000" parses to 2000 and
        // "0,000" to 0.
        int mfmeng = Integer.parseInt(objects.get(position).getMfmeng().trim().replace(".", "").replace(",",""));
        int mfeeng = Integer.parseInt(objects.get(position).getMfeeng().trim().replace(".", "").replace(",",""));

        TextView malzemeView = rowView.findViewById(R.id.list_fair_order_detail_level2_malzeme);
        TextView tutarView = rowView.findViewById(R.id.list_fair_order_detail_level2_tutar);
        TextView adetView = rowView.findViewById(R.id.list_fair_order_detail_level2_adet);
        TextView puanView = rowView.findViewById(R.id.list_fair_order_detail_level2_puan);
        TextView puanLblView = rowView.findViewById(R.id.list_fair_order_detail_level2_puan_lbl);

        malzemeView.setText(objects.get(position).getMaktx());
        // The amount is read as Turkish-style text: "1.234,56" loses its thousands dot to become
        // "1234,56", the comma becomes a decimal point, and new BigDecimal("1234.56") goes to the
        // formatter. Text with any other characters makes the constructor throw
        // NumberFormatException.
        tutarView.setText(Format.getFormattedTurkishCurrencyString(new BigDecimal(objects.get(position).getNetwr().trim().replace(".", "").replace(",","."))));

        if (kwmeng != 0) {
            partStr.append(objects.get(position).getKwmeng().trim());
        }

        // The middle quantity is shown, even when zero, if either it or the last one is non-zero:
        // 5, 0, 2 gives "5 + 0 + 2".
        if (mfmeng != 0 || mfeeng != 0) {
            partStr.append((partStr.length() > 0 ? " + " : "") + objects.get(position).getMfmeng().trim());
        }

        if (mfeeng != 0) {
            partStr.append(" + " + objects.get(position).getMfeeng().trim());
        }

        if(ep_puangos.equalsIgnoreCase("X")) {
            puanView.setText(objects.get(position).getZzkzwi9().trim().replace(".", ","));
            puanView.setVisibility(View.VISIBLE);
            puanLblView.setVisibility(View.VISIBLE);
        }
        else {
            puanView.setVisibility(View.INVISIBLE);
            puanLblView.setVisibility(View.INVISIBLE);
        }

        adetView.setText(partStr.toString());

        return rowView;
    }
}
