/*
 * Ties a toggle on the detail info fragment to its edit mode: each time the button changes, the
 * edit mode is set to its new checked state.
 */
package unnamed;

import android.widget.CompoundButton;

import ru.norlevex.AutoGRAPHDroid.fragments.DetailInfoFragment;

public final class DetailInfoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final DetailInfoFragment fragment;
	public DetailInfoCheckedChangeListener(DetailInfoFragment detailinfofragment) {
        fragment = detailinfofragment;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    	DetailInfoFragment.setEditMode(fragment, flag);
    }
}
