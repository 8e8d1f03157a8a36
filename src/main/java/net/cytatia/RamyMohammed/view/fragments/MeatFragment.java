package net.cytatia.RamyMohammed.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.cytatia.RamyMohammed.R;

/**
 * Home tab page: holds rv_meat and progressBar_meat, which HomeRestsPresenter fills when its
 * reply arrives. The pager detaches a page two tabs away; the same view, rows and all, comes back.
 */
public class MeatFragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params here; attachToRoot stays false because the
        // fragment manager adds the returned view itself.
        if (view == null) view = inflater.inflate(R.layout.fragment_tab_meat, container, false);
        return view;
    }
}
