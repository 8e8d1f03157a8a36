package net.cytatia.RamyMohammed.view.fragments;

import android.support.v4.app.Fragment;

/**
 * Welcome page second; WelcomeScreenAdapter builds it through newInstance.
 */
public class WelcomeScreenSecondFragment extends Fragment {

    /**
     * Takes no arguments; every call returns a new page with no state.
     */
    public static WelcomeScreenSecondFragment newInstance() {
        return new WelcomeScreenSecondFragment();
    }
}
