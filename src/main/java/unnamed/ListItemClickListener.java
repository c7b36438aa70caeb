/*
 * Forwards item clicks from an AdapterView to the list fragment's onListItemClick, so the fragment
 * handles them as clicks on its own list.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListFragment fragment;

	public ListItemClickListener(final ListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		// The cast requires the listener to be attached to a ListView; any other AdapterView
		// throws ClassCastException.
		this.fragment.onListItemClick((ListView) parent, v, position, id);
	}
}
