/*
 * Supplies the checkpoint row layout and wraps a view inflated from it in an InfoCheckpointCell.
 */
package ru.norlevex.AutoGRAPHDroid.Cells.Builders;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoCheckpointCell;

public class InfoCheckpointCellBuilder implements IInfoCellBuilder<InfoCheckpointCell> {

	@Override
	public int getLayout() {
		return R.layout.listview_infocheckpoint;
	}

	@Override
	public InfoCheckpointCell create(View view, Context context) {
		
		// Creates a new cell on each call and keeps no reference to it.
		return new InfoCheckpointCell(view, context);
	}
	
}
