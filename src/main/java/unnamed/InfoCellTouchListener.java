/*
 * Touch handler for an InfoCellBase that reports the cell's index through clickMapButton on the
 * first finger-down; all other actions are ignored. A null listener is skipped.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoCellBase;

public final class InfoCellTouchListener
  implements View.OnTouchListener
{
  final InfoCellBase cell;
  final IMapClickListener listener;
  final int index;

  public InfoCellTouchListener(InfoCellBase cell, IMapClickListener listener, int i)
  {
    this.cell = cell;
    this.listener = listener;
    index = i;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      if (listener != null)
        listener.clickMapButton(index);
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own press and click handling
    // still runs.
    return false;
  }
}
