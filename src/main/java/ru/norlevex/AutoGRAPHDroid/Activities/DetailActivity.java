/*
 * Shows the current car's details as action-bar tabs: info, trips, stops, checkpoints and refills.
 * Each tab carries a FragmentHolder; the shown fragment is attached to the content view, the others
 * are detached. The selected tab is remembered in the settings and the shown fragment is updated on
 * selection and on the refresh item.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Utils.FragmentHolder;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailCheckpointFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailRefillFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailStopFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailTripFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.IUpdateFragment;

/**
 * Car Detail Activity.
 */
public class DetailActivity extends SherlockFragmentActivity implements ActionBar.TabListener {
    private static final int[] TITLES = {R.string.details, R.string.trips, R.string.stops, R.string.checkpoints, R.string.refills};
    private static final String[] TAGS = {"DetailInfo", "DetailTrip", "DetailStop", "DetailCheckpoint", "DetailRefill"};

    private ISettingsService settingsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        settingsService = ServiceLocator.getSettingsService();

        // without a chosen range the details are shown for today
        IDetailService detailService = ServiceLocator.getDetailService();
        if (detailService.getStartTime() == null) {
            DateTime today = DateTime.now().withTime(0, 0, 0, 0);
            detailService.setStartTime(today);
            detailService.setEndTime(today.withTime(23, 59, 0, 0));
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // read before adding tabs, since selecting a tab saves it
        int lastTab = settingsService.getLastOpenedDetailTab();
        Fragment[] fragments = {new DetailInfoFragment(), new DetailTripFragment(), new DetailStopFragment(),
                new DetailCheckpointFragment(), new DetailRefillFragment()};
        for (int i = 0; i < TAGS.length; i++) {
            // after recreation the fragment manager still holds the retained fragments
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            FragmentHolder holder = new FragmentHolder(fragment != null ? fragment : fragments[i], TAGS[i]);
            actionBar.addTab(actionBar.newTab().setText(TITLES[i]).setTag(holder).setTabListener(this), i == lastTab);
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        FragmentHolder holder = (FragmentHolder) tab.getTag();
        Fragment fragment = holder.getFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment.isDetached())
            transaction.attach(fragment);
        else if (!fragment.isAdded())
            transaction.add(android.R.id.content, fragment, holder.getTag());
        transaction.commit();
        // the fragment gets its views before it is updated
        fm.executePendingTransactions();
        settingsService.saveLastOpenedDetailTab(tab.getPosition());
        ((IUpdateFragment) fragment).update();
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        Fragment fragment = ((FragmentHolder) tab.getTag()).getFragment();
        getSupportFragmentManager().beginTransaction().detach(fragment).commit();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_purchases, menu);
        return true;
    }

    /* Processing click on menu button */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_detailactivity_refresh:
                ((IUpdateFragment) ((FragmentHolder) getSupportActionBar().getSelectedTab().getTag()).getFragment()).update();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
