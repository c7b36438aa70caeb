/*
 * Binds one Car to a list row. The constructor looks up the row's views once, and populateFrom
 * fills them each time a car is shown, so every view must be reset on each call because a row can
 * be reused for another car. The constructor also passes its Context to ContentManager and
 * StringFormatter through static members before populateFrom asks them for icons and text. Name,
 * state colour, tinted icon, optional backlayer, last time, address and speed are set in that
 * order.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Content.ContentManager;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarState;
import ru.norlevex.AutoGRAPHDroid.Utils.ColorFilterGenerator;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;
import ru.norlevex.AutoGRAPHDroid.Utils.StringUtils;

public class CarCell extends MapCell {
		
	private TextView nameLabel;
	private TextView addressLabel;
	private ImageView iconImageView;
	private ImageView backlayerImageView;
	private TextView lastTimeLabel, speedLabel;
	/**
	 * Kept so populateFrom can look up colour and string resources.
	 */
	private final Context context2;
	
	public CarCell(View view, Context context) {
		super(view, context);
		nameLabel = (TextView)view.findViewById(R.id.carName);
		addressLabel = (TextView)view.findViewById(R.id.carAddress);
		iconImageView = (ImageView)view.findViewById(R.id.vehicleImg);
		backlayerImageView = (ImageView)view.findViewById(R.id.vehicleBackImg);
		lastTimeLabel = (TextView)view.findViewById(R.id.carTime);
		speedLabel = (TextView)view.findViewById(R.id.carSpeed); 
		context2 = context;
		// These are shared statics, so each newly built cell overwrites them and they hold
		// whichever Context was passed most recently.
		ContentManager.context = context;
		StringFormatter.setContext(context);
	}
	
	public void populateFrom(Car car) {
				
		// Tint used when the car or its backlayer has no colour string.
		final int DEFAULT_COLOR = Color.RED;			
		
		// An unnamed car shows its serial instead, e.g. name null or "" with serial 1234 gives
		// "1234".
		String label = StringUtils.nullOrEmpty(car.getName())
				? String.format("%d", car.getSerial())
				: car.getName();
				
		nameLabel.setText(label);		
		
		// Only the time label's colour changes here; a state with no case leaves the colour from
		// whatever car this row showed before.
		switch (car.getState()) {
			case OK: 
				lastTimeLabel.setTextColor(context2.getResources().getColor(R.color.secondary_text_green));
				break;
			case WARN:
				lastTimeLabel.setTextColor(context2.getResources().getColor(R.color.secondary_text_yellow));
				break;
			case FAIL:
				lastTimeLabel.setTextColor(context2.getResources().getColor(R.color.secondary_text_red));
				break;
			case NODATA:
				lastTimeLabel.setTextColor(context2.getResources().getColor(R.color.secondary_text_gray));
				break;				
		}
		
		String icon = car.getIcon();
		String color = car.getColor();
		// newDrawable().mutate() gives this row its own drawable, so the colour filter set below
		// does not tint other drawables sharing the same icon's constant state.
		Drawable img = ContentManager.getIconCar(icon).getConstantState().newDrawable().mutate();
		// Colours arrive without a leading '#', so "00FF00" is parsed as "#00FF00";
		// Color.parseColor throws IllegalArgumentException on text it cannot read.
		img.setColorFilter
		(ColorFilterGenerator.adjustColor(color == null || color.isEmpty() 
									? DEFAULT_COLOR 
									: Color.parseColor('#' + color)));
		iconImageView.setImageDrawable(img);
		
		
		//Car backlayer
		String backlayer = car.getBacklayer();
		String backlayerColor = car.getBacklayerColor();
		
		// GONE removes the backlayer from layout entirely; the else branch must set VISIBLE again
		// because a reused row may have hidden it for a previous car.
		if(StringUtils.nullOrEmpty(backlayer)) {
			backlayerImageView.setVisibility(View.GONE);
		}
		else {
			backlayerImageView.setVisibility(View.VISIBLE);
			// Same copy-and-mutate step as the main icon, so the backlayer tint stays local to
			// this row.
			Drawable backImg = ContentManager.getIconCar(backlayer).getConstantState().newDrawable().mutate();
			backImg.setColorFilter(ColorFilterGenerator.adjustColor(StringUtils.nullOrEmpty(backlayerColor)
										? DEFAULT_COLOR 
										: Color.parseColor('#' + backlayerColor)));
			backlayerImageView.setImageDrawable(backImg);
		}
		
		
		//Time
		DateTime lastTime = car.getLastTime();
		lastTimeLabel.setText(StringFormatter.formatLastTime(lastTime));
		
		// Address
		String address = car.getAddress();
		int dist = car.getLastAddressDist();
		String source = car.getLastAddressSource();
		addressLabel.setText(StringFormatter.formatAddress(address, dist, source));
		
		// Speed
		double speed = car.getSpeed();
		CarState carState = car.getState();

		// A speed of -1 marks no reading, and the NODATA state blanks the label even when a speed
		// is present; 0 shows the localised stop text, any other value is formatted, e.g. 42.5
		// with state OK goes to formatSpeed.
		if (speed == -1 || carState == CarState.NODATA)
			speedLabel.setText("");
		else if (speed == 0)
			speedLabel.setText(context2.getResources().getString(R.string.stop));
		else {
			speedLabel.setText(StringFormatter.formatSpeed(speed));
			
		}       		       		
	
	}
	
}
