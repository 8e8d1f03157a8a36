/*
 * Lists districts as tappable rows in a region-picking dialog. Tapping a row writes the district
 * name into the given input and shows that district's delivery fee. It also sets the total to the
 * base amount plus the fee plus the number currently shown in amountView, then dismisses the
 * dialog.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.model.District;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.dialogs.RegionsDialogue;

public class RegionsAdapter extends BaseAdapter {
    private static final String LOG_TAG = RegionsAdapter.class.getSimpleName();
    private Context context_;
    private List<District> items;
    EditText regionInput;
    RegionsDialogue regionsDialog;
    /**
     * Row taps read these four fields, which only the eight-argument constructor sets.
     */
    CustomTextView deliveryFeesView;
    CustomTextView totalView;
    /**
     * Kept as text and parsed to a double on every tap.
     */
    String baseAmount;
    CustomTextView amountView;

    public RegionsAdapter(Context context, List<District> items, EditText regionInput, RegionsDialogue regionsDialog) {
        this.context_ = context;
        this.items = items;
        this.regionInput = regionInput;
        this.regionsDialog = regionsDialog;
    }

    public RegionsAdapter(Context context, List<District> items, EditText regionInput, RegionsDialogue regionsDialog,
                          CustomTextView deliveryFeesView,CustomTextView totalView, String baseAmount, CustomTextView amountView) {
        this.context_ = context;
        this.items = items;
        this.regionInput = regionInput;
        this.regionsDialog = regionsDialog;
        this.deliveryFeesView = deliveryFeesView;
        this.totalView = totalView;
        this.baseAmount = baseAmount;
        this.amountView = amountView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled row view is reused; a new one is inflated only when none is offered.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context_
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.card_region, null);
        }

        TextView name = (TextView) rowView
                .findViewById(R.id.tv_region);
        final String districtName = items.get(position).getName();
        name.setText(districtName);

        final String deliveryFees = items.get(position).getDeliveryFees();

        // This runs on every row bind, not only on a tap, so the input loses focus while the list
        // is drawn.
        regionInput.clearFocus();
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionInput.setText(districtName);

                deliveryFeesView.setText(deliveryFees);

                // For base "100", fee "15.5" and amount "20" the total reads "135.5"; for fee "15"
                // it reads "135.0", because a double is printed. Any non-numeric text throws
                // NumberFormatException.
                totalView.setText(String.valueOf(Double.parseDouble(baseAmount)
                        + Double.parseDouble(deliveryFees)
                        + Double.parseDouble(amountView.getText().toString())));

                regionsDialog.dismiss();
            }
        });


        return rowView;
    }
}
