package com.mobile.shree.naina.recharge.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mobile.shree.naina.recharge.R;

/** An activity whose layout has an app bar with the id appbar. */
public abstract class BaseActivity extends AppCompatActivity {

    public View getAppbarLayout() {
        return findViewById(R.id.appbar);
    }
}
