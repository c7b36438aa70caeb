/*
 * Dialog fragment that opens a time picker set to a DateTime's hour and minute and passes the
 * chosen time to the listener it was given. setRetainInstance keeps this instance and its fields
 * across configuration changes.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.actionbarsherlock.app.SherlockDialogFragment;

import org.joda.time.DateTime;

public class TimePickerFragment extends SherlockDialogFragment implements TimePickerDialog.OnTimeSetListener {

	private DateTime time;
	private final TimePickerDialog.OnTimeSetListener listener;
	
	public TimePickerFragment(DateTime time, TimePickerDialog.OnTimeSetListener listener){
		super();
		setRetainInstance(true);
		this.time = time;
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses 24-hour mode when the device's time format setting asks for it.
		TimePickerDialog timePicker = new TimePickerDialog(
					getSherlockActivity(),
					this, 
					time.getHourOfDay(),
					time.getMinuteOfHour(),
					DateFormat.is24HourFormat(getSherlockActivity()));
		
		return timePicker;
	}
	
	 @Override
	 public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Only the hour and minute are reported; the listener must combine them with a date.
		listener.onTimeSet(view, hourOfDay, minute);
	 }
}
