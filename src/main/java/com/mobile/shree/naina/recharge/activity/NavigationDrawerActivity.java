/*
 * Hosts the signed-in screens behind a side drawer. The toolbar menu button opens the drawer, and
 * tapping a drawer row calls open(). open() sets the toolbar title to that row's label, hides both
 * tab strips, swaps the matching fragment into the container and closes the drawer. The row labels
 * in ENTRIES and the fragments in open() are matched by position.
 */
package com.mobile.shree.naina.recharge.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.fragments.ChangepinFragment;
import com.mobile.shree.naina.recharge.fragments.ChildlistFragment;
import com.mobile.shree.naina.recharge.fragments.ComplaintinFragment;
import com.mobile.shree.naina.recharge.fragments.ComplaintstatusFragment;
import com.mobile.shree.naina.recharge.fragments.DailyFragment;
import com.mobile.shree.naina.recharge.fragments.DebitlistFragment;
import com.mobile.shree.naina.recharge.fragments.FragmentDMTValidate;
import com.mobile.shree.naina.recharge.fragments.RechargeFragment;
import com.mobile.shree.naina.recharge.fragments.RevertFragment;
import com.mobile.shree.naina.recharge.fragments.TransferFragment;

/** The naina app's home after login: a drawer of screens shown in the content container. */
public class NavigationDrawerActivity extends BaseNavigationActivity {
    /**
     * Row labels that are also toolbar titles; each label's index must equal its fragment's index
     * in open(), e.g. position 2 is "Change PIN" and ChangepinFragment.
     */
    static final String[] ENTRIES = {"Recharge", "Money Transfer", "Change PIN", "Complaint", "Complaint Status", "Child List", "Debit List",
            "Daily Report", "Transfer", "Revert"};

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.toolbar_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        ListView entries = (ListView) findViewById(R.id.drawer_list);
        entries.setAdapter(new ArrayAdapter<>(this, R.layout.contactrow, ENTRIES));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        // Opens the drawer only on first creation, so a recreated activity keeps whatever screen
        // was showing.
        if (savedInstanceState == null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /** Shows the screen of the drawer entry at that position. */
    void open(int position) {
        // Fragments in the same order as ENTRIES; only the one at position is shown.
        Fragment[] screens = {new RechargeFragment(), new FragmentDMTValidate(), new ChangepinFragment(), new ComplaintinFragment(), new ComplaintstatusFragment(),
                new ChildlistFragment(), new DebitlistFragment(), new DailyFragment(), new TransferFragment(),
                new RevertFragment()};
        getTextViewToolBarTitle().setText(ENTRIES[position]);
        // Both tab strips are hidden for every screen; a screen that uses them, such as
        // RechargeFragment, shows them again from its own toolbar setup when it resumes.
        getTabs().setVisibility(View.GONE);
        getTabs1().setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screens[position]).commit();
        drawer.closeDrawer(GravityCompat.START);
    }
}
