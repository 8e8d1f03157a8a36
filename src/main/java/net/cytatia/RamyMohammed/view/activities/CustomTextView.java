/*
 * A text view that always uses the bold typeface held by the Ma3allemApp singleton. Each of the
 * three constructors applies it after the superclass constructor, so views inflated from XML and
 * views made in code look the same. Ma3allemApp.getInstance() must already return an initialized
 * instance before any of these views is built.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.cytatia.RamyMohammed.config.Ma3allemApp;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }
    public CustomTextView(Context context ) {
        super(context );
        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

}
