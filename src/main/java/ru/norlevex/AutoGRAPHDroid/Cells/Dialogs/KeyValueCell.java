/*
 * Binds a KeyValue pair to the key and value labels of a dialog row and colours the value label.
 */
package ru.norlevex.AutoGRAPHDroid.Cells.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;

public class KeyValueCell {
	private Context context;
	
	protected TextView keyLabel;
	protected TextView valueLabel;
	
	public KeyValueCell(View view, Context context){
		this.context = context;
		keyLabel = (TextView) view.findViewById(R.id.dialog_money_adjustment_key);
		valueLabel = (TextView) view.findViewById(R.id.dialog_money_adjustment_value);
	}
	
	public void populateFrom(KeyValue keyValue){
		keyLabel.setText(keyValue.key);
		valueLabel.setText(keyValue.value);
		// A positive property is used as a colour resource id; zero or a negative value falls back
		// to black, so each rebind resets any earlier colour.
		if(keyValue.property > 0){
			valueLabel.setTextColor(context.
					getResources().getColor(keyValue.property));
		}else{
			valueLabel.setTextColor(Color.BLACK);
		}
		
	}
	

}
