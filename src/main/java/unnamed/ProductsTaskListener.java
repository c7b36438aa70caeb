/*
 * Handles the product-list load for the purchase fragment. On success the list goes through
 * filterByPurchase before being shown; on failure the fragment shows its error view.
 */
package unnamed;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

public final class ProductsTaskListener implements IAsyncTaskListener<Product> {
	final PurchaseFragment fragment;

	public ProductsTaskListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDoneTask(final List<Product> result) {
		// filterByPurchase runs first, so updateProducts only ever receives the filtered list.
		PurchaseFragment.updateProducts(
			this.fragment,
			PurchaseFragment.filterByPurchase(this.fragment, result));
	}


	@Override
	public final void onFailureTask(final String error) {
		this.fragment.viewError();
	}
}
