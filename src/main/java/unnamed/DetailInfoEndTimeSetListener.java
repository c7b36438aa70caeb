/*
 * Replaces the hour and minute of the fragment's end time with the picked values while keeping its
 * date, then applies the times and refreshes the time fields.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;

public final class DetailInfoEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DetailInfoFragment fragment;
    public DetailInfoEndTimeSetListener(DetailInfoFragment detailinfofragment) {
        fragment = detailinfofragment;
    }

    public final void onTimeSet(TimePicker timepicker, int i, int j) {
        // Year, month and day come from the current end time, which must be set; seconds and
        // milliseconds become 0, so picking 14 and 30 gives 14:30:00.000 on that date.
        DetailInfoFragment.assignEndTime(fragment, (new DateTime()).withDate(DetailInfoFragment.getEndTime(fragment).getYear(), DetailInfoFragment.getEndTime(fragment).getMonthOfYear(), DetailInfoFragment.getEndTime(fragment).getDayOfMonth()).withTime(i, j, 0, 0));
        DetailInfoFragment.applyTimes(fragment);
        DetailInfoFragment.refreshTimeFields(fragment);
    }
}
