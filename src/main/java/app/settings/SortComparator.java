/*
 * Provides several unrelated sort orders from one Comparator class, chosen by an integer kind.
 * Every kind compares through ComparisonsKt.compareValues in ascending order, which places null
 * before any non-null value.
 */
package app.settings;

import app.translate.state.StateItem;
import app.translate.state.StateSummary;
import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders files by name, map entries by key, state entries by name,
 * or files by absolute path length, depending on the kind.
 */
public final class SortComparator implements Comparator {
    /**
     * Kinds 0 to 2 give identical results, as do 3 and 4; any value outside 0 to 6, negatives
     * included, compares path lengths.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((File) obj1).getName(), ((File) obj2).getName());
            case 1:
                return ComparisonsKt.compareValues(((File) obj1).getName(), ((File) obj2).getName());
            case 2:
                return ComparisonsKt.compareValues(((File) obj1).getName(), ((File) obj2).getName());
            case 3:
                // Keys are cast to Integer, so a map with keys of another type fails here with
                // ClassCastException.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj1).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 4:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj1).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 5:
                return ComparisonsKt.compareValues(((StateItem) obj1).name, ((StateItem) obj2).name);
            case 6:
                return ComparisonsKt.compareValues(((StateSummary) obj1).name, ((StateSummary) obj2).name);
            case 7:
                // Shorter absolute paths sort first. A directory's path is always shorter than the
                // path of anything beneath it, so parents come before their contents, e.g. /m
                // (length 2) before /m/a.bin (length 8). Equal lengths compare as 0.
                return ComparisonsKt.compareValues(((File) obj1).getAbsolutePath().length(), ((File) obj2).getAbsolutePath().length());
            case 8:
                return ComparisonsKt.compareValues(((File) obj1).getAbsolutePath().length(), ((File) obj2).getAbsolutePath().length());
            default:
                return ComparisonsKt.compareValues(((File) obj1).getAbsolutePath().length(), ((File) obj2).getAbsolutePath().length());
        }
    }
}
