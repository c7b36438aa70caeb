/*
 * Touch handler for a MapCell's map button. On finger-down it reports the index through
 * clickMapButton and shows the pressed icon, and on finger-up it restores the normal icon.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.MapCell;

public final class MapCellTouchListener
  implements View.OnTouchListener
{
  final MapCell cell;
  final IMapClickListener listener;
  final int index;

  public MapCellTouchListener(MapCell cell, IMapClickListener listener, int i)
  {
    this.cell = cell;
    this.listener = listener;
    index = i;
  }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Precondition: the listener must be non-null, because there is no null check
                // here.
                listener.clickMapButton(index);
                cell.mapButton.setImageResource(R.drawable.ic_car_map_touch);
                break;
            case MotionEvent.ACTION_UP:
                cell.mapButton.setImageResource(R.drawable.ic_car_map);
                break;
            default:
                break;
        }
        // Returning false lets the view's own press and click handling run as well.
        return false;
    }
}
