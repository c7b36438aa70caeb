/*
 * Fills a trip row: shared fields go through the base setters, then the trip-only figures (motion
 * time, stop time, distance, maximum and average speed) are each written only when the layout has
 * that view. Distance is an int and the speeds are doubles, and all of them are turned into text
 * by StringFormatter.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoTrip;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class InfoTripCell extends InfoCellBase {
	
	protected TextView motionDurationLabel;
	protected TextView stopDurationLabel;
	protected TextView maxSpeedLabel;
	protected TextView avgSpeedLabel;
	
	/**
	 * Looks up the trip-only views; any of them is null when the inflated layout lacks that id,
	 * which is why populateFrom checks each one.
	 */
	public InfoTripCell(View view, Context context) {
		super(view, context);				
		motionDurationLabel = (TextView)view.findViewById(R.id.runningTimeTextView);
		stopDurationLabel = (TextView)view.findViewById(R.id.stopTimeTextView);
		maxSpeedLabel = (TextView)view.findViewById(R.id.maxSpeedTextView);
		avgSpeedLabel = (TextView)view.findViewById(R.id.avgSpeedTextView);
	}
	
	@Override
	public void populateFrom(InfoBase infoBase) {
		
		InfoTrip infoTrip = (InfoTrip)infoBase;   		
		setNumberLabel(infoTrip.getId(),R.drawable.ic_trip);
		setStartAddressLabel(infoTrip.getStartAddress(), infoTrip.getStartAddressDistance());
		setEndAddressLabel(infoTrip.getEndAddress(),infoTrip.getEndAddressDistance());
		fromLabel.setText(StringFormatter.formatDateTime(infoTrip.getStartDate()));
		toLabel.setText(StringFormatter.formatDateTime(infoTrip.getEndDate()));
		setDurationLabel(infoTrip.getDuration());
		
		// Both motion and stop times are Periods, formatted by their own StringFormatter methods.
		Period motionDuraation = infoTrip.getMotionDuration();
		if (motionDurationLabel != null) {
			motionDurationLabel.setText(StringFormatter.formatMotionDuration(motionDuraation));
		}		       		
		
		Period stopDuration = infoTrip.getStopDuration();
		if (stopDurationLabel != null) {
			stopDurationLabel.setText(StringFormatter.formatStopDuration(stopDuration));
		}
		
		// distanceLabel is the base class view found by R.id.distance.
		int distance = infoTrip.getDistance();
		if (distanceLabel != null) {
			distanceLabel.setText(StringFormatter.formatDistance(distance));
		}
		
		double maxSpeed = infoTrip.getMaxSpeed();
		if (maxSpeedLabel != null) {
			maxSpeedLabel.setText(StringFormatter.formatMaxSpeedLabel(maxSpeed));
		}
		
		double avgSpeed = infoTrip.getAvgSpeed();
		if (avgSpeedLabel != null) {
			avgSpeedLabel.setText(StringFormatter.formatAvgSpeed(avgSpeed));			
		}	
		
		distanceLabel.setTextColor(
				context.getResources().getColor(R.color.secondary_text_green));
		
	}

}
