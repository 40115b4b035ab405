/*
 * Immutable-style holder for a list of summary sections. Equality, hashing and the text form all
 * come from that list alone, so two summaries with equal section lists are equal.
 */
package app.memo;

import java.util.ArrayList;

public final class AiSummary {
    public final ArrayList sections;

    public AiSummary(ArrayList arrayList) {
        // The caller's list is stored by reference, so later changes to it show through this
        // summary.
        this.sections = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiSummary)) {
            return false;
        }
        return this.sections.equals(((AiSummary) obj).sections);
    }

    @Override
    public final int hashCode() {
        return this.sections.hashCode();
    }

    @Override
    public final String toString() {
        return "AiSummary(sections=" + this.sections + ")";
    }
}
