/*
 * Receives the result of the organizations load and pushes it into the fragment's list. The shared
 * organizations list is refilled and its adapter notified, then the spinner is hidden and the list
 * shown. On failure only the spinner is hidden and an error dialog appears.
 */
package unnamed;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.fragments.OrganizationsFragment;

public final class OrganizationsTaskListener implements IAsyncTaskListener<Organization> {
	final OrganizationsFragment fragment;

	public OrganizationsTaskListener(final OrganizationsFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDoneTask(final List<Organization> result) {
		// The same list object is cleared and refilled rather than replaced, so the adapter stays
		// bound to it. A null result makes addAll throw NullPointerException.
		OrganizationsFragment.getOrganizations(this.fragment)
			.clear();

		OrganizationsFragment.getOrganizations(this.fragment)
			.addAll(result);
		OrganizationsFragment.getOrganizationsAdapter(this.fragment)
			.notifyDataSetChanged();

		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}

		// Both UI steps need an attached activity, but the list contents are updated even when the
		// fragment is detached.
		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.setListShown(true);
		}
	}


	@Override
	public final void onFailureTask(final String error) {
		// The list is left untouched on failure, so the previous organizations stay displayed.
		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			DialogUtils.showDialog(
				this.fragment.getSherlockActivity(),
				this.fragment.getResources().getString(R.string.error),
				this.fragment.getResources().getString(R.string.network_error),
				R.drawable.ic_app_icon);
		}
	}
}
