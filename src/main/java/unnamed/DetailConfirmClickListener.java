package unnamed;

import android.content.DialogInterface;

import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.DetailDialogFragment;

public final class DetailConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final DetailDialogFragment fragment;

  public DetailConfirmClickListener(DetailDialogFragment fragment2)
  {
    fragment = fragment2;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    DetailDialogFragment.getListener(fragment).clickMapButton(0);
  }
}
