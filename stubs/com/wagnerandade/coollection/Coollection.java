/*
 * Stand-in for the Coollection library, which no registry serves. Written from this project's
 * callers only: from(collection) starts a query, and eq / greaterThan / lessThan build the matchers
 * that Query.where applies to the value of a named getter. Numbers compare by value whatever their
 * boxed type, so Integer 0 can be matched against double amounts.
 */
package com.wagnerandade.coollection;

import java.util.Collection;
import java.util.Objects;

import com.wagnerandade.coollection.matcher.Matcher;
import com.wagnerandade.coollection.query.Query;

public class Coollection {

    public static <T> Query<T> from(Collection<T> items) {
        return new Query<T>(items);
    }

    public static Matcher eq(Object expected) {
        return value -> (value instanceof Number && expected instanceof Number)
                ? compare(value, expected) == 0
                : Objects.equals(value, expected);
    }

    public static Matcher greaterThan(Object bound) {
        return value -> value != null && compare(value, bound) > 0;
    }

    public static Matcher lessThan(Object bound) {
        return value -> value != null && compare(value, bound) < 0;
    }

    /**
     * Numbers by their double value, anything else through Comparable.
     */
    @SuppressWarnings("unchecked")
    public static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
