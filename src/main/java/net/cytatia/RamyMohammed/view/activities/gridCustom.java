package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when expanded, measures itself to the full height of all its rows, so it can sit
 * inside a scroll view without scrolling on its own.
 */
public class gridCustom extends GridView {

    /**
     * Off by default: the grid measures like a plain GridView until setExpanded(true).
     */
    boolean expanded = false;

    public gridCustom(Context context) {
        super(context);
    }

    public gridCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public gridCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next measure pass; this call does not request a layout.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a MeasureSpec can carry, with AT_MOST, lets the grid measure all
            // its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // The measured full height is written into the layout params so later layout passes
            // keep it.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
