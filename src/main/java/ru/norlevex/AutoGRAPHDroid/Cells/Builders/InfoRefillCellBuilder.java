/*
 * Supplies the refuelling row layout and wraps a given view and context in an InfoRefillCell.
 */
package ru.norlevex.AutoGRAPHDroid.Cells.Builders;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoRefillCell;

public class InfoRefillCellBuilder implements IInfoCellBuilder<InfoRefillCell> {
	/**
	 * Takes no arguments because the builder holds no state.
	 */
	public InfoRefillCellBuilder(){
		
	}
	@Override
	public int getLayout() {
		return R.layout.listview_inforefill;
	}

	@Override
	public InfoRefillCell create(View view, Context context) {
		
		return new InfoRefillCell(view, context);
	}

}
