/*
 * Base of the activities with the sliding main menu. onCreate asks for the indeterminate progress
 * indicator before the window exists, puts a MainMenuFragment into the behind view and keeps
 * sliding off until a subclass turns it on. Without a network connection it shows the network
 * error dialog, whose button runs the listener the subclass gives.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Utils.ConnectionUtils;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;

public abstract class AbstractionFragmentActivity extends SlidingFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // long argument selects the Sherlock overload; features must come before super.onCreate
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // main menu in the behind view; after a rotation the fragment manager restores it
        FrameLayout menuFrame = new FrameLayout(this);
        menuFrame.setId(R.id.slide_menu);
        setBehindContentView(menuFrame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.slide_menu, new MainMenuFragment()).commit();
        }
        getSlidingMenu().setSlidingEnabled(false);

        if (!ConnectionUtils.isConnected(this)) {
            AlertDialog dialog = DialogUtils.getAlertDialog(this, getString(R.string.error), getString(R.string.network_error), R.drawable.ic_app_icon);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", getConnectionDialogListener());
            dialog.show();
        }
    }

    public AbstractionFragmentActivity getActivity() {
        return this;
    }

    /**
     * Listener of the network error dialog's button; null just closes the dialog.
     */
    protected abstract DialogInterface.OnClickListener getConnectionDialogListener();
}
