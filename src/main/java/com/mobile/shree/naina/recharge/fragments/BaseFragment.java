package com.mobile.shree.naina.recharge.fragments;

import android.support.v4.app.Fragment;

/**
 * A screen of the naina app that sets up its host's toolbar: each time it is shown, setToolbarForFragment() runs.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }
}
