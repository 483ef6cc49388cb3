/*
 * Lists pharmacy endorsement records with a search filter over staff and pharmacy names. The
 * constructor's list is kept as origData and also as filteredData. getCount, getItem, getItemId
 * and getView all read filteredData, so the rows shown are whatever the last filter published.
 * PharmacyFilter builds a new list from origData on each query, and publishResults swaps it in and
 * notifies the view, while resetData points back at the full list. A single points flag from the
 * constructor decides whether totals show as points or as turnover.
 */
package com.zenteria.iskoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.model.PharmacyEndorsement;
import com.zenteria.iskoop.utils.Format;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PharmacyEndorsementAdapter extends ArrayAdapter<PharmacyEndorsement> implements Filterable {
    private final Context context;
    private final int resourceId;
    private final List<PharmacyEndorsement> origData;
    private Filter pharmacyFilter;
    private List<PharmacyEndorsement> filteredData;
    String ep_puangos;

    public PharmacyEndorsementAdapter(Context context, int resourceId, List<PharmacyEndorsement> objects, String ep_puangos) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.origData = objects;
        // Both fields start as the same list. Filtering replaces filteredData with a new list and
        // never changes origData.
        this.filteredData = objects;
        this.ep_puangos = ep_puangos;
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public PharmacyEndorsement getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the record's hashCode, so they follow the item and not its position in the
        // filtered list.
        return filteredData.get(position).hashCode();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(resourceId,parent,false);

        BigDecimal ilacKota = filteredData.get(position).getIlac_kota();
        BigDecimal ilacDisiKota = filteredData.get(position).getIlac_disi_kota();

        TextView eczaneAdiView = rowView.findViewById(R.id.pharmacy_endorsement_list_eczane_adi);
        TextView eczaciAdiView = rowView.findViewById(R.id.pharmacy_endorsement_list_eczaci_adi);
        TextView toplamTextView = rowView.findViewById(R.id.pharmacy_endorsement_list_toplam);
        TextView personelTextView = rowView.findViewById(R.id.pharmacy_endorsement_list_personel);

        eczaneAdiView.setText(filteredData.get(position).getEczane_adi());
        eczaciAdiView.setText(filteredData.get(position).getEczaci_adi());

        // Kota altında kalan toplamlar kırmızı gösterilir
        if(ep_puangos.equalsIgnoreCase("X")) {
            toplamTextView.setText(Format.getFormattedTurkishDecimalString(filteredData.get(position).getToplam()));
            // In points mode the total turns red only when it is strictly below its quota: 80
            // against 100 turns red, and 100 against 100 does not.
            if(filteredData.get(position).getToplam().compareTo(filteredData.get(position).getToplam_kota()) < 0) {
                toplamTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        }
        else {
            toplamTextView.setText(Format.getFormattedTurkishCurrencyString(filteredData.get(position).getToplam_ciro()));
            // Turnover mode compares against the sum of both quotas. compareTo returns -1, 0 or 1,
            // so 500 against 300 plus 200 gives 0 and turns red; only a turnover above the sum
            // keeps the default color.
            if(filteredData.get(position).getToplam_ciro().compareTo(ilacKota.add(ilacDisiKota)) != 1) {
                toplamTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        }

        personelTextView.setText(filteredData.get(position).getMsd_adi());


        return rowView;
    }

    public void resetData() {
        // Only the reference changes and the view is not notified here, so the shown rows update
        // on the next notifyDataSetChanged.
        filteredData = origData;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance is returned on every later
        // call.
        if (pharmacyFilter == null)
            pharmacyFilter = new PharmacyFilter();

        return pharmacyFilter;
    }

    private static class PharmacyHolder {
        public TextView eczaneAdiTextView;
        public TextView eczaciAdiTextView;
        public TextView toplamTextView;
        public TextView personelTextView;
    }

    private class PharmacyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Arama metni girilmemişse veya boşsa
            if (constraint == null || constraint.length() == 0) {

                // Orijinal liste komple geri döndürülür
                results.values = origData;
                results.count = origData.size();

            } else { // Arama metni bir karakter ya da bir kelime içeriyor ise

                List<PharmacyEndorsement> filteredList = new ArrayList<PharmacyEndorsement>();

                // Personel adı veya eczane adı arama metnini içeren kayıtlar alınır
                for (PharmacyEndorsement c : origData) {
                    // The capital dotted İ is replaced before lowercasing so a name matches a
                    // search typed with a plain i. Both sides are lowercased with Turkish rules,
                    // so I becomes ı and a typed İ becomes i.
                    if (c.getMsd_adi().replace("İ", "i").toLowerCase(new Locale("tr", "TR")).contains(constraint.toString().toLowerCase(new Locale("tr", "TR")))
                        || c.getEczane_adi().replace("İ", "i").toLowerCase(new Locale("tr", "TR")).contains(constraint.toString().toLowerCase(new Locale("tr", "TR")))) {
                        filteredList.add(c);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // An empty result gets a fresh empty list rather than the results' list, so getCount
            // returns 0 and the view shows no rows.
            if (results.count == 0) {
                filteredData = new ArrayList<PharmacyEndorsement>();
                notifyDataSetChanged();
            } else {
                // The cast is unchecked. It holds because performFiltering only stores
                // List<PharmacyEndorsement> values.
                filteredData = (List<PharmacyEndorsement>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
