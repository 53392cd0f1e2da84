/*
 * Shows activity_main with a LoginFragment in its container, added only on first creation; when
 * the activity is recreated with saved state, the restored fragment is kept rather than a second
 * one added.
 */
package com.mobile.shree.naina.recharge.activity;

import android.os.Bundle;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.fragments.LoginFragment;

/** The naina app's start: the login screen. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
        }
    }
}
