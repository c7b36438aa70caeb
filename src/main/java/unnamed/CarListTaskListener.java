/*
 * Receives a loaded car list for a car fragment and makes it the fragment's stored full list
 * before redrawing the visible list from it; failures show the fragment's error view.
 */
package unnamed;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;

public final class CarListTaskListener implements IAsyncTaskListener<CarBase> {

	final CarFragment carFragment;
	public CarListTaskListener(CarFragment carfragment)
    {
        carFragment = carfragment;
    }

	public final void onDoneTask(List<CarBase> list)
    {
        // Clearing first means the stored list ends up holding exactly this result, with no cars
        // left from an earlier load.
        CarFragment.getAllCars(carFragment).clear();
        CarFragment.getAllCars(carFragment).addAll(list);
        carFragment.updateCarList(list);
    }

	public final void onFailureTask(String s)
    {
        carFragment.viewError();
    }
}
