/*
 * Keeps the selected catalog entry of TestPurchaseActivity in step with an adapter view, which
 * PurchaseClickListener later reads when buying.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ru.norlevex.AutoGRAPHDroid.Activities.TestPurchaseActivity;
import ru.norlevex.AutoGRAPHDroid.auxiliary.CatalogEntry;

public final class CatalogSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  final TestPurchaseActivity activity;

  public CatalogSelectionListener(TestPurchaseActivity activity2)
  {
    activity = activity2;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long i)
  {
      // Assumes that adapter positions match CatalogEntry.CATALOG indices. Position 2 stores
      // CATALOG[2], and clearing the selection keeps the previous entry.
      TestPurchaseActivity.setSelectedEntry(activity, CatalogEntry.CATALOG[position]);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
