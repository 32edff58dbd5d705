/*
 * Orders ProgressionRecord objects by the natural order of their date fields, through one shared
 * stateless instance; any other argument type fails the cast.
 */
package app.database;

import app.model.ProgressionRecord;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public static final EntryComparator INSTANCE = new EntryComparator();

    @Override
    public final int compare(Object left, Object right) {
        ProgressionRecord first = (ProgressionRecord) left;
        ProgressionRecord second = (ProgressionRecord) right;
        return first.date.compareTo(second.date);
    }
}
