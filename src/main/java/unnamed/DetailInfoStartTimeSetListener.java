/*
 * Replaces the hour and minute of the fragment's start time with the picked values while keeping
 * its date, then applies the times and refreshes the time fields.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;

public final class DetailInfoStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final DetailInfoFragment fragment;
	public DetailInfoStartTimeSetListener(DetailInfoFragment detailinfofragment) {
        fragment = detailinfofragment;
    }

    public final void onTimeSet(TimePicker timepicker, int i, int j) {
        // Year, month and day come from the current start time, which must be set; seconds and
        // milliseconds become 0, so picking 8 and 5 gives 08:05:00.000 on that date.
        DetailInfoFragment.assignStartTime(fragment, (new DateTime()).withDate(DetailInfoFragment.getStartTime(fragment).getYear(), DetailInfoFragment.getStartTime(fragment).getMonthOfYear(), DetailInfoFragment.getStartTime(fragment).getDayOfMonth()).withTime(i, j, 0, 0));
        DetailInfoFragment.applyTimes(fragment);
        DetailInfoFragment.refreshTimeFields(fragment);
    }
}
