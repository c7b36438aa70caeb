/*
 * Shows a stop in the detail dialog, with a parking icon and its id, or the current-stop icon and
 * stop-place label when the id is not positive. Its four rows put the location before the
 * duration, and only the duration row carries a color property.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs;

import android.content.Context;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class StopDialogFragment extends DetailDialogFragment<InfoStop> {
    public StopDialogFragment(InfoStop stop, int layoutResId, IMapClickListener listener) {
        super(stop, layoutResId, listener);
    }

    @Override
    protected void createHeader(InfoStop stop, Context context) {

        // For example id 0 gives stop_current_icon with the stop_place text, while id 42 gives
        // parking_icon with the text "42".
        icon.setImageDrawable(stop.getId() > 0 ?
                context.getResources().getDrawable(R.drawable.parking_icon) :
                context.getResources().getDrawable(R.drawable.stop_current_icon));
        name.setText(stop.getId() > 0 ? String.format("%d", stop.getId()) :
                context.getString(R.string.stop_place));
    }

    @Override
    protected ArrayList<KeyValue> buildData(InfoStop stop, Context context) {
        ArrayList<KeyValue> data = new ArrayList<>();
        data.add(putData(context.getString(R.string.trip_time_start),
                StringFormatter.formatDateTime(stop.getStartDate())));
        data.add(putData(context.getString(R.string.trip_time_end),
                StringFormatter.formatDateTime(stop.getEndDate())));

        // Start address only, with the double distance truncated to int.
        data.add(putData(context.getString(R.string.trip_location),
                StringFormatter.formatAddress(stop.getStartAddress(), (int)stop.getStartAddressDistance())));
        // Duration comes last here, unlike the other detail dialogs, and alone carries
        // default_color.
        data.add(putData(context.getString(R.string.trip_duration),
                StringFormatter.formatPeriod(stop.getDuration()), R.color.default_color));

        return data;
    }
}
