/*
 * Handles the keyboard action key on the car search field: on the search action it searches for
 * the field's current text and then hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        // Only the search action is handled; returning false for any other action lets its default
        // handling run.
        boolean flag = actionId == EditorInfo.IME_ACTION_SEARCH;
        if(flag)
        {
            carFragment.searchCar(CarFragment.getSearchField(carFragment).getText().toString());
            InputMethodManager inputmethodmanager = (InputMethodManager)carFragment.getSherlockActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The search field's window token selects the window whose keyboard is hidden; flag 0
            // asks for no special hide behaviour.
            inputmethodmanager.hideSoftInputFromWindow(CarFragment.getSearchField(carFragment).getWindowToken(), 0);
        }
        return flag;
    }
}
