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

    public EditText vw;
    Boolean flag = false;
    RegionsDialogue dialog;
    public ClickListener myListener;
    RegionsAdapter adapter;
    private List<District> items;
    CustomTextView labelTwo;
    CustomTextView labelOne;
    CustomTextView labelThree;
    String selection;


    /**
     * The caller's list is stored as is, not copied. vw, the three labels and selection are only
     * passed through to the adapter.
     */
    public RegionsDialogue(Context context, ClickListener myListener, EditText vw, Boolean flag,
                           List<District> items, CustomTextView labelTwo, CustomTextView labelOne, String selection, CustomTextView labelThree) {
        super(context);
        this.myListener = myListener;
        this.vw = vw;
        dialog = this;
        this.flag = flag;
        this.items = items;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.selection = selection;
        this.labelThree = labelThree;
    }

    public interface ClickListener {
        // you can define any parameter as per your requirement
        public void onButtonClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regions_picker);

        ListView gridView = (ListView) findViewById(R.id.regions_picker);
        // The adapter gets this dialog, so a tapped row can close it. It also gets the labels and
        // selection, so it can update them.
        adapter = new RegionsAdapter(Ma3allemApp.context, items, vw, dialog, labelTwo, labelOne, selection,labelThree);
        gridView.setAdapter(adapter);

    }

    /**
     * Expects the parent's second child to be an EditText; any other view type fails the cast.
     */
    private void setNumberPicker(LinearLayout parent) {
        EditText numPicker = (EditText) parent.getChildAt(1);
        numPicker.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

}
