/*
 * Dialog fragment that opens a date picker set to a Joda DateTime and forwards the chosen date to
 * the listener it was given. setRetainInstance keeps this instance and its fields across
 * configuration changes.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.actionbarsherlock.app.SherlockDialogFragment;

import org.joda.time.DateTime;

public class DatePickerFragment extends SherlockDialogFragment implements DatePickerDialog.OnDateSetListener{
	
	private DateTime dateTime;
	private DatePickerDialog.OnDateSetListener listener;
	
	public DatePickerFragment(DateTime dateTime, DatePickerDialog.OnDateSetListener listener){
		super();
		setRetainInstance(true);
		this.dateTime = dateTime;
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DatePickerDialog datePickerDialog = new DatePickerDialog( getSherlockActivity(), this,
				dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
		
		return datePickerDialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The values pass through unchanged, so monthOfYear stays 0-based for the listener.
		listener.onDateSet(view, year, monthOfYear, dayOfMonth);
	}

}
