/*
 * Orders search books by a given comparator and breaks its ties by each book's rank in a map from
 * source URL to position. A book whose source URL is missing from the map gets Integer.MAX_VALUE,
 * so it sorts after any smaller rank.
 */
package com.valtenix.smooth.ui.search;

import com.dalravik.sourceengine.SourceSearchBook;


import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class SourceSearchComparator implements Comparator {
    public final Comparator comparator;

    public final Object sourceOrder;

    public SourceSearchComparator(Comparator fallbackComparator, Map map) {
        this.comparator = fallbackComparator;
        this.sourceOrder = map;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.comparator.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        // Books are cast to SourceSearchBook only when the fallback comparator reports a tie.
        String sourceUrl = ((SourceSearchBook) first).getSourceUrl();
        Map map = (Map) this.sourceOrder;
        Integer firstOrder = (Integer) map.get(sourceUrl);
        if (firstOrder == null) {
            firstOrder = Integer.valueOf(Integer.MAX_VALUE);
        }
        Integer secondOrder = (Integer) map.get(((SourceSearchBook) second).getSourceUrl());
        if (secondOrder == null) {
            secondOrder = Integer.valueOf(Integer.MAX_VALUE);
        }
        // Two unmapped books compare equal here. Example: with ranks a=0 and b=2, a book from b
        // against one from a gives 2 against 0, a positive result, so the a book comes first.
        return ComparisonsKt.compareValues(firstOrder, secondOrder);
    }
}
