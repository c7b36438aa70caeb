/*
 * Stand-in for the in-app billing library's controller (not served by any registry), written from
 * this project's callers. It is a billing service that answers unpaid: billing and subscriptions
 * are reported supported, but every purchase or subscription request ends as RESULT_USER_CANCELED
 * and nothing is ever bought. Transactions live in the app's local storage (shared preferences),
 * which only test code fills, through storeTransaction. Observers are told synchronously.
 */
package net.robotmedia.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {

    private static final String STORAGE = "billing_transactions";
    private static final String KEY = "transactions";

    private static final Set<AbstractBillingObserver> observers = new LinkedHashSet<AbstractBillingObserver>();

    public static void registerObserver(AbstractBillingObserver observer) {
        observers.add(observer);
    }

    public static void unregisterObserver(AbstractBillingObserver observer) {
        observers.remove(observer);
    }

    public static void checkBillingSupported(Context context) {
        for (AbstractBillingObserver observer : observers()) {
            observer.onBillingChecked(true);
        }
    }

    public static void checkSubscriptionSupported(Context context) {
        for (AbstractBillingObserver observer : observers()) {
            observer.onSubscriptionChecked(true);
        }
    }

    public static void requestPurchase(Context context, String itemId, boolean confirm, String developerPayload) {
        for (AbstractBillingObserver observer : observers()) {
            observer.onRequestPurchaseResponse(itemId, ResponseCode.RESULT_USER_CANCELED);
        }
    }

    public static void requestSubscription(Context context, String itemId, boolean confirm, String developerPayload) {
        requestPurchase(context, itemId, confirm, developerPayload);
    }

    /**
     * Reports every stored transaction's state, then that the restore is done.
     */
    public static void restoreTransactions(Context context) {
        List<Transaction> transactions = getTransactions(context);
        for (AbstractBillingObserver observer : observers()) {
            for (Transaction transaction : transactions) {
                observer.onPurchaseStateChanged(transaction.productId, transaction.purchaseState);
            }
            observer.onTransactionsRestored();
        }
    }

    public static List<Transaction> getTransactions(Context context) {
        List<Transaction> transactions = new ArrayList<Transaction>();
        for (String line : storage(context).getString(KEY, "").split("\n")) {
            int tab = line.indexOf('\t');
            if (tab > 0) {
                transactions.add(new Transaction(line.substring(tab + 1), Transaction.PurchaseState.valueOf(line.substring(0, tab))));
            }
        }
        return transactions;
    }

    /**
     * For tests only: stores a transaction as if the store had reported it. Main code never calls it.
     */
    public static void storeTransaction(Context context, Transaction transaction) {
        SharedPreferences storage = storage(context);
        String line = transaction.purchaseState.name() + "\t" + transaction.productId + "\n";
        storage.edit().putString(KEY, storage.getString(KEY, "") + line).commit();
    }

    private static SharedPreferences storage(Context context) {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    private static List<AbstractBillingObserver> observers() {
        return new ArrayList<AbstractBillingObserver>(observers);
    }
}
