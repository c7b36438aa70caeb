/*
 * Stand-in for the Coollection library's sort order (not served by any registry), written from
 * this project's callers.
 */
package com.wagnerandade.coollection.query.order;

public enum Order {
    ASC, DESC
}
