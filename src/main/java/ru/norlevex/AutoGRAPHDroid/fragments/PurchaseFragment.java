/*
 * Shows the products on sale and starts a purchase when one is tapped. onActivityCreated creates
 * the list once and the adapter for the current activity, initialises the product manager,
 * creates the product and buy listeners, requests the products and then starts restoring earlier
 * purchases. The asynchronous listeners call the static helpers: filterByPurchase keeps only
 * products above the current purchase level, and updateProducts swaps them into the displayed list
 * and reveals it. viewError reports a store failure in a dialog.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import java.util.ArrayList;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Adapters.ProductAdapter;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IProductManager;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;
import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;

import unnamed.PurchaseMessageListener;
import unnamed.ProductsTaskListener;
import unnamed.PurchaseBuyListener;
import unnamed.PurchaseReloadListener;
import unnamed.PurchaseRetryListener;

public class PurchaseFragment extends SherlockListFragment
{
    /**
     * Created in onActivityCreated and passed to every buyProduct call.
     */
    IAsyncBuyTaskListener buyListener;
    public IAsyncTaskListener<Product> productsListener;
    private ProductAdapter productAdapter;
    private ArrayList<Product> products;
    private IProductManager productManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

        // The list is created only when absent, so a retained instance keeps it; the adapter that
        // wraps it is made for the current activity.
        if (this.products == null)
        {
            this.products = new ArrayList<Product>();
        }
        this.productAdapter = new ProductAdapter(this.getSherlockActivity(), this.products);

        setListAdapter(this.productAdapter);
        // Clearing the divider and setting its height to 0 removes the separators between product
        // rows.
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        setListShown(false);

        this.productManager = ServiceLocator.getProductManager();
        // initApp is called before any product request or restore in this method.
        this.productManager.initApp(new PurchaseMessageListener(this), getSherlockActivity());
        this.productsListener = new ProductsTaskListener(this);
        this.buyListener = new PurchaseBuyListener(this);
        // The indicator turned off above is switched on again just before the request.
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
        this.productManager.requestProducts(this.productsListener);

        // The restore runs right after the product request without waiting for it.
        restore();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The tapped row's position indexes products, the list the adapter shows.
        Product product = this.products.get(position);
        this.productManager.buyProduct(product.getProductIdentifier(), this.buyListener);
    }

    public void viewError()
    {
        // The activity is null while the fragment is detached, so a late error callback shows
        // nothing.
        if (getSherlockActivity() != null)
        {
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
            DialogUtils.showDialog(getSherlockActivity(), getResources().getString(R.string.error), getResources().getString(R.string.app_store_error), R.drawable.icon);
        }
    }

    public void restore()
    {
        productManager.restorePurchase(new PurchaseReloadListener(this));
    }

    public void forceRestore()
    {
        // Same as restore but goes through forceRestorePurchase and hands it a
        // PurchaseRetryListener.
        productManager.forceRestorePurchase(new PurchaseRetryListener(this));
    }

    /**
     * With a current purchase of -1 the result is empty, so nothing is offered; otherwise only
     * products whose value is strictly greater are kept, e.g. current 2 with values 1, 2 and 3
     * leaves only 3. Elements are cast to Product, so the list must hold Products.
     */
    public static List filterByPurchase(PurchaseFragment fragment, List products)
    {
        List result = new ArrayList<Product>();
        int currentPurchase = fragment.productManager.currentPurchase();
        if (currentPurchase != -1)
        {
            for (Product product : (List<Product>) products)
            {
                if (product.getValue() > currentPurchase)
                {
                    result.add(product);
                }
            }
        }

        return result;
    }

    public static void updateProducts(PurchaseFragment fragment, List filtered)
    {
        // Contents are replaced in place because the adapter holds this same list object.
        fragment.products.clear();
        fragment.products.addAll(filtered);
        fragment.productAdapter.notifyDataSetChanged();

        // The progress indicator is hidden and the list revealed only while the fragment is
        // attached to an activity.
        if (fragment.getSherlockActivity() != null)
        {
            fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }

        if (fragment.getSherlockActivity() != null)
        {
            fragment.setListShown(true);
        }
    }

    /**
     * Returns null until onActivityCreated has set the manager.
     */
    public static IProductManager getProductManager(PurchaseFragment fragment)
    {
        return fragment.productManager;
    }
    public static ArrayList getProducts(PurchaseFragment fragment)
    {
        return fragment.products;
    }

}
