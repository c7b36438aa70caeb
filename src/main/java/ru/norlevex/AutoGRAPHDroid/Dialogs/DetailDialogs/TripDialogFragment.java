/*
 * Shows a trip in the detail dialog, with a motion icon and id header and ten rows: start, end,
 * total, motion and stop durations, maximum and average speed, distance, and the start and end
 * addresses. Rows with an empty key read as a continuation of the labeled row above them, so their
 * order in the list matters.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs;

import android.content.Context;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class TripDialogFragment extends DetailDialogFragment<InfoTrip> {

    public TripDialogFragment(InfoTrip trip, int layoutResId, IMapClickListener listener) {
        super(trip, layoutResId, listener);
    }

    @Override
    protected void createHeader(InfoTrip trip, Context context) {

        // An id of zero or below falls back to the current-stop icon and the stop-place label, as
        // in the other detail dialogs.
        icon.setImageDrawable(trip.getId() > 0 ?
                context.getResources().getDrawable(R.drawable.motion_icon) :
                context.getResources().getDrawable(R.drawable.stop_current_icon));
        name.setText(trip.getId() > 0 ? String.format("%d", trip.getId()) :
                context.getString(R.string.stop_place));
    }

    @Override
    protected ArrayList<KeyValue> buildData(InfoTrip trip, Context context) {
        ArrayList<KeyValue> data = new ArrayList<>();
        data.add(putData(context.getString(R.string.trip_time_start),
                StringFormatter.formatDateTime(trip.getStartDate())));
        data.add(putData(context.getString(R.string.trip_time_end),
                StringFormatter.formatDateTime(trip.getEndDate())));
        data.add(putData(context.getString(R.string.trip_duration),
                StringFormatter.formatPeriod(trip.getDuration())));

        data.add(putData(context.getString(R.string.trip_duration_trip),
                StringFormatter.formatPeriod(trip.getMotionDuration())));

        data.add(putData(context.getString(R.string.trip_duration_stop),
                StringFormatter.formatPeriod(trip.getStopDuration())));

        data.add(putData(context.getString(R.string.trip_max_speed),
                StringFormatter.formatMaxSpeedLabel(trip.getMaxSpeed())));

        // The empty key places average speed as an unlabeled row directly under the maximum-speed
        // row.
        data.add(putData("",StringFormatter.formatAvgSpeed(trip.getAvgSpeed())));
        // The distance row is the only one here with a color property.
        data.add(putData(context.getString(R.string.trip_distance),
                StringFormatter.formatDistance(trip.getDistance()), R.color.default_color));
        data.add(putData(context.getString(R.string.trip_location),
                StringFormatter.formatAddress(trip.getStartAddress(), (int)trip.getStartAddressDistance())));

        // End address as an unlabeled row after the start address; both distances are truncated
        // from double to int.
        data.add(putData("",StringFormatter.formatAddress(trip.getEndAddress(), (int)trip.getEndAddressDistance())));

        return data;
    }
}
