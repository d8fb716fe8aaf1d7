/*
 * Stateless intention item based on IntentionItemBase rather than DetailItemBase, with a shared
 * INSTANCE that prints as FavoriteIntention.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class FavoriteIntentionItem extends IntentionItemBase {
    @NotNull
    public static final FavoriteIntentionItem INSTANCE = new FavoriteIntentionItem(0);

    public FavoriteIntentionItem(int i) {
        super(i);
    }

    /**
     * Equality depends on type alone; any FavoriteIntentionItem equals any other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FavoriteIntentionItem) && true;
    }

    /**
     * A constant hash matches equality that ignores instance state.
     */
    public final int hashCode() {
        return 156254671;
    }

    @NotNull
    public final String toString() {
        return "FavoriteIntention";
    }
}
