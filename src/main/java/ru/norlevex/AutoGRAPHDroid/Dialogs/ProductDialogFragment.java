/*
 * Purchase confirmation dialog for a Product. onCreateDialog inflates the buy layout, finds the
 * name, description, icon and price views, fills them, and adds Buy and Cancel buttons whose
 * handlers receive this fragment. onActivityCreated gives the activity to StringFormatter. onStart
 * sizes the dialog window from dimension resources. The static getBuyListener exposes the private
 * buy listener to code outside the class.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.Locale;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Content.ContentManager;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

import unnamed.ProductBuyClickListener;
import unnamed.ProductCancelClickListener;

public class ProductDialogFragment extends SherlockDialogFragment {
	private Product product;
	private IAsyncBuyTaskListener buyListener;
	
	private TextView nameView;
	private TextView descriptionView;
	private ImageView iconView; 
	private TextView priceView;
	
	public static IAsyncBuyTaskListener getBuyListener(
			ProductDialogFragment productDialogFragment) {
		
		return productDialogFragment.buyListener;
	}

	public ProductDialogFragment(Product product, IAsyncBuyTaskListener buyListener){
		super();
		this.product = product;
		this.buyListener = buyListener;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StringFormatter.setContext(getSherlockActivity());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		int width = getResources().getDimensionPixelSize(R.dimen.product_dialog_width);
		int height = getResources().getDimensionPixelSize(R.dimen.product_dialog_height);
		// The dialog exists by onStart; width and height are pixel sizes taken from dimension
		// resources.
		getDialog().getWindow().setLayout(width, height);
	}
	
	/**
	 * The view fields must already be found, so this works only after onCreateDialog; an earlier
	 * call throws NullPointerException.
	 */
	public void populateFrom(Product product){
		setProductName(product.getName());
		String desc = product.getDesciption();
		descriptionView.setText(desc);
		int productValue = product.getValue();
		// The product value picks the large icon by exact count; other values get the inapp2
		// fallback.
		iconView.setImageResource(ContentManager.getBigInAppIcon(productValue));
		double price = product.getPrice();
		Locale locale = product.getLocale();
		priceView.setText(StringFormatter.formatPrice(price, locale));
	}

	public void setProductName(String productName) {
		nameView.setText(productName);
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    LayoutInflater factory = getActivity().getLayoutInflater();

	    // Inflated without a parent because AlertDialog.Builder takes the view through setView.
	    final View dialog = factory.inflate(R.layout.dialog_buy_money, null);  
		
		builder.setView(dialog).setPositiveButton(R.string.buy, new ProductBuyClickListener(this))
        .setNegativeButton(R.string.cancel, new ProductCancelClickListener(this));
		
		nameView = (TextView)dialog.findViewById(R.id.dialog_buy_money_name);
		descriptionView = (TextView)dialog.findViewById(R.id.dialog_buy_money_description);
		iconView = (ImageView)dialog.findViewById(R.id.dialog_buy_money_icon);
		priceView = (TextView)dialog.findViewById(R.id.dialog_buy_money_price);
		
		// Runs after the views are found, so the labels are filled before the dialog is created.
		populateFrom(product);
		
		return builder.create();
	}
			
}
