/*
 * Tracks in-app purchase products through the BillingController library and turns the owned ones
 * into a single level value. initApp must run first: it sets the context and message listener,
 * fills the five product ids, and registers a ProductBillingObserver built with this manager.
 * Billing results come back through the public on... callbacks. They restore transactions or
 * report errors, and they tell the stored buy listener when a purchase finishes. purchasedIds is
 * rebuilt from the library's stored transactions whenever it is needed and feeds currentPurchase.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import ru.norlevex.AutoGRAPHDroid.AutoGRAPHApp;
import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncBuyTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IMessageListener;
import ru.norlevex.AutoGRAPHDroid.Domain.IProductManager;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;

import unnamed.ProductBillingObserver;

public class ProductManager implements IProductManager {

    /**
     * Dialog id handed to messageListener.onDialogError when billing turns out to be unsupported.
     */
    public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    private ArrayList<String> productIds = new ArrayList<String>();
    /**
     * Ids of products whose stored transaction is in the PURCHASED state; refreshPurchasedIds
     * clears and refills it.
     */
    private ArrayList<String> purchasedIds = new ArrayList<String>();

    private Context context;
    private AbstractBillingObserver billingObserver;

    private IMessageListener messageListener;
    private IAsyncTaskListener<Product> productsListener;
    /**
     * Set by buyProduct, restorePurchase and forceRestorePurchase, so the most recent caller
     * replaces any earlier listener.
     */
    private IAsyncBuyTaskListener buyListener;


    @Override
    public void setActivity(Context activity) {
        // Replaces the context used for later billing calls; the observer keeps the activity it
        // was given in initApp.
        context = activity;
    }

    @Override
    public void initApp(IMessageListener listener, Activity activity) {
        messageListener = listener;
        context = activity;
        // A fresh list is created, so calling initApp again does not add the ids a second time.
        productIds = new ArrayList<String>();
        productIds.add("com.agmobile.inappag.upgradeprogorod");
        productIds.add("com.agmobile.inappag.upgrademailru");
        productIds.add("com.agmobile.inappag.upgradeosm");
        productIds.add("com.agmobile.inappag.upgradecloudemade");
        productIds.add("com.agmobile.inappag.upgradegoogle");

        // The cast needs the context to be an Activity. The observer is registered before the
        // purchased ids are read.
        billingObserver = new ProductBillingObserver(this, (Activity) context);
        BillingController.registerObserver(billingObserver);
        initProductsId(productIds);
    }

    public void onBillingChecked(boolean supported) {
        if( supported) {
            // Restores only when the observer says transactions have not been restored yet, so
            // repeated checks do not repeat the restore.
            if(!billingObserver.isTransactionsRestored())
            {
                BillingController.restoreTransactions(context);
                messageListener.onToastMessage(R.string.key_restore_product_restoring);
            }
        } else{
            messageListener.onDialogError(DIALOG_BILLING_NOT_SUPPORTED_ID);
        }
    }

    public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
        Log.i("Purchase", "onPurchaseStateChanged() itemId: " + itemId);
        // The owned set is refreshed for every state change, but the listener hears only PURCHASED
        // or REFUNDED, and gets true in both cases.
        refreshPurchasedIds();
        if(buyListener != null) {
            if(state == Transaction.PurchaseState.PURCHASED || state == Transaction.PurchaseState.REFUNDED){
                buyListener.onDoneBuy(true);
            }
        }
    }

    private void refreshPurchasedIds(){
        List<Transaction> transactions = BillingController.getTransactions(context);
        // Only PURCHASED transactions are kept, so a refunded or cancelled item leaves the set on
        // the next refresh.
        purchasedIds.clear();
        for (Transaction transaction : transactions) {
            if (transaction.purchaseState == Transaction.PurchaseState.PURCHASED) {
                purchasedIds.add(transaction.productId);
            }
        }
    }

    public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
    }

    @Override
    public void initProductsId(List<String> ids) {
        // The ids argument is ignored; this only reloads the purchased set.
        refreshPurchasedIds();
    }

    @Override
    public void requestProducts(IAsyncTaskListener<Product> listener) {
        productsListener = listener;
        ArrayList<Product> list = new ArrayList<Product>();
        for (String id : productIds) {
            Product pr = createProduct(id);
            list.add(pr);
        }
        Collections.sort(list);
        // The listener is stored, but the list is delivered at once, before this method returns;
        // the order comes from Product's own comparison.
        listener.onDoneTask(list);
    }

    @Override
    public void buyProduct(String id, IAsyncBuyTaskListener listener) {
        buyListener = listener;
        // The result arrives later through onPurchaseStateChanged, which reports to buyListener.
        BillingController.requestPurchase(context, id, true, null);
    }

    @Override
    public int currentPurchase() {
        ArrayList<Product> list = new ArrayList<Product>();
        refreshPurchasedIds();
        for (String id : purchasedIds) {
            Product pr = createProduct(id);
            list.add(pr);
        }
        int purchase = 1;
        if(list.size() == 0)
        {
            purchase = 1;
        }
        else {
            Collections.sort(list);
            Product pr = list.get(list.size() - 1);
            purchase = pr.getValue();
            if (purchase == 1000)
                purchase = -1;
        }
        return purchase;
    }

    @Override
    public void restorePurchase(IAsyncBuyTaskListener listener) {
        this.buyListener = listener;
        // The restore continues in onBillingChecked once support has been checked.
        BillingController.checkBillingSupported(context);
    }

    @Override
    public void forceRestorePurchase(IAsyncBuyTaskListener listener) {
        this.buyListener = listener;
        // Skips both the support check and the already-restored test.
        BillingController.restoreTransactions(context);
        messageListener.onToastMessage(R.string.key_restore_product_restoring);
    }

    /**
     * Maps each known id to a value, a price and resource strings. Any other id gets value 1,
     * price 0 and empty texts. Every product uses Locale.CANADA and false for the flag argument.
     */
    private static Product createProduct(String productId){
        String descr = "";
        String name = "";
        double price = 0;
        int Value = 1;

        if(productId.equals("com.agmobile.inappag.upgradeprogorod")){
            Value = 2;
            price = 300;
            descr = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_progorod_descr);
            name = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_progorod_name);
        }
        else if(productId.equals("com.agmobile.inappag.upgrademailru")){
            Value = 5;
            price = 600;
            descr = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_mail_descr);
            name = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_mail_name);
        }
        else if(productId.equals("com.agmobile.inappag.upgradeosm")){
            Value = 10;
            price = 1000;
            descr = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_osm_descr);
            name = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_osm_name);
        }
        else if(productId.equals("com.agmobile.inappag.upgradecloudemade")){
            Value = 50;
            price = 1200;
            descr = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_cloudemade_descr);
            name = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_cloudemade_name);
        }
        else if(productId.equals("com.agmobile.inappag.upgradegoogle")){
            Value = 1000;
            price = 1800;
            descr = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_google_descr);
            name = AutoGRAPHApp.getAppContext().getResources().getString(R.string.key_product_google_name);
        }
        return new Product(Value, name, false, productId, price, Locale.CANADA, descr);
    }
}
