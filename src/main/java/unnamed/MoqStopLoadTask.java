/*
 * Background task that builds two sample stops after a one-second delay. It then gives them to the
 * detail service's stop listener on the UI thread. The raw AsyncTask type passes the result as
 * Object, and onPostExecute casts it back to a list of InfoStop.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.Domain.InfoStop;
import ru.norlevex.AutoGRAPHDroid.MoqServices.MoqDetailService;

public final class MoqStopLoadTask extends AsyncTask
{
  final MoqDetailService service;

  public MoqStopLoadTask(MoqDetailService service)
  {
    this.service = service;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Runs off the UI thread, so the one-second sleep does not freeze the screen.
    return createSampleStops();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    List<InfoStop> list = (List<InfoStop>)result;
    super.onPostExecute(list);
    // The listener is read through the static accessor, because the field is private to
    // MoqDetailService.
    MoqDetailService.getStopListener(service).onDoneTask(list);
  }

  private static List<InfoStop> createSampleStops()
  {
      try {
          Thread.sleep(1000L);
      } catch (InterruptedException e) {
          e.printStackTrace();
      }
      // withDate and withTime replace the fields of the current time, and Period(1000L) is one
      // second; both stops share the same start and end times.
      InfoStop stop1 = new InfoStop(0, new DateTime().withDate(2012, 11, 3).withTime(13, 4, 3, 0), "Sample Street 13", 2333.0, new DateTime().withDate(2012, 11, 3).withTime(14, 3, 3, 0), "Sample Street 13", 432.0, new Period(1000L), 2300, 23.0, 56.0);
      InfoStop stop2 = new InfoStop(1, new DateTime().withDate(2012, 11, 3).withTime(13, 4, 3, 0), "City 17", 344.0, new DateTime().withDate(2012, 11, 3).withTime(14, 3, 3, 0), "City 17", 8440.0, new Period(1000L), 344, 78.0, 34.0);
      List<InfoStop> list = new ArrayList<InfoStop>();
      list.add(stop1);
      list.add(stop2);
      return list;
  }
}
