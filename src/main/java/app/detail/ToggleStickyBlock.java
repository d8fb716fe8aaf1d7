/*
 * Stateless intention item built with 0. All ToggleStickyBlock objects are equal, hashCode is
 * always the hash of false, and toString always reports visible=false, so every instance hashes
 * and prints the same.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class ToggleStickyBlock extends IntentionItemBase {

    protected ToggleStickyBlock() {
        super(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleStickyBlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @NotNull
    @Override
    public final String toString() {
        return "ToggleStickyBlock(visible=false)";
    }
}
