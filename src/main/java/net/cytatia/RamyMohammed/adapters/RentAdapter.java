/*
 * Lists plain strings as tappable rows in a dialog, reusing the region row layout. A tap copies
 * the string into the given input field, clears that field's focus and dismisses the dialog.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import android.app.Dialog;

public class RentAdapter extends BaseAdapter {
    private static final String LOG_TAG = RentAdapter.class.getSimpleName();
    private Context context_;
    private ArrayList<String> items;
    EditText regionInput;
    Dialog rentDialog;

    public RentAdapter(Context context, ArrayList<String> items, EditText regionInput, Dialog rentDialog) {
        this.context_ = context;
        this.items = items;
        this.regionInput = regionInput;
        this.rentDialog = rentDialog;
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
        final String item = items.get(position);
        // Logs each row's text every time the row is bound.
        Log.d(LOG_TAG, "Text: " + item);
        name.setText(item);

        // The listener is replaced on every bind, so a recycled row always sets the string it
        // currently shows.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionInput.setText(item);
                regionInput.clearFocus();
                rentDialog.dismiss();
            }
        });


        return rowView;
    }
}
