/*
 * Turns one picked date into a whole-day range on the detail info fragment, then applies the times
 * and refreshes the time fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;

public final class DetailInfoDateRangeListener implements DatePickerDialog.OnDateSetListener {
	final DetailInfoFragment fragment;
	public DetailInfoDateRangeListener(DetailInfoFragment detailinfofragment) {
        fragment = detailinfofragment;
    }

    public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // The picker's month is zero-based, so index 2 becomes month 3; start is 00:00:00.000 and
        // end is 23:59:00.000 of that day, in the default time zone.
        DetailInfoFragment.assignStartTime(fragment, (new DateTime()).withDate(i, j + 1, k).withTime(0, 0, 0, 0));
        DetailInfoFragment.assignEndTime(fragment, (new DateTime()).withDate(i, j + 1, k).withTime(23, 59, 0, 0));
        DetailInfoFragment.applyTimes(fragment);
        DetailInfoFragment.refreshTimeFields(fragment);
    }
}
