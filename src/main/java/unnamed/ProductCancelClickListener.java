/*
 * Dialog button handler that cancels the ProductDialogFragment's dialog, so any cancel listener on
 * that dialog runs.
 */
package unnamed;

import android.content.DialogInterface;

import ru.norlevex.AutoGRAPHDroid.Dialogs.ProductDialogFragment;

public final class ProductCancelClickListener
  implements DialogInterface.OnClickListener
{
  final ProductDialogFragment fragment;

  public ProductCancelClickListener(ProductDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    fragment.getDialog().cancel();
  }
}
