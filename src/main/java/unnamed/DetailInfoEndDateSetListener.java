/*
 * Replaces the date of the fragment's end time with the picked date while keeping its time of day,
 * then applies the times and refreshes the time fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;

public final class DetailInfoEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DetailInfoFragment fragment;
	public DetailInfoEndDateSetListener(DetailInfoFragment detailinfofragment) {
        fragment = detailinfofragment;
    }

    public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // j + 1 turns the zero-based picker month into Joda's 1 to 12; hour, minute and second
        // come from the current end time, which must be set, and milliseconds become 0.
        DetailInfoFragment.assignEndTime(fragment, (new DateTime()).withDate(i, j + 1, k).withTime(DetailInfoFragment.getEndTime(fragment).getHourOfDay(), DetailInfoFragment.getEndTime(fragment).getMinuteOfHour(), DetailInfoFragment.getEndTime(fragment).getSecondOfMinute(), 0));
        DetailInfoFragment.applyTimes(fragment);
        DetailInfoFragment.refreshTimeFields(fragment);
    }
}
