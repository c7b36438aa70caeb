/*
 * Pairs a list-row layout id with a factory that wraps views of that layout.
 */
package ru.norlevex.AutoGRAPHDroid.Cells.Builders;

import android.content.Context;
import android.view.View;

public interface IInfoCellBuilder<T> {
	T create(View view, Context context);
	int getLayout();
}
