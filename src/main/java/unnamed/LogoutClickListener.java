package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragmentariat) {
        fragment = fragmentariat;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MainActivity.getAccountService(fragment.owner).setCurrentUser(null);
        Intent intent = new Intent(fragment.owner.getActivity(), SignInActivity.class);
        // new task, clear top and clear task
        intent.addFlags(335577088);
        fragment.owner.startActivity(intent);
    }
}
