package net.cytatia.RamyMohammed.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.adapters.RegionsAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.District;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;

/**
 * List picker over the District items the caller supplies. Row handling is left to RegionsAdapter.
 */
public class RegionsDialogue extends Dialog {

    public EditText regionInput;
    Boolean flag = false;
    RegionsDialogue dialog;
    public ClickListener myListener;
    RegionsAdapter adapter;
    private List<District> items;
    CustomTextView deliveryFeesView;
    CustomTextView totalView;
    CustomTextView amountView;
    String baseAmount;


    /**
     * The caller's list is stored as is, not copied. regionInput, the three views and baseAmount
     * are only passed through to the adapter.
     */
    public RegionsDialogue(Context context, ClickListener myListener, EditText regionInput, Boolean flag,
                           List<District> items, CustomTextView deliveryFeesView, CustomTextView totalView, String baseAmount, CustomTextView amountView) {
        super(context);
        this.myListener = myListener;
        this.regionInput = regionInput;
        dialog = this;
        this.flag = flag;
        this.items = items;
        this.totalView = totalView;
        this.deliveryFeesView = deliveryFeesView;
        this.baseAmount = baseAmount;
        this.amountView = amountView;
    }

    public interface ClickListener {
        // you can define any parameter as per your requirement
        public void onButtonClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regions_picker);

        ListView listView = (ListView) findViewById(R.id.regions_picker);
        // The adapter gets this dialog, so a tapped row can close it. It also gets the views and
        // baseAmount, so it can update them.
        adapter = new RegionsAdapter(Ma3allemApp.context, items, regionInput, dialog, deliveryFeesView, totalView, baseAmount,amountView);
        listView.setAdapter(adapter);

    }

    /**
     * Expects the parent's second child to be an EditText; any other view type fails the cast.
     */
    private void setNumberPicker(LinearLayout parent) {
        EditText numPicker = (EditText) parent.getChildAt(1);
        numPicker.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

}
