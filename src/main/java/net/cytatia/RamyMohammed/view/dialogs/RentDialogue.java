/*
 * onCreate fills a fixed list of four labels, the first the same leading entry as in
 * PartsDialogue, and binds it through RentAdapter to the ListView; taps are handled in the
 * adapter.
 */
package net.cytatia.RamyMohammed.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.adapters.RentAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;

/**
 * List picker for the rent option. The adapter gets rentInput and this dialog, so it can fill the
 * field and close the picker.
 */
public class RentDialogue extends Dialog {

    public EditText rentInput;
    Boolean flag = false;
    RentDialogue dialog;

    public ClickListener myListener;
    RentAdapter adapter;
    private java.util.ArrayList<String> items;
    public RentDialogue(Context context, ClickListener myListener, EditText rentInput, Boolean flag) {
        super(context);
        this.myListener = myListener;
        this.rentInput = rentInput;
        dialog = this;
        this.flag = flag;
    }

    public interface ClickListener {
        // you can define any parameter as per your requirement
        public void onButtonClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.count_picker);
        // Rebuilt on each onCreate, so the four rows always have indices 0 to 3 in this order.
        items = new ArrayList<>();
        items.add("بدون تحديد");
        items.add("عوائل");
        items.add("عزاب");
        items.add("الكل");

        // The list in count_picker carries the id regions_picker.
        ListView listView = (ListView) findViewById(R.id.regions_picker);
        // App-wide context from Ma3allemApp, as in the other pickers.
        adapter = new RentAdapter(Ma3allemApp.context, items, rentInput, dialog);
        listView.setAdapter(adapter);

    }

    /**
     * Sets the bold typeface on parent's second child, which must be an EditText.
     */
    private void setNumberPicker(LinearLayout parent) {
        EditText numPicker = (EditText) parent.getChildAt(1);
        numPicker.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

}
