package com.mobile.shree.naina.recharge.activity;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;

/** An activity with a toolbar title and two tab strips, which the screens it hosts set up. */
public abstract class BaseNavigationActivity extends BaseActivity {

    public TextView getTextViewToolBarTitle() {
        return (TextView) findViewById(R.id.toolbar_title);
    }

    public TabLayout getTabs() {
        return (TabLayout) findViewById(R.id.tabs);
    }

    public TabLayout getTabs1() {
        return (TabLayout) findViewById(R.id.tabs1);
    }
}
