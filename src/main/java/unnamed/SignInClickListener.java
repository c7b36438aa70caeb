/*
 * Submits the sign-in form when the attached view is clicked, leaving all the work to the
 * fragment's submitForm.
 */
package unnamed;

import android.view.View;

import ru.norlevex.AutoGRAPHDroid.fragments.SignInFragment;

public final class SignInClickListener implements View.OnClickListener {
	final SignInFragment fragment;

	public SignInClickListener(final SignInFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(final View v) {
		SignInFragment.submitForm(this.fragment);
	}
}
