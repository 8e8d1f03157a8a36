/*
 * onCreate fills a fixed list of nine labels and binds it to the ListView through PartsAdapter,
 * which handles the taps; the constructor only stores the field, listener and flag.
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
import net.cytatia.RamyMohammed.adapters.PartsAdapter;
import net.cytatia.RamyMohammed.config.Ma3allemApp;

/**
 * List picker for a count. The adapter receives countInput and this dialog, so a tapped row can
 * fill the field and close the picker.
 */
public class PartsDialogue extends Dialog {

    public EditText countInput;
    Boolean flag = false;
    PartsDialogue dialog;

    public ClickListener myListener;
    PartsAdapter adapter;
    private java.util.ArrayList<String> items;
    public PartsDialogue(Context context, ClickListener myListener, EditText countInput, Boolean flag) {
        super(context);
        this.myListener = myListener;
        this.countInput = countInput;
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
        setContentView(R.layout.parts_picker);
        // Rebuilt on each onCreate. The first label sits at index 0, then "1" to "8" sit at
        // indices 1 to 8, so for those rows the index equals the number shown.
        items = new ArrayList<>();
        items.add("بدون تحديد");
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("5");
        items.add("6");
        items.add("7");
        items.add("8");

        ListView listView = (ListView) findViewById(R.id.regions_picker);
        // The adapter gets the app-wide context from Ma3allemApp, not the dialog's own.
        adapter = new PartsAdapter(Ma3allemApp.context, items, countInput, dialog);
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
