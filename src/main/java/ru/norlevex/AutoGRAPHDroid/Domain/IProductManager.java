/*
 * Contract for in-app purchases. It covers setup with an IMessageListener and an Activity, and
 * requesting products through an IAsyncTaskListener. Buying, restoring and force-restoring
 * purchases report through an IAsyncBuyTaskListener, and the current purchase is reported as an
 * int. The five constants are product identifier strings.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface IProductManager {
    public static final String InAppUpgradeGoogle = "com.agmobile.inappag.upgradegoogle";
    public static final String InAppUpgradeMailRu = "com.agmobile.inappag.upgrademailru";
    public static final String InAppUpgradeProgorod = "com.agmobile.inappag.upgradeprogorod";
    public static final String InAppUpgradeCloudemade = "com.agmobile.inappag.upgradecloudemade";
    public static final String InAppUpgradeOsm = "com.agmobile.inappag.upgradeosm";

    void initApp(IMessageListener selLib, Activity context);
    void setActivity(Context activity);
    void requestProducts(IAsyncTaskListener<Product> listener);
    void buyProduct(String productId, IAsyncBuyTaskListener listener);
    int currentPurchase();

    /**
     * Takes the product identifiers as a list of strings, the same form as the identifier
     * constants above.
     */
    void initProductsId(List<String> productsIdentifiers);
    void restorePurchase(IAsyncBuyTaskListener listener);
    void forceRestorePurchase(IAsyncBuyTaskListener listener);

}
