/*
 * Receives the result of MainActivity's account registration. On success the progress dialog is
 * dismissed and the account shown; on failure an error dialog with the message appears whose
 * button signs the user out.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.List;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Domain.Account;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;

public final class AccountTaskListener implements IAsyncTaskListener<Account> {
	public final MainActivity owner;

	public AccountTaskListener(final MainActivity owner) {
		this.owner = owner;
	}


	@Override
	public final void onDoneTask(final List<Account> result) {
		MainActivity.dismissProgress(this.owner);
		MainActivity.loadAccount(this.owner, result.get(0));
	}


	@Override
	public final void onFailureTask(final String message) {
		MainActivity.dismissProgress(this.owner);
		AlertDialog dialog = DialogUtils.getAlertDialog(this.owner,
			this.owner.getResources().getString(R.string.error), message, R.drawable.ic_app_icon);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new LogoutClickListener(this));
		dialog.show();
	}
}
