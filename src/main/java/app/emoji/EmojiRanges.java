/*
 * getRanges returns whatever CollectionHelpers.setOf gives when called with no elements.
 */
package app.emoji;

import java.util.Set;

import collect.CollectionHelpers;

public abstract class EmojiRanges {
    public static Set<int[]> getRanges() {
        Set<int[]> collection = CollectionHelpers.setOf();
        return collection;
    }
}
