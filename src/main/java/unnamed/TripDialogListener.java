/*
 * Handles a map-button click on a trip by asking the detail fragment to show the stored trip on
 * its map.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailTripFragment;

public final class TripDialogListener implements IMapClickListener {
	final InfoTrip trip;
	final DetailTripFragment fragment;

	public TripDialogListener(final DetailTripFragment fragment, final InfoTrip trip) {
		this.fragment = fragment;
		this.trip = trip;
	}


	@Override
	public final void clickMapButton(final int resId) {
		// The clicked resource id is ignored, so every click shows the same trip.
		DetailTripFragment.showTripOnMap(this.fragment, this.trip);
	}
}
