/*
 * Routes a detail load outcome to a detail fragment: a result list goes to its update method and a
 * failure message to its error display.
 */
package unnamed;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.fragments.BaseDetailFragment;

public final class DetailTaskListener implements IAsyncTaskListener {
	final BaseDetailFragment fragment;
    public DetailTaskListener(BaseDetailFragment basedetailfragment) {
    	fragment = basedetailfragment;
    }

	public final void onDoneTask(List list) {
		fragment.update(list);
	}

	public final void onFailureTask(String s) {
		BaseDetailFragment.showError(fragment, s);
	}
}
