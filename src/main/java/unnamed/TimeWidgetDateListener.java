/*
 * Applies a date chosen in a DatePickerDialog to a TimeWidget. It stores the date at midnight,
 * refreshes the displayed text, and then notifies the widget's time change handling with that same
 * stored value.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.Componets.TimeWidget;

public final class TimeWidgetDateListener
  implements DatePickerDialog.OnDateSetListener
{
  final TimeWidget widget;

  public TimeWidgetDateListener(TimeWidget widget)
  {
    this.widget = widget;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
  {
      // DatePicker months run from 0 to 11 but Joda-Time expects 1 to 12, so January arrives as 0
      // and becomes 1. The time is zeroed in the default zone.
      TimeWidget.setDate(widget, new DateTime().withDate(year, monthOfYear + 1, dayOfMonth).withTime(0, 0, 0, 0));
      widget.setDateText(TimeWidget.getDate(widget));
      TimeWidget.notifyTimeChangeFor(widget, TimeWidget.getDate(widget));
  }
}
