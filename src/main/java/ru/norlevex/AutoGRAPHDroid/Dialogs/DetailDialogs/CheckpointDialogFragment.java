/*
 * Shows a checkpoint in the shared detail dialog: a header icon and title chosen by whether the id
 * is positive, then six key/value rows of start and end time, duration, object name and start and
 * end addresses. The base class binds icon and name before it calls createHeader and then
 * buildData, so both hooks rely on those views already being set.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs;

import android.content.Context;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class CheckpointDialogFragment extends DetailDialogFragment<Checkpoint> {
    public CheckpointDialogFragment(Checkpoint checkpoint, int layoutResId, IMapClickListener listener) {
        super(checkpoint, layoutResId, listener);
    }

    @Override
    protected void createHeader(Checkpoint checkpoint, Context context) {

        // A positive id picks the marker drawable and shows the id as text. Zero or a negative id
        // falls back to the current-stop icon and the stop_place string, so id 0 shows the
        // localized stop-place label instead of "0".
        icon.setImageDrawable(checkpoint.getId() > 0 ?
                context.getResources().getDrawable(R.drawable.icon_marker_5) :
                context.getResources().getDrawable(R.drawable.stop_current_icon));
        name.setText(checkpoint.getId() > 0 ? String.format("%d", checkpoint.getId()) :
                context.getString(R.string.stop_place));
    }

    @Override
    protected ArrayList<KeyValue> buildData(Checkpoint checkpoint, Context context) {
        ArrayList<KeyValue> data = new ArrayList<>();
        data.add(putData(context.getString(R.string.trip_time_start),
                StringFormatter.formatDateTime(checkpoint.getStartDate())));
        data.add(putData(context.getString(R.string.trip_time_end),
                StringFormatter.formatDateTime(checkpoint.getEndDate())));
        data.add(putData(context.getString(R.string.trip_duration),
                StringFormatter.formatPeriod(checkpoint.getDuration())));

        // Only the object-name row carries a color property (default_color); the other rows use
        // the two-argument putData and leave property at its default.
        data.add(putData(context.getString(R.string.map_object), checkpoint.getName(), R.color.default_color));
        data.add(putData(context.getString(R.string.trip_location),
                StringFormatter.formatAddress(checkpoint.getStartAddress(), (int)checkpoint.getStartAddressDistance())));

        // The empty key puts the end address on a second, unlabeled row under the location row.
        // Distances are cast from double to int, dropping the fraction, so 12.9 becomes 12.
        data.add(putData("", StringFormatter.formatAddress(checkpoint.getEndAddress(), (int)checkpoint.getEndAddressDistance())));

        return data;
    }
}
