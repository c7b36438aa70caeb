/*
 * Fills a product row with name, description, an icon chosen by the product's value and a price
 * formatted with the product's own locale. Like CarCell, the constructor stores its Context in the
 * static members of ContentManager and StringFormatter, which populateFrom then calls.
 */
package ru.norlevex.AutoGRAPHDroid.Cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Content.ContentManager;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

public class ProductCell {

	private TextView nameLabel;
	private TextView descriptionLabel;
	private ImageView iconImageView;
	private TextView priceLabel;
	private final Context context;
	
	public ProductCell(View view, Context context) {

		nameLabel = (TextView)view.findViewById(R.id.nameTextView);
		descriptionLabel = (TextView)view.findViewById(R.id.descriptionTextView);
		iconImageView = (ImageView)view.findViewById(R.id.iconImageView);
		priceLabel = (TextView)view.findViewById(R.id.priceTextView);
		this.context = context;
		
		ContentManager.context = context;
		StringFormatter.setContext(context);
	}

	public void populateFrom(Product product) {

		setProductName(product.getName());
		String description = product.getDesciption();
		descriptionLabel.setText(description);
		
		// The product's int value, not its name, selects the icon resource through
		// ContentManager.getInAppIcon.
		int image = product.getValue();
		iconImageView.setImageResource(ContentManager.getInAppIcon(image));
		
		double price = product.getPrice();
		Locale locale = product.getLocale();
		// The locale comes from the product rather than the device, so the price text follows the
		// product's own locale.
		priceLabel.setText(StringFormatter.formatPrice(price, locale));		
	}

	/**
	 * Public, so callers can replace the name after populateFrom has run.
	 */
	public void setProductName(String text) {
		nameLabel.setText(text);
	}		
	
}
