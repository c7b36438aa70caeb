/*
 * Fills a stop row with its number and stop icon, one address with distance, start and end times,
 * and a duration shown in green.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class InfoStopCell extends InfoCellBase {
	
	public InfoStopCell(View view, Context context) {
		super(view, context);		
	}
	
	@Override
	public void populateFrom(InfoBase infoBase) {
		
		InfoStop infoStop = (InfoStop)infoBase;
		
		setNumberLabel(infoStop.getId(), R.drawable.ic_stop);		
		setAddressLabel(infoStop.getStartAddress(), infoStop.getStartAddressDistance());
		fromLabel.setText(StringFormatter.formatDateTime(infoStop.getStartDate()));
		toLabel.setText(StringFormatter.formatDateTime(infoStop.getEndDate()));
		setDurationLabel(infoStop.getDuration());
		
		// Colour is set on every bind, so the duration stays green on reused rows.
		durationLabel.setTextColor(context.getResources().getColor(R.color.secondary_text_green));
	}
	
}
