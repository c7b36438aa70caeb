/*
 * Hosts an AboutFragment with an up button.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.fragments.AboutFragment;

/**
 * About Activity.
 */
public class AboutActivity extends SherlockFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.aboutMenu);

        // After a rotation the fragment manager restores the tagged AboutFragment by itself, so
        // the tag check adds a new one only on the first creation and keeps the restored fragment
        // otherwise.
        if (getSupportFragmentManager().findFragmentByTag("AboutFragment") == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment(), "AboutFragment").commit();
        }
    }

    /* Processing click on menu button */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button in the action bar closes this activity and returns to the screen below it
        // on the back stack; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
