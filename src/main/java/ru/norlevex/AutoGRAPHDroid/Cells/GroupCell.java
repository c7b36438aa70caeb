/*
 * Base for group rows: the constructor finds the name, count and icon views once and exposes them
 * to subclasses, which fill them in their own populateFrom. The Context is kept so subclasses can
 * read resources such as colours.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.norlevex.AutoGRAPHDroid.R;

public class GroupCell extends MapCell{
	
	protected TextView nameLabel;
	protected ImageView mapButton;
	protected TextView countLabel;
	protected ImageView imageView;
	protected Context context;

	public GroupCell(View view, Context context) {
		super(view, context);
		nameLabel = (TextView)view.findViewById(R.id.groupName);
		countLabel = (TextView)view.findViewById(R.id.groupCount);
		imageView = (ImageView)view.findViewById(R.id.groupImg); 
		this.context = context;
	}
	
}
