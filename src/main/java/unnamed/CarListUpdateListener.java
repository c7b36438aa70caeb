/*
 * Receives a car list result and only redraws the fragment's visible list, leaving the fragment's
 * stored full car list as it was; failures show the fragment's error view.
 */
package unnamed;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;

public final class CarListUpdateListener implements IAsyncTaskListener<CarBase>
{
	final CarFragment carFragment;

	public CarListUpdateListener(CarFragment carfragment) 
    {
        carFragment = carfragment;
    }

	public final void onDoneTask(List<CarBase> list)
    {
        carFragment.updateCarList(list);
    }

    public final void onFailureTask(String s)
    {
    	carFragment.viewError();
    }
}
