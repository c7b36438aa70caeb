/*
 * Binds one stop to a map button, so a click asks the detail stop fragment to show that stop on
 * the map.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailStopFragment;

public final class StopMapClickListener implements IMapClickListener {
	final DetailStopFragment fragment;
	final InfoStop stop;

	public StopMapClickListener(DetailStopFragment detailstopfragment, InfoStop is) {
        fragment = detailstopfragment;
        stop = is;
    }

    /**
     * The button index is ignored; the stop fixed at construction decides what is shown.
     */
    public final void clickMapButton(int i) {
        DetailStopFragment.showStopOnMap(fragment, stop);
    }
}
