/*
 * Button handler that starts a billing request for the entry currently selected in
 * TestPurchaseActivity, using the entry's sku. Subscription entries go through
 * requestSubscription, and every other managed kind goes through requestPurchase.
 */
package unnamed;

import android.view.View;

import net.robotmedia.billing.BillingController;

import ru.norlevex.AutoGRAPHDroid.Activities.TestPurchaseActivity;
import ru.norlevex.AutoGRAPHDroid.auxiliary.CatalogEntry;

public final class PurchaseClickListener
  implements View.OnClickListener
{
  final TestPurchaseActivity activity;

  public PurchaseClickListener(TestPurchaseActivity activity2)
  {
    activity = activity2;
  }

  @Override
  public final void onClick(View view)
  {
    // Precondition: an entry must already be selected. Both branches pass the same true flag and
    // null final argument.
    if (TestPurchaseActivity.getSelectedEntry(activity).managed != CatalogEntry.Managed.SUBSCRIPTION)
    {
      BillingController.requestPurchase(activity, TestPurchaseActivity.getSelectedEntry(activity).sku, true, null);
      return;
    }
    BillingController.requestSubscription(activity, TestPurchaseActivity.getSelectedEntry(activity).sku, true, null);
  }
}
