/*
 * Session request with a Unit result that carries one image index and compares by that index
 * alone.
 */
package solranor.request;

import androidx.compose.runtime.internal.StabilityInferred;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PhotoRemoveEvent extends UnitSessionRequest {
    private final int index;

    public PhotoRemoveEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoRemoveEvent)) {
            return false;
        }
        // Equality depends only on index, matching hashCode, so two instances with the same index
        // count as equal in sets and as map keys.
        return this.index == ((PhotoRemoveEvent) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    @NotNull
    public final String toString() {
        return MiscHelpers.appendAndBuild(new StringBuilder("RemoveImageRequest(index="), this.index, ")");
    }
}
