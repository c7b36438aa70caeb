package ru.norlevex.AutoGRAPHDroid.Cells.Builders;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoStopCell;

/**
 * Supplies the stop row layout and wraps a given view and context in an InfoStopCell.
 */
public class InfoStopCellBuilder implements IInfoCellBuilder<InfoStopCell> {

	@Override
	public int getLayout() {
		return R.layout.listview_infostop;
	}

	@Override
	public InfoStopCell create(View view, Context context) {
		
		// Creates a new cell on each call.
		return new InfoStopCell(view, context);
	}

}
