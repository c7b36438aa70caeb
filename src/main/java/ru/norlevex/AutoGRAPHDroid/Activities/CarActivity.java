/*
 * Shows the cars of the current organization in a CarFragment, titled with the "Title" extra.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;

/**
 * Organization Cars Activity.
 */
public class CarActivity extends SherlockFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The indeterminate progress indicator is requested ahead of super.onCreate, because
        // window features can no longer be asked for once the window has been built.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title comes from the starting intent's "Title" extra; an intent without that extra
        // gives a null title here.
        actionBar.setTitle(getIntent().getStringExtra("Title"));

        // After a rotation the fragment manager has already restored the tagged CarFragment, so a
        // fresh one is added only when none is found under that tag.
        if (getSupportFragmentManager().findFragmentByTag("CarFragment") == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CarFragment(), "CarFragment").commit();
        }
    }

    /* Processing click on menu button */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button ends this activity instead of navigating elsewhere; other items still
        // reach the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
