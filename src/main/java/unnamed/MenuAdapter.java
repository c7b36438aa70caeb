/*
 * Feeds a list view with main-menu entries by turning each MenuItem into a row view. Header
 * entries and normal entries are inflated from two different layouts, but both put the entry title
 * into the same text view id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;

public final class MenuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MenuItem> items;
	private LayoutInflater mInflater;
	final MainMenuFragment fragment;

	/**
	 * The list is stored as given, not copied, so later changes to it show after
	 * notifyDataSetChanged. Every element must be a MenuItem, or getMenuItem throws
	 * ClassCastException.
	 */
	public MenuAdapter(final MainMenuFragment fragment, final Context context, final ArrayList items) {
		super();
		this.fragment = fragment;

		this.items = items;
		this.context = context;
		mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public final int getCount() {
		return items.size();
	}


	@Override
	public final Object getItem(final int position) {
		return getMenuItem(position);
	}


	/**
	 * The row position doubles as the row id.
	 */
	@Override
	public final long getItemId(final int id) {
		return id;
	}


	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		MenuItem menuItem = getMenuItem(position);

		View view;
		// Header rows and normal rows differ only in layout; the title lookup is the same in both.
		if (!menuItem.header) {
			view = mInflater.inflate(R.layout.slide_menu_row, null);

			final TextView textView = (TextView) view.findViewById(R.id.slide_menu_title);
			textView.setText(menuItem.title);
		} else {
			view = mInflater.inflate(R.layout.slide_menu_section_row, null);

			final TextView headerTitle = (TextView) view.findViewById(R.id.slide_menu_title);
			headerTitle.setText(menuItem.title);
		}

		return view;
	}


	private MenuItem getMenuItem(final int index) {
		return (MenuItem) items.get(index);
	}
}
