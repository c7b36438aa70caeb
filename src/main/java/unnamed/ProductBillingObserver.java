/*
 * Forwards in-app billing callbacks to the product manager: the billing check result, purchase
 * state changes and purchase request responses each go to the manager method of the same name,
 * while the subscription check result is ignored.
 */
package unnamed;

import android.app.Activity;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import ru.norlevex.AutoGRAPHDroid.Services.ProductManager;

public final class ProductBillingObserver extends AbstractBillingObserver {

    final ProductManager productManager;

    public ProductBillingObserver(ProductManager productmanager, Activity ac) {
        // The activity is handed to the base observer.
        super(ac);
        productManager = productmanager;
    }

    public final void onBillingChecked(boolean flag) {
        productManager.onBillingChecked(flag);
    }

    public final void onPurchaseStateChanged(String s, Transaction.PurchaseState purchasestate) {
        productManager.onPurchaseStateChanged(s, purchasestate);
    }

    public final void onRequestPurchaseResponse(String s, net.robotmedia.billing.BillingRequest.ResponseCode respCode) {
        productManager.onRequestPurchaseResponse(s, respCode);
    }

    public final void onSubscriptionChecked(boolean flag) {
    }
}
