/*
 * Signs in on click with the user returned by DemoUser.getDemoUser(), handing it to the fragment's
 * signInWith.
 */
package unnamed;

import android.view.View;

import ru.norlevex.AutoGRAPHDroid.Domain.DemoUser;
import ru.norlevex.AutoGRAPHDroid.fragments.SignInFragment;

public final class DemoLoginClickListener implements View.OnClickListener {
	final SignInFragment fragment;

	public DemoLoginClickListener(final SignInFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(final View v) {
		SignInFragment.signInWith(this.fragment, DemoUser.getDemoUser());
	}
}
