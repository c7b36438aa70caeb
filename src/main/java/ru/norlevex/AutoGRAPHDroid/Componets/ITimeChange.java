/*
 * Callback that receives the new date when the date changes.
 */
package ru.norlevex.AutoGRAPHDroid.Componets;

import org.joda.time.DateTime;

public interface ITimeChange {
	public void onTimeChange(DateTime d);
}
