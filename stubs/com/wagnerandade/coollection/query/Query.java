/*
 * Stand-in for the Coollection library's query (not served by any registry), written from this
 * project's callers: where and orderBy call the named public no-arg getter (e.g. "getId",
 * "isOwner") on each item by reflection. The query works on its own copy of the items, so the
 * caller's collection is never changed. Sorting is stable; first() is null when nothing is left.
 */
package com.wagnerandade.coollection.query;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.wagnerandade.coollection.Coollection;
import com.wagnerandade.coollection.matcher.Matcher;
import com.wagnerandade.coollection.query.order.Order;

public class Query<T> {

    private final List<T> items;

    public Query(Collection<T> items) {
        this.items = new ArrayList<T>(items);
    }

    public Query<T> where(String getter, Matcher matcher) {
        for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
            if (!matcher.match(value(it.next(), getter))) {
                it.remove();
            }
        }
        return this;
    }

    public Query<T> orderBy(String getter, Order order) {
        Comparator<T> comparator = (a, b) -> Coollection.compare(value(a, getter), value(b, getter));
        items.sort(order == Order.DESC ? comparator.reversed() : comparator);
        return this;
    }

    public List<T> all() {
        return new ArrayList<T>(items);
    }

    public T first() {
        return items.isEmpty() ? null : items.get(0);
    }

    private static Object value(Object item, String getter) {
        try {
            Method method = item.getClass().getMethod(getter);
            method.setAccessible(true);
            return method.invoke(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot call " + getter + " on " + item.getClass().getName(), e);
        }
    }
}
