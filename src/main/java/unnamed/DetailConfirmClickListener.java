/*
 * Dialog button handler that forwards the press to the fragment's listener as clickMapButton(0),
 * the same callback the cell touch listeners call with their own index.
 */
package unnamed;

import android.content.DialogInterface;

import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.DetailDialogFragment;

public final class DetailConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final DetailDialogFragment fragment;

  public DetailConfirmClickListener(DetailDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    DetailDialogFragment.getListener(fragment).clickMapButton(0);
  }
}
