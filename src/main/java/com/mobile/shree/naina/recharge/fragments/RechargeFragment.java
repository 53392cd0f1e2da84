/*
 * Hosts the recharge tabs: its own layout only supplies tabcontainer, and the tab strip belongs to
 * the host activity. Each time the fragment resumes, setToolbarForFragment rebuilds that strip and
 * its listener. Each tab selection calls show(), which swaps the matching tab fragment into
 * tabcontainer through the child fragment manager.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;

/** The recharge screen: the host's tab strip chooses Mobile, DTH, Postpaid or Electricity. */
public class RechargeFragment extends BaseFragment {
    static final String[] TABS = {"Mobile", "DTH", "Postpaid", "Electricity"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge, container, false);
    }

    @Override
    public void setToolbarForFragment() {
        // The host must be a BaseNavigationActivity; any other activity throws ClassCastException
        // here.
        BaseNavigationActivity host = (BaseNavigationActivity) getActivity();
        host.getTextViewToolBarTitle().setText("Recharge");
        host.getTabs1().setVisibility(View.GONE);
        TabLayout tabs = host.getTabs();
        // Clearing listeners and tabs first keeps repeated resumes from stacking duplicate tabs or
        // listeners. The listener is added before the tabs because TabLayout selects the first tab
        // added to an empty strip, which fires onTabSelected and shows the Mobile tab.
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String tab : TABS) {
            tabs.addTab(tabs.newTab().setText(tab));
        }
        tabs.setVisibility(View.VISIBLE);
    }

    /** Shows the fragment of the tab at that position. */
    void show(int position) {
        Fragment tab;
        if (position == 1) {
            tab = new DthFragment();
        } else if (position == 2) {
            tab = PPrechargeFragment.newInstance(TABS[position]);
        } else if (position == 3) {
            tab = ElerechargeFragment.newInstance(TABS[position]);
        } else {
            tab = new MobileFragment();
        }
        // getChildFragmentManager needs an attached fragment, so a tab event arriving otherwise is
        // dropped.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.tabcontainer, tab).commit();
        }
    }
}
