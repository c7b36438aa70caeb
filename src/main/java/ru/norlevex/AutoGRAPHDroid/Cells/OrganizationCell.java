/*
 * Fills an organization row: the name colour follows ownership and then state, the count shows the
 * organization's total cars, and the icon follows state.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Content.ContentManager;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

public class OrganizationCell extends GroupCell {
	
	public OrganizationCell(View view, Context context) {
		
		super(view, context);
	}

	public void populateFrom(Organization organization) {
		// Ownership is checked first, so an owned organization is green even when isState() is
		// false; otherwise a false state gives gray and a true state black, while the icon still
		// follows isState().
		if(organization.isOwner()) {
			 nameLabel.setTextColor(context.getResources().getColor(R.color.secondary_text_green));
		} else if(!organization.isState()) {
			nameLabel.setTextColor(Color.GRAY);
		} else {
			nameLabel.setTextColor(Color.BLACK);
		}
			
		
		nameLabel.setText(organization.getName()); 
		
		countLabel.setText(String.valueOf(organization.getTotalCars()));
		
		imageView.setImageResource(ContentManager.getOrganizationIcon(organization.isState()));
		
	}

}
