/*
 * An item of the billing test screen's catalog: the store sku, the string resource with its name
 * and how the store manages it. CATALOG lists the products the product manager sells; they are
 * upgrades bought once, so all of them are managed.
 */
package ru.norlevex.AutoGRAPHDroid.auxiliary;

import ru.norlevex.AutoGRAPHDroid.R;

public class CatalogEntry {

    public enum Managed {
        MANAGED, UNMANAGED, SUBSCRIPTION
    }

    public static final CatalogEntry[] CATALOG = new CatalogEntry[] {
            new CatalogEntry("com.agmobile.inappag.upgradeprogorod", R.string.key_product_progorod_name, Managed.MANAGED),
            new CatalogEntry("com.agmobile.inappag.upgrademailru", R.string.key_product_mail_name, Managed.MANAGED),
            new CatalogEntry("com.agmobile.inappag.upgradeosm", R.string.key_product_osm_name, Managed.MANAGED),
            new CatalogEntry("com.agmobile.inappag.upgradecloudemade", R.string.key_product_cloudemade_name, Managed.MANAGED),
            new CatalogEntry("com.agmobile.inappag.upgradegoogle", R.string.key_product_google_name, Managed.MANAGED)
    };

    public final String sku;
    public final int nameId;
    public final Managed managed;

    public CatalogEntry(String sku, int nameId, Managed managed) {
        this.sku = sku;
        this.nameId = nameId;
        this.managed = managed;
    }
}
