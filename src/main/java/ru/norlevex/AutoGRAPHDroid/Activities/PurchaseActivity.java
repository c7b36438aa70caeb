/*
 * Hosts a PurchaseFragment tagged "PurchaseFragment", with an up button and a menu from
 * R.menu.menu_purchases whose refresh item asks the fragment to force a restore.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

/**
 * Purchase Screen Activity.
 */
public class PurchaseActivity extends SherlockFragmentActivity {
	private PurchaseFragment fragment;
	public final String TAG = PurchaseActivity.class.getName();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // display options in action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.action_item_purchase);

        // Looking the fragment up by tag first keeps the existing instance after recreation
        // instead of adding a second one.
        fragment = (PurchaseFragment) getSupportFragmentManager().findFragmentByTag("PurchaseFragment");
        if (fragment == null) {
            fragment = new PurchaseFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(android.R.id.content, fragment, "PurchaseFragment");
            ft.commit();
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_purchases, menu);
		return true;
	}
	
	/* Processing click on menu button */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home:
        	// Up just finishes; super is still called for every item, handled ones included.
        	finish();
            break;

        case R.id.menu_detailactivity_refresh:
        	// The fragment field is set on both paths of onCreate, so it is non-null once the menu
        	// exists.
        	fragment.forceRestore();
            break;

        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }
}
