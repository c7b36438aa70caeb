/*
 * Selecting a spinner entry sets the tank on the refill fragment and redraws it from the refills
 * the fragment already holds.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailRefillFragment;

public final class RefillSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final DetailRefillFragment fragment;
	public RefillSpinnerItemSelectedListener(DetailRefillFragment detailrefillfragment) {
        fragment = detailrefillfragment;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions are zero-based and tank ids start at 1, so the first entry, position 0,
        // selects tank 1.
        DetailRefillFragment.setTankId(fragment, i + 1);
        fragment.update(DetailRefillFragment.getRefills(fragment));
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
