/*
 * Fills a refill row in which the sign of the amount picks both the icon and the colour of the
 * amount text, alongside the address, the start and end times and the duration.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class InfoRefillCell extends InfoCellBase {
	
	private TextView amountLabel;
		
	public InfoRefillCell(View view, Context context) {
		super(view, context);
		amountLabel = (TextView)view.findViewById(R.id.value);
	}
	
	@Override
	public void populateFrom(InfoBase infoBase) {
		
		Refill refill = (Refill)infoBase;
				
		// Only a positive amount counts as fuel added: 20.5 gives ic_fuel_add with green text,
		// while 0 or -5 give ic_fuel_sub with red text.
		int cellIcon = refill.getAmount() > 0 ? R.drawable.ic_fuel_add : R.drawable.ic_fuel_sub;
		setNumberLabel(refill.getId(), cellIcon);		
		setAddressLabel(refill.getStartAddress(), refill.getStartAddressDistance());		
		
		fromLabel.setText(StringFormatter.formatDateTime(refill.getStartDate()));
		toLabel.setText(StringFormatter.formatDateTime(refill.getEndDate()));

		setDurationLabel(refill.getDuration());				

		double amount = refill.getAmount();

		// Layouts without the value view skip both the colour and the text.
		if (amountLabel != null) {
			amountLabel.setTextColor(amount>0?
					context.getResources().getColor(R.color.secondary_text_green)
						:context.getResources().getColor(R.color.secondary_text_red));				

			String amountStr = StringFormatter.formatRefill(amount);            			
			amountLabel.setText(amountStr);        
		}    		
	}
}
