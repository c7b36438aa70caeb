/*
 * Dialog button handler that cancels the DetailDialogFragment's dialog, so any cancel listener on
 * that dialog runs, as it would for a back press.
 */
package unnamed;

import android.content.DialogInterface;

import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.DetailDialogFragment;

public final class DetailCancelClickListener
  implements DialogInterface.OnClickListener
{
  final DetailDialogFragment fragment;

  public DetailCancelClickListener(DetailDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    fragment.getDialog().cancel();
  }
}
