/*
 * Binds one refill to a map button, so a click asks the detail refill fragment to show that refill
 * on the map.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailRefillFragment;

public final class RefillMapClickListener implements IMapClickListener {
	final DetailRefillFragment fragment;
	final Refill refill;

	public RefillMapClickListener(DetailRefillFragment detailrefillfragment, Refill rf) {
        fragment = detailrefillfragment;
        refill = rf;
    }
    /**
     * The button index is ignored; the refill fixed at construction decides what is shown.
     */
    public final void clickMapButton(int i) {
    	DetailRefillFragment.showRefillOnMap(fragment, refill);
    }
}
