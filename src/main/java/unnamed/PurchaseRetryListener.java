/*
 * On a successful result, starts a fresh product request through the fragment's productsListener.
 * An unsuccessful result does nothing.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

public final class PurchaseRetryListener implements IAsyncBuyTaskListener {
	final PurchaseFragment fragment;

	public PurchaseRetryListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDoneBuy(final boolean success) {
		if (success) {
			PurchaseFragment.getProductManager(this.fragment).requestProducts(this.fragment.productsListener);
		}
	}
}
