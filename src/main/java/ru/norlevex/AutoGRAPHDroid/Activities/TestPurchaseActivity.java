/*
 * Runs an in-app billing test screen: a spinner of CatalogEntry.CATALOG items, a buy button and a
 * list of product ids already purchased. An observer is registered with BillingController in
 * onCreate and removed in onDestroy. Billing support is checked at start, and the buy button stays
 * disabled until onBillingChecked reports support. The owned list is rebuilt from
 * BillingController's locally stored transactions at start and on every purchase state change. The
 * selected catalog entry lives in a private field reached through static accessors.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.auxiliary.CatalogAdapter;
import ru.norlevex.AutoGRAPHDroid.auxiliary.CatalogEntry;

import unnamed.CatalogSelectionListener;
import unnamed.PurchaseClickListener;
import unnamed.TestPurchaseBillingObserver;

public class TestPurchaseActivity extends SherlockActivity {
	private CatalogEntry selectedEntry; 
	private Spinner catalogSpinner;
	private CatalogAdapter catalogAdapter;
	private ListView catalogList;
	private Button buyButton;
	
	/**
	 * Created first in onCreate because it is registered before the support checks.
	 */
	private AbstractBillingObserver billingObserver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        billingObserver = new TestPurchaseBillingObserver(this, this);
		
		// Setup user interface
		setContentView(R.layout.test_purchases);
		
		buyButton = (Button) findViewById(R.id.buy_button);
		// Stays disabled until onBillingChecked confirms billing is supported.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(new PurchaseClickListener(this));
		
		catalogSpinner = (Spinner) findViewById(R.id.catalog_spinner);
		catalogAdapter = new CatalogAdapter(this, CatalogEntry.CATALOG);
		catalogSpinner.setAdapter(catalogAdapter);
		catalogSpinner.setOnItemSelectedListener(new CatalogSelectionListener(this));
        
        catalogList = (ListView) findViewById(R.id.catalog_list);

		// Registered before the support checks, so their results can reach the observer.
		BillingController.registerObserver(billingObserver);
	    BillingController.checkBillingSupported(this);
	    BillingController.checkSubscriptionSupported(this);

	    // Show owned items from the local storage
	    refreshOwnedItems();
    }

	/**
	 * With support, transactions are restored only if the observer has not yet done so, and buying
	 * is enabled; without support, dialog id 2 is shown and the button stays disabled.
	 */
	public void onBillingChecked(boolean supported) {
		if (supported) {
			if (!billingObserver.isTransactionsRestored()) {
				BillingController.restoreTransactions(this);
				Toast.makeText(this, R.string.restoring_transactions, Toast.LENGTH_LONG).show();
			}
			buyButton.setEnabled(true);
		} else {
			showDialog(2);
		}
	}

	
	public void onSubscriptionChecked(boolean supported) {
		// Do nothing
	}

	/**
	 * Any state change rebuilds the whole owned list from local storage rather than updating only
	 * the one item.
	 */
	public void onPurchaseStateChanged(String itemId, PurchaseState state) {
		Log.i("Dungeons", "onPurchaseStateChanged() itemId: " + itemId);
		refreshOwnedItems();
	}

	public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
		// Do nothing
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 2 builds a dialog; any other id returns null.
		switch (id) {
		case 2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2
					.setTitle(R.string.google_play_payments_dialog)
					.setIcon(android.R.drawable.stat_sys_warning)
					.setMessage(R.string.your_device_does_not_support_payments_dialog)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, null);
			dialog = builder2.create();
			break;
		}
		return dialog;
	}

	/**
	 * Gets the items owned by the player from the local storage and updates the
	 * list adapter associated with the store screen.
	 */
	private void refreshOwnedItems() {
		// Only transactions in the PURCHASED state count; a product with two purchased
		// transactions appears twice.
		List<Transaction> txs = BillingController.getTransactions(this);
		List<String> items = new ArrayList<String>();
		for (Transaction transaction : txs) {
			if (transaction.purchaseState == PurchaseState.PURCHASED) {
				items.add(transaction.productId);
			}
		}
		
		// The same list feeds both the catalog adapter's owned set and a new list adapter for the
		// owned list.
		catalogAdapter.setOwnedItems(items);
		ArrayAdapter<String> l = new ArrayAdapter<String>(this, R.layout.catalog, R.id.title, items);
		catalogList.setAdapter(l);
	}

	/**
	 * @param activity the activity
	 * @return the selectedEntry
	 */
	public static CatalogEntry getSelectedEntry(TestPurchaseActivity activity) {
		return activity.selectedEntry;
	}
	
	/**
	 * @param activity the activity
	 * @param entry the selectedEntry to set
	 * @return the set entry
	 */
	public static CatalogEntry setSelectedEntry(TestPurchaseActivity activity, CatalogEntry entry) {
		activity.selectedEntry = entry;
		return entry;
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate and runs before super.
		BillingController.unregisterObserver(billingObserver);
		super.onDestroy();
	}
}
