/*
 * Stand-in for the in-app billing library's observer base (not served by any registry), written
 * from this project's callers: BillingController reports to the abstract methods, and the observer
 * remembers whether transactions have been restored since it was made.
 */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.model.Transaction.PurchaseState;

public abstract class AbstractBillingObserver {

    private boolean transactionsRestored;

    public AbstractBillingObserver(Activity activity) {
    }

    public abstract void onBillingChecked(boolean supported);

    public abstract void onSubscriptionChecked(boolean supported);

    public abstract void onPurchaseStateChanged(String itemId, PurchaseState state);

    public abstract void onRequestPurchaseResponse(String itemId, ResponseCode response);

    public void onTransactionsRestored() {
        transactionsRestored = true;
    }

    public boolean isTransactionsRestored() {
        return transactionsRestored;
    }
}
