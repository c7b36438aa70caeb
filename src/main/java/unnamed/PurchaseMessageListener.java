/*
 * Turns purchase messages into feedback for the purchase fragment. Numeric error codes may open an
 * alert dialog, and resource ids become long toasts. The text-based variants are accepted but do
 * nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.IMessageListener;
import ru.norlevex.AutoGRAPHDroid.Services.ProductManager;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.fragments.PurchaseFragment;

public final class PurchaseMessageListener implements IMessageListener {
	final PurchaseFragment fragment;

	public PurchaseMessageListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onDialogError(final int resourceId) {
		// Only the billing-not-supported code produces a dialog; every other code is ignored.
		switch (resourceId) {
		case ProductManager.DIALOG_BILLING_NOT_SUPPORTED_ID:
			final AlertDialog alertDialog = DialogUtils
				.getAlertDialog(
					this.fragment.getActivity(),
					this.fragment.getResources().getString(R.string.billing_not_supported_title),
					this.fragment.getResources().getString(R.string.billing_not_supported_message),
					R.drawable.ic_app_icon);
			// The OK handler is empty, so the button press just closes the dialog.
			alertDialog.setButton(
				DialogInterface.BUTTON_POSITIVE,
				"OK",
				new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
					}
				});
			alertDialog.show();
			break;
		}
	}


	@Override
	public final void onDialogError(final String message) {
	}


	@Override
	public final void onToastMessage(final int resourceId) {
		// The int is used as a string resource id, so it must name a valid string resource.
		Toast
			.makeText(
				this.fragment.getSherlockActivity(),
				resourceId,
				Toast.LENGTH_LONG)
			.show();
	}


	@Override
	public final void onToastMessage(final String message) {
	}
}
