/*
 * Base for rows with a map button: the constructor finds the button by id, and clickButton makes
 * it clickable and attaches a touch listener that carries this cell, the callback and the row
 * position.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ru.norlevex.AutoGRAPHDroid.R;

import unnamed.MapCellTouchListener;

public class MapCell {
	
	/**
	 * Exposed both as a public field and through getMapButton.
	 */
	public ImageView mapButton;
	private final Context context;
	
	public ImageView getMapButton() {
		return mapButton;
	}

	public MapCell(View view, Context context) {
		mapButton = (ImageView)view.findViewById(R.id.mapButton);		
		this.context = context;		
	}

	public void clickButton(IMapClickListener listener, int position) {
		mapButton.setClickable(true);
		mapButton.setOnTouchListener(new MapCellTouchListener(this, listener, position));
	}
	
}
