/*
 * Shows a refill in the detail dialog. The header icon tells apart a positive amount, a
 * non-positive amount and a non-positive id, and the rows list times, duration, fuel amount and
 * start address. The sign of the amount also picks the color property of the fuel row.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs;

import android.content.Context;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class RefillDialogFragment extends DetailDialogFragment<Refill> {

    public RefillDialogFragment(Refill trip, int layoutResId, IMapClickListener listener) {
        super(trip, layoutResId, listener);
    }

    @Override
    protected void createHeader(Refill refill, Context context) {

        // Nested choice: id > 0 and amount > 0 gives the check icon, id > 0 and amount <= 0 gives
        // the dash icon, and id <= 0 gives the current-stop icon whatever the amount. For example
        // id 5 with amount -3 shows the dash icon.
        icon.setImageDrawable(refill.getId() > 0 ?
                (refill.getAmount() > 0 ?
                        context.getResources().getDrawable(R.drawable.check_icon) :
                        context.getResources().getDrawable(R.drawable.dash_icon)) :
                context.getResources().getDrawable(R.drawable.stop_current_icon));
        name.setText(refill.getId() > 0 ? String.format("%d", refill.getId()) :
                 context.getString(R.string.stop_place));
    }

    @Override
    protected ArrayList<KeyValue> buildData(Refill refill, Context context) {
        ArrayList<KeyValue> data = new ArrayList<>();
        data.add(putData(context.getString(R.string.trip_time_start),
                StringFormatter.formatDateTime(refill.getStartDate())));
        data.add(putData(context.getString(R.string.trip_time_end),
                StringFormatter.formatDateTime(refill.getEndDate())));
        data.add(putData(context.getString(R.string.trip_duration),
                StringFormatter.formatPeriod(refill.getDuration())));

        // A positive amount gets default_color; zero or a negative amount gets state_fail_color,
        // the same cases that show the dash icon in the header.
        data.add(putData(context.getString(R.string.fuel_amount),
                StringFormatter.formatRefill(refill.getAmount()), refill.getAmount()> 0 ? R.color.default_color : R.color.state_fail_color));
        // Only the start address is listed, with its distance truncated to int; a refill gets no
        // end-address row.
        data.add(putData(context.getString(R.string.trip_location),
                StringFormatter.formatAddress(refill.getStartAddress(), (int)refill.getStartAddressDistance())));

        return data;
    }
}
