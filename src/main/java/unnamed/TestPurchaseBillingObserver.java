/*
 * Connects the billing library's observer callbacks to TestPurchaseActivity. The library's base
 * class gets a plain Activity in its constructor, while the test activity receives every report
 * through the method of the same name.
 */
package unnamed;

import android.app.Activity;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import ru.norlevex.AutoGRAPHDroid.Activities.TestPurchaseActivity;

/**
 * Billing observer of the billing test screen: passes every report on to the activity's handlers.
 */
public final class TestPurchaseBillingObserver extends AbstractBillingObserver {

    final TestPurchaseActivity activity;

    /**
     * The two activity parameters are separate: ac goes to the base observer, and the other one
     * receives the forwarded callbacks.
     */
    public TestPurchaseBillingObserver(TestPurchaseActivity testPurchaseActivity, Activity ac) {
        super(ac);
        activity = testPurchaseActivity;
    }

    public final void onBillingChecked(boolean flag) {
        activity.onBillingChecked(flag);
    }

    /**
     * The sku string and the new purchase state are passed on unchanged.
     */
    public final void onPurchaseStateChanged(String s, Transaction.PurchaseState purchasestate) {
        activity.onPurchaseStateChanged(s, purchasestate);
    }

    public final void onRequestPurchaseResponse(String s, net.robotmedia.billing.BillingRequest.ResponseCode respCode) {
        activity.onRequestPurchaseResponse(s, respCode);
    }

    public final void onSubscriptionChecked(boolean flag) {
        activity.onSubscriptionChecked(flag);
    }
}
