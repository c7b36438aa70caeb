/*
 * Holds one main-menu entry: its title, whether it is a section header, its item type and a count
 * that starts at zero. MenuAdapter reads the title and header flag to build rows.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment;
import ru.norlevex.AutoGRAPHDroid.fragments.MainMenuFragment.ItemType;

public final class MenuItem {
	public int count;
	public boolean header;
	public ItemType type;
	public String title;
	final MainMenuFragment fragment;

	public MenuItem(final MainMenuFragment fragment, final int resId, final ItemType type,
		final boolean header)
	{
		// The string resource is resolved through the fragment, so the fragment must be attached
		// when this runs.
		this(fragment, fragment.getString(resId), type, header);
	}

	public MenuItem(final MainMenuFragment fragment, final String title, final ItemType type,
		final boolean header)
	{
		super();
		this.fragment = fragment;

		this.title = title;
		this.count = 0;
		this.type = type;
		this.header = header;
	}
}
