package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.widget.EditText;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.view.dialogs.PartsDialogue;

/**
 * Lists plain strings in PartsDialogue, as RentAdapter does in RentDialogue.
 */
public class PartsAdapter extends RentAdapter {
    /**
     * Adds nothing to RentAdapter. The items and regionInput go to it unchanged, with partsDialog
     * in place of its dialogue.
     */
    public PartsAdapter(Context context, ArrayList<String> items, EditText regionInput, PartsDialogue partsDialog) {
        super(context, items, regionInput, partsDialog);
    }
}
