/*
 * Callback that receives the list position whose map button was pressed.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

public interface IMapClickListener {
	void clickMapButton(int position);
}
