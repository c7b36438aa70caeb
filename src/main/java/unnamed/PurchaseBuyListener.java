/*
 * After a successful buy, refreshes the purchase fragment's products and restarts at the sign-in
 * screen. A failed buy changes nothing.
 */
package unnamed;

import android.content.Intent;

import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

public final class PurchaseBuyListener implements IAsyncBuyTaskListener {
	final PurchaseFragment fragment;

	public PurchaseBuyListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDoneBuy(final boolean success) {
		if (success) {
			// The products the fragment already holds are filtered again instead of being loaded
			// anew.
			PurchaseFragment.updateProducts(
				this.fragment,
				PurchaseFragment.filterByPurchase(this.fragment, PurchaseFragment.getProducts(this.fragment)));

			final Intent intent = new Intent(
				this.fragment.getSherlockActivity(),
				SignInActivity.class);
			// These flags start sign-in in a new task and clear the existing back stack, so Back
			// cannot return to the purchase screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.fragment.startActivity(intent);
		}
	}
}
