/*
 * Supplies the trip row layout and wraps a given view and context in an InfoTripCell.
 */
package ru.norlevex.AutoGRAPHDroid.Cells.Builders;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoTripCell;

public class InfoTripCellBuilder implements IInfoCellBuilder<InfoTripCell>  {
	
	/**
	 * Takes no arguments because the builder holds no state.
	 */
	public InfoTripCellBuilder(){
	}
	@Override
	public int getLayout() {
		return R.layout.listview_infotrip;
	}

	@Override
	public InfoTripCell create(View view, Context context) {
		return new InfoTripCell(view, context);
	}

}
