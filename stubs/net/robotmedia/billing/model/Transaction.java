/*
 * Stand-in for the in-app billing library's transaction (not served by any registry), written
 * from this project's callers: the product id and its purchase state.
 */
package net.robotmedia.billing.model;

public class Transaction {

    public enum PurchaseState {
        PURCHASED, REFUNDED
    }

    public final String productId;
    public final PurchaseState purchaseState;

    public Transaction(String productId, PurchaseState purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }
}
