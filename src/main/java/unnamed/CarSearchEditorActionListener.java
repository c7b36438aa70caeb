package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ru.norlevex.AutoGRAPHDroid.fragments.CarFragment;

public final class CarSearchEditorActionListener implements TextView.OnEditorActionListener
{
    final CarFragment carFragment;
	public CarSearchEditorActionListener(CarFragment carfragment)
    {
        carFragment = carfragment;
    }

    public final boolean onEditorAction(TextView textview, int ch, KeyEvent keyevent)
    {
        boolean flag = ch == 3;
        if(flag)
        {
            carFragment.searchCar(CarFragment.getSearchField(carFragment).getText().toString());
            android.view.inputmethod.InputMethodManager inputmethodmanager = (InputMethodManager)carFragment.getSherlockActivity().getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(CarFragment.getSearchField(carFragment).getWindowToken(), 0);
        }
        return flag;
    }
}
