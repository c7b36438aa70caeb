/*
 * Fills a group row with the group's upper-cased name, its total number of cars and the shared
 * folder icon, writing into views that GroupCell looked up.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;

import ru.norlevex.AutoGRAPHDroid.Content.ContentManager;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;

public class CarGroupCell extends GroupCell {
			
	public CarGroupCell(View view, Context context) {
		super(view, context);		
	}
	
	public void populateFrom(CarGroup carGroup) {				
			nameLabel.setText(carGroup.getName().toUpperCase()); 
			countLabel.setText(String.valueOf(carGroup.getTotalCars()));
			imageView.setImageResource(ContentManager.getFolderIcon());
	}
	
}
