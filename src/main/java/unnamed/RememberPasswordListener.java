/*
 * Saves the remember-password checkbox state through the fragment's settings service on every
 * change, so the stored flag follows the checkbox.
 */
package unnamed;

import android.widget.CompoundButton;

import ru.norlevex.AutoGRAPHDroid.fragments.SignInFragment;

public final class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
	final SignInFragment fragment;

	public RememberPasswordListener(final SignInFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		SignInFragment.getSettingsService(this.fragment).savePasswordState(isChecked);
	}
}
