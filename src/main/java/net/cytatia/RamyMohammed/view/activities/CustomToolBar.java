/*
 * A Toolbar whose only constructor passes the context through ContextWrapper.wrap, so the toolbar
 * is built on the wrapped context rather than the caller's.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.support.v7.widget.Toolbar;

import net.cytatia.RamyMohammed.config.ContextWrapper;

public class CustomToolBar extends Toolbar {

    public CustomToolBar(Context context) {
        super(ContextWrapper.wrap(context), null);
    }

}
