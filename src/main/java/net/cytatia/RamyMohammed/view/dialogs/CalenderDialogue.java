/*
 * All the work happens in the CalendarView's change listener registered in onCreate; the
 * constructor only stores the target field, listener and flag for it.
 */
package net.cytatia.RamyMohammed.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;

/**
 * Date picker dialog. Picking a day writes it into dateInput as " dd-MM-yyyy", with a leading
 * space, and closes the dialog.
 */
public class CalenderDialogue extends Dialog {

    public TextView dateInput;
    Boolean flag = false;
    CalenderDialogue dialog;

    public ClickListener myListener;

    public CalenderDialogue(Context context, ClickListener myListener, EditText dateInput, Boolean flag) {
        super(context);
        this.myListener = myListener;
        this.dateInput = dateInput;
        // Set here so the inner listener can dismiss this dialog.
        dialog = this;
        this.flag = flag;
    }

    public interface ClickListener {
        // you can define any parameter as per your requirement
        public void onButtonClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.date_time_picker);
        CalendarView calendarView = (CalendarView) findViewById(R.id.date_picker);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

                // Day and month are padded to two digits: day 7 gives "07", day 15 stays "15".
                String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                // CalendarView months count from 0, hence the +1: month 2 becomes "03" and month
                // 11 becomes "12".
                String monthText = month + 1 < 10 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
                String yearText = String.valueOf(year);
                dateInput.setText(" " + day + "-" + monthText + "-" + yearText);
                // Focus is cleared before the dialog closes, so dateInput does not stay focused.
                dateInput.clearFocus();
                dialog.dismiss();
            }
        });

    }

    /**
     * Sets the app's bold typeface on the second child of parent, which must be an EditText; a
     * parent with fewer than two children yields null and the call throws.
     */
    private void setNumberPicker(LinearLayout parent) {
        EditText numPicker = (EditText) parent.getChildAt(1);
        numPicker.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }
}
