/*
 * Dialog button handler that signs out. It clears the current user on the owner's AccountService,
 * then starts SignInActivity with flags that clear the existing task, which leaves the sign-in
 * screen as the task's only activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final AccountTaskListener listener;

    LogoutClickListener(AccountTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MainActivity.getAccountService(listener.owner).setCurrentUser(null);
        Intent intent = new Intent(listener.owner.getActivity(), SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.owner.startActivity(intent);
    }
}
