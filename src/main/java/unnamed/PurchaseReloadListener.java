/*
 * When the buy task reports success, asks the product manager to load the products again and
 * deliver them to the fragment's productsListener. Failure is ignored.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

public final class PurchaseReloadListener implements IAsyncBuyTaskListener {
	final PurchaseFragment fragment;

	public PurchaseReloadListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDoneBuy(final boolean success) {
		if (success) {
			PurchaseFragment.getProductManager(this.fragment).requestProducts(this.fragment.productsListener);
		}
	}
}
