/*
 * A dialog click listener whose onClick does nothing, for a dialog button that needs no action.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener() {
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
