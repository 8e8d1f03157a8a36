package net.cytatia.RamyMohammed.view.fragments;

import android.support.v4.app.Fragment;

/**
 * Welcome page first; WelcomeScreenAdapter builds it through newInstance.
 */
public class WelcomeScreenFirstFragment extends Fragment {

    /**
     * Takes no arguments; every call returns a new page with no state.
     */
    public static WelcomeScreenFirstFragment newInstance() {
        return new WelcomeScreenFirstFragment();
    }
}
