/*
 * Dialog button handler that reports a confirmed purchase by calling the fragment's buy listener
 * with onDoneBuy(true); it starts no billing request itself.
 */
package unnamed;

import android.content.DialogInterface;

import ru.norlevex.AutoGRAPHDroid.Dialogs.ProductDialogFragment;

public final class ProductBuyClickListener
  implements DialogInterface.OnClickListener
{
  final ProductDialogFragment fragment;

  public ProductBuyClickListener(ProductDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    ProductDialogFragment.getBuyListener(fragment).onDoneBuy(true);
  }
}
