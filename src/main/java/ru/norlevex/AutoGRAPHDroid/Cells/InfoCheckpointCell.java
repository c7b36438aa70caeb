/*
 * Fills a checkpoint row with its number and checkpoint icon, duration, green name, start and end
 * times, and start and end addresses with their distances, all through the base class setters.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class InfoCheckpointCell extends InfoCellBase {
	
	protected TextView nameLabel;
	
	public InfoCheckpointCell(View view, Context context) {
		super(view, context);
		nameLabel = (TextView)view.findViewById(R.id.name);
	}
	
	@Override
	public void populateFrom(InfoBase infoBase) {
		
		// Throws ClassCastException if the item is not a Checkpoint.
		Checkpoint checkpoint = (Checkpoint)infoBase;
				
		setNumberLabel(checkpoint.getId(), R.drawable.ic_checkpoint);
		setDurationLabel(checkpoint.getDuration());		
		setNameLabel(checkpoint.getName());
		fromLabel.setText(StringFormatter.formatDateTime(checkpoint.getStartDate()));
		toLabel.setText(StringFormatter.formatDateTime(checkpoint.getEndDate()));       		
		setStartAddressLabel(checkpoint.getStartAddress(),checkpoint.getStartAddressDistance());
		setEndAddressLabel(checkpoint.getEndAddress(),checkpoint.getEndAddressDistance());
	}

	/**
	 * The name is always green, whatever the checkpoint's state.
	 */
	public void setNameLabel(String text) {
		nameLabel.setTextColor(context.getResources().getColor(R.color.secondary_text_green));
		nameLabel.setText(text);
	}
	
	/**
	 * This overload swaps the view reference rather than setting text, so later populateFrom calls
	 * write the name into the given view.
	 */
	public void setNameLabel(TextView nameLabel) {
		this.nameLabel = nameLabel;
	}
	
}
