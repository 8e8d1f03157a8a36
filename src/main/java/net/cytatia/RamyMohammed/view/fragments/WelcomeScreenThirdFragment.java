package net.cytatia.RamyMohammed.view.fragments;

import android.support.v4.app.Fragment;

/**
 * Welcome page third; WelcomeScreenAdapter builds it through newInstance.
 */
public class WelcomeScreenThirdFragment extends Fragment {

    /**
     * Takes no arguments; every call returns a new page with no state.
     */
    public static WelcomeScreenThirdFragment newInstance() {
        return new WelcomeScreenThirdFragment();
    }
}
