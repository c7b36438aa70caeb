/*
 * Stand-in for the Coollection library's matcher type (not served by any registry), written from
 * this project's callers: a test applied to the value a query's getter returns.
 */
package com.wagnerandade.coollection.matcher;

public interface Matcher {

    boolean match(Object value);
}
