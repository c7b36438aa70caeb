/*
 * Stand-in for the in-app billing library's request type (not served by any registry), written
 * from this project's callers: only the response code an observer receives.
 */
package net.robotmedia.billing;

public class BillingRequest {

    public enum ResponseCode {
        /** No payment can be taken here, so every purchase request ends unpaid. */
        RESULT_USER_CANCELED
    }
}
