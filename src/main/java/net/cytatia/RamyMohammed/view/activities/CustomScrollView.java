/*
 * A ScrollView that never takes touch events away from its children, yet still scrolls from the
 * events that reach its own onTouchEvent.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Down and cancel events are also fed to the scroll view's own touch handling, so its
        // gesture state starts and ends with the child's gesture. Returning false leaves the event
        // with the children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                break;
        }
        // do not intercept the event
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Returning true claims the rest of a gesture that reaches this view, whatever the
        // superclass decided.
        super.onTouchEvent(ev);
        return true;
    }
}
