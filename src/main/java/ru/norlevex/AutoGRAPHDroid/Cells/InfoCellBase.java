/*
 * Base for the stop, trip, refill and checkpoint rows. The constructor finds every shared view by
 * id, and each subclass casts the InfoBase in populateFrom and fills the views through the
 * protected setters here. Several setters skip their view when it is null, so layouts that lack a
 * view can still use these classes. Both addressLabel and startAddressLabel are looked up with the
 * same id.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

import unnamed.InfoCellTouchListener;

public abstract class InfoCellBase{
	
	protected TextView numberButton;
	protected ImageView cellTypeImageView;
	protected ImageView summaryImageView;
	protected ImageView mapButton;
	protected TextView fromLabel;
	protected TextView toLabel;
	protected TextView addressLabel;
	protected TextView startAddressLabel;
	protected TextView endAddressLabel;
	protected TextView durationLabel;
	protected TextView distanceLabel;
	protected final Context context;
		
	public InfoCellBase(View view, Context context){
		numberButton = (TextView)view.findViewById(R.id.rightButton);
		cellTypeImageView = (ImageView)view.findViewById(R.id.leftImage);
		summaryImageView = (ImageView)view.findViewById(R.id.summaryImg);
		mapButton = (ImageView)view.findViewById(R.id.mapButton);
		
		fromLabel = (TextView)view.findViewById(R.id.fromLabel);
		toLabel = (TextView)view.findViewById(R.id.toLabel);
		addressLabel = (TextView)view.findViewById(R.id.startAddress);
		// Same id as addressLabel, so setAddressLabel and setStartAddressLabel write into the same
		// TextView.
		startAddressLabel = (TextView)view.findViewById(R.id.startAddress);
		endAddressLabel = (TextView)view.findViewById(R.id.endAddress);
		durationLabel = (TextView)view.findViewById(R.id.videoDuration);
		distanceLabel = (TextView)view.findViewById(R.id.distance);
		
		this.context = context;
		// Static setter, so the Context from the most recently built cell is the one
		// StringFormatter holds.
		StringFormatter.setContext(context);
	}
	
	/**
	 * Implementations cast to their own concrete type, so passing a different InfoBase subtype
	 * throws ClassCastException.
	 */
	public abstract void populateFrom(InfoBase infoBase);

	/**
	 * An id of -1 marks a summary row: the number is hidden with GONE and the summary image shown;
	 * any other id is shown with a trailing space, e.g. 3 gives "3 ", and the summary image is
	 * hidden. Both branches set the type icon and the visibility of both views, so a reused row is
	 * fully reset.
	 */
	protected void setNumberLabel(int id, int drawable) {
		if (id == -1) {
			numberButton.setText("");
			numberButton.setVisibility(View.GONE);
			summaryImageView.setVisibility(View.VISIBLE);
			cellTypeImageView.setImageDrawable
			(context.getResources().getDrawable(drawable));
		}
		else {
			numberButton.setVisibility(View.VISIBLE);
			numberButton.setText(String.format("%d ", id));
			cellTypeImageView.setImageDrawable
			(context.getResources().getDrawable(drawable));
			summaryImageView.setVisibility(View.GONE);
		}				
	}
	
	protected void setDurationLabel(Period duration) {
		String dur = StringFormatter.formatPeriod(duration);
		durationLabel.setText(dur);					
	}
	
	
	/**
	 * The distance is truncated toward zero by the int cast before formatting, e.g. 152.9 becomes
	 * 152.
	 */
	protected void setAddressLabel(String address, double distance) { 		 
		if (addressLabel != null) {
			String label = StringFormatter.formatAddress(address, (int)distance);
			addressLabel.setText(label);				
		}    		       		
	}

	protected void setEndAddressLabel(String address, double distance) { 	 
		if (endAddressLabel != null) {
			String label = StringFormatter.formatAddress(address, (int)distance);
			endAddressLabel.setText(label);				
		}    		       		
	}
	
	protected void setStartAddressLabel(String address, double distance) { 
		if (startAddressLabel != null) {
			String label = StringFormatter.formatAddress(address, (int)distance);
			startAddressLabel.setText(label);				
		}    		       		
	}
	
	/**
	 * Makes the map button clickable and routes its touches to a listener built from this cell,
	 * the callback and the row position; call it on every bind so a reused row reports its current
	 * position, not an old one.
	 */
	public void clickButton(IMapClickListener listener, int position) {
		
		mapButton.setClickable(true);
		mapButton.setOnTouchListener(new InfoCellTouchListener(this, listener, position));	
	}
	
}
