/*
 * Compound view that shows a date on a button between previous-day and next-day buttons. Clicking
 * an arrow moves the held date one day, sets it to midnight, updates the button label and notifies
 * the registered ITimeChange listener. Clicking the date opens a DatePickerFragment that reports
 * to a TimeWidgetDateListener built around this widget. The static methods let code outside the
 * class read, replace and announce the private date.
 */
package ru.norlevex.AutoGRAPHDroid.Componets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.text.DateFormat;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DatePickerFragment;

import unnamed.TimeWidgetDateListener;

public class TimeWidget extends LinearLayout implements View.OnClickListener {
	
	private ITimeChange timeChangeListener;
	private Button dateButton;
	private ImageButton previousDayButton;
	private ImageButton nextDayButton;
	private DateTime date;
	
	public static DateTime getDate(TimeWidget widget) {
		return widget.date;
	}
	
	public static DateTime setDate(TimeWidget widget, DateTime date) {
		// Sets only the field; unlike setDateText, it leaves the button label unchanged.
		widget.date = date;
		return date;
	}
	
	public static void notifyTimeChangeFor(TimeWidget widget, DateTime time) {
		widget.notifyTimeChange(time);
	}
	
	public TimeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		
	}

	public TimeWidget(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		
		LayoutInflater layoutInflater = (LayoutInflater)
	            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.timewidget, this);
        
        dateButton = (Button) this.findViewById(R.id.timewidget_datebutton);
        previousDayButton = (ImageButton) this.findViewById(R.id.timewidget_previousbutton);
        nextDayButton = (ImageButton) this.findViewById(R.id.timewidget_nextbutton);
        
        // Starts at the current instant, not at midnight; the button text is not set here.
        date = new DateTime();
        
        dateButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
	}
	
	public void setOnTimeChangeListener(ITimeChange timeChangeListener){
		this.timeChangeListener = timeChangeListener;
	}
	 
	@Override
	public void onClick(View v) {
		int vId = v.getId();
        switch(vId){
	    	case R.id.timewidget_datebutton:
	    		DatePickerFragment fragment = new DatePickerFragment(date, new TimeWidgetDateListener(this));
	    		// Casts the context to SherlockFragmentActivity, so the widget must be hosted in
	    		// one or this click throws ClassCastException.
	    		fragment.show(((SherlockFragmentActivity)getContext()).getSupportFragmentManager(), "datePicker");
	    		break;
	    	case R.id.timewidget_nextbutton:
	    		// withTimeAtStartOfDay drops the time of day, so 14:30 on the 5th becomes 00:00 on
	    		// the 6th.
	    		date = this.date.plusDays(1).withTimeAtStartOfDay();
	    		setDateText(date);
	    		notifyTimeChange(date);
	    		break;
	    	case R.id.timewidget_previousbutton:
	    		date = this.date.minusDays(1).withTimeAtStartOfDay();
	    		setDateText(date);
	    		notifyTimeChange(date);
    			break;
        }
	}
	
	/**
	 * Also replaces the held date, so the value and its label change together; the label uses the
	 * default locale's long date format.
	 */
	public void setDateText(DateTime d){
		this.date = d;
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
		dateButton.setText(dateFormat.format(date.toDate()));	
	}
	
	private void notifyTimeChange(DateTime d){
		// With no listener registered, changes are not reported.
		if(timeChangeListener != null){
			timeChangeListener.onTimeChange(d);
		}
	}
	
}
