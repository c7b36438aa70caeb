/*
 * Builds a fixed list of two car groups and three cars on a worker thread after a one-second
 * pause, then passes it to the MoqCarService's carListener on the UI thread. There is no failure
 * path, so onPostExecute always calls onDoneTask.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.CarState;
import ru.norlevex.AutoGRAPHDroid.MoqServices.MoqCarService;

public final class CarLoadTask extends AsyncTask
{
  final MoqCarService service;

  public CarLoadTask(MoqCarService service2)
  {
    service = service2;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return createSampleCars();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    List<CarBase> list = (List<CarBase>)result;
    super.onPostExecute(list);
    service.carListener.onDoneTask(list);
  }

  /**
   * List order is both groups first (ids 0 and 1), then cars with ids 1 to 3, one each in states
   * OK, WARN and FAIL.
   */
  private static List<CarBase> createSampleCars()
  {
      try {
          // Delays the result by one second; if the sleep is interrupted, the trace is printed and
          // the list is still built and returned.
          Thread.sleep(1000L);
      } catch (InterruptedException e) {
          e.printStackTrace();
      }
      CarGroup group1 = new CarGroup(0, "Group1", false, 0);
      CarGroup group2 = new CarGroup(1, "Group2", true, 10);
      // Joda-Time's withDate takes a month from 1 to 12, and withTime with zero milliseconds gives
      // a whole-second time in the default zone.
      Car car1 = Car.createCar().withId(1).withName("Google").withSerial(5465464).withState(CarState.OK).withLastTime(new DateTime().withDate(2012, 11, 3).withTime(13, 4, 3, 0)).withAddress("BlaBla").withIcon("A05_32").withLastAddressDist(100).withLastAddressSource("fgdf").build();
      Car car2 = Car.createCar().withId(2).withName("Yandex").withSerial(999999).withState(CarState.WARN).withLastTime(new DateTime().withDate(2013, 1, 1).withTime(0, 0, 0, 0)).withAddress("Sample Street").withIcon("A92_32").withLastAddressDist(232).withLastAddressSource("Some").build();
      Car car3 = Car.createCar().withId(3).withName("Bing").withSerial(13234134).withState(CarState.FAIL).withLastTime(new DateTime().withDate(2013, 1, 1).withTime(0, 0, 0, 0)).withAddress("Square bar").withIcon("none").withLastAddressDist(5672).withLastAddressSource("Some address").build();
      List<CarBase> list = new ArrayList<CarBase>();
      list.add(group1);
      list.add(group2);
      list.add(car1);
      list.add(car2);
      list.add(car3);
      return list;
  }
}
