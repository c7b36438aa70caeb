/*
 * Tests the purchases list and the billing test screen. registered reads the private static
 * observers field of BillingController by reflection, so tests can send billing callbacks, such as
 * billing not supported, to the observer a screen registered. Owned purchases are simulated by
 * storing a Transaction directly; a refresh or a newly set-up screen must then reflect ownership.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Activities.PurchaseActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.TestPurchaseActivity;
import ru.norlevex.AutoGRAPHDroid.auxiliary.CatalogAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchases screen and billing test screen, against the unpaid billing stand-in. */
public class PurchaseTest extends AppTestBase {

    /**
     * Product id of the third catalog entry, used both to match a purchase request and to store an
     * owned purchase.
     */
    private static final String OSM = "com.agmobile.inappag.upgradeosm";

    /** Observers the app registered with billing, as the billing service would hold them. */
    private static List<AbstractBillingObserver> registered() throws Exception {
        Field observers = BillingController.class.getDeclaredField("observers");
        observers.setAccessible(true);
        // The field is static, so get(null) reads it; copying into a new list keeps later
        // registrations from changing what a test holds.
        return new ArrayList<AbstractBillingObserver>((Collection<AbstractBillingObserver>) observers.get(null));
    }

    private static PurchaseActivity purchases() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Waits until the catalog has been loaded into the list.
        await(() -> list(activity) != null && list(activity).getCount() > 0);
        return activity;
    }

    @Test
    public void purchasesListAllProductsAndTapBuysNothing() {
        PurchaseActivity activity = purchases();
        ListView list = list(activity);
        // Each row reads title|description|price, with a space as thousands separator, as in 1
        // 000.
        assertEquals(Arrays.asList("ProGorod map|Adds the ProGorod map layer.|300",
                "Mail.Ru map|Adds the Mail.Ru map layer.|600", "OpenStreetMap|Adds the OpenStreetMap layer.|1 000",
                "CloudMade map|Adds the CloudMade map layer.|1 200", "Google map|Adds the Google map layer.|1 800"),
                rows(list));
        // getCreatedFromResId reports the resource the third row's icon was loaded from, which
        // must be inapp10.
        assertEquals(R.drawable.inapp10, shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.iconImageView))
                .getDrawable()).getCreatedFromResId());

        List<String> asked = new ArrayList<String>();
        // An extra observer records every purchase request response, so the item id sent by the
        // tap can be checked.
        BillingController.registerObserver(new AbstractBillingObserver(activity) {
            public void onBillingChecked(boolean supported) { }
            public void onSubscriptionChecked(boolean supported) { }
            public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) { }
            public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
                asked.add(itemId);
            }
        });
        // Tapping row 2 requests exactly that product; afterwards no transaction is stored, all
        // five rows remain and no activity is started.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(Arrays.asList(OSM), asked);
        assertTrue(BillingController.getTransactions(activity).isEmpty());
        assertEquals(5, rows(list).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refreshRestoresStoredPurchaseAndHidesOwnedLevels() {
        PurchaseActivity activity = purchases();
        // Storing a purchased transaction marks the product owned without any request; toasts are
        // reset so only the refresh's toast is read.
        BillingController.storeTransaction(activity, new Transaction(OSM, Transaction.PurchaseState.PURCHASED));
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.menu_detailactivity_refresh);

        assertEquals(activity.getString(R.string.key_restore_product_restoring), ShadowToast.getTextOfLatestToast());
        // With the third product owned, it and the two listed before it are hidden, leaving only
        // the last two.
        assertEquals(Arrays.asList("CloudMade map", "Google map"), names(list(activity)));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (String row : rows(list)) {
            // The bar is escaped because split takes a regex; the first part is the product title.
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    @Test
    public void purchasesShowDialogWhenBillingNotSupported() throws Exception {
        PurchaseActivity activity = purchases();
        // get(0) takes the screen's observer as the first one registered; reporting billing as
        // unsupported must show the dialog.
        registered().get(0).onBillingChecked(false);

        AlertDialog dialog = shownDialog();
        assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.billing_not_supported_message), message(dialog));
    }

    @Test
    public void billingTestScreenListsCatalogAndStoredPurchases() {
        TestPurchaseActivity activity = Robolectric.buildActivity(TestPurchaseActivity.class).setup().get();
        Spinner spinner = (Spinner) activity.findViewById(R.id.catalog_spinner);
        CatalogAdapter catalog = (CatalogAdapter) spinner.getAdapter();
        // The spinner lists the same five products, in the order of the purchases list.
        assertEquals(5, catalog.getCount());
        assertEquals("ProGorod map", catalog.getItem(0));
        Button buy = (Button) activity.findViewById(R.id.buy_button);
        assertTrue(buy.isEnabled());
        // Nothing is stored yet, so the owned list is empty, and clicking buy stores nothing
        // either.
        assertEquals(0, ((ListView) activity.findViewById(R.id.catalog_list)).getCount());
        buy.performClick();
        assertTrue(BillingController.getTransactions(activity).isEmpty());

        BillingController.storeTransaction(activity, new Transaction(OSM, Transaction.PurchaseState.PURCHASED));
        // The stored purchase must appear on a newly set-up screen, listed by its product id.
        TestPurchaseActivity again = Robolectric.buildActivity(TestPurchaseActivity.class).setup().get();
        assertEquals(Arrays.asList(OSM), rows((ListView) again.findViewById(R.id.catalog_list)));
        CatalogAdapter owned = (CatalogAdapter) ((Spinner) again.findViewById(R.id.catalog_spinner)).getAdapter();
        // The owned product at position 2 is disabled in the spinner, while position 1 stays
        // enabled.
        assertFalse(owned.isEnabled(2));
        assertTrue(owned.isEnabled(1));
    }

    @Test
    public void billingTestScreenShowsDialogWhenBillingNotSupported() throws Exception {
        TestPurchaseActivity activity = Robolectric.buildActivity(TestPurchaseActivity.class).setup().get();
        registered().get(0).onBillingChecked(false);

        // This screen shows its own dialog, under a different title from the purchases screen; it
        // must exist and be showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.google_play_payments_dialog), shadowOf(dialog).getTitle().toString());
    }
}
