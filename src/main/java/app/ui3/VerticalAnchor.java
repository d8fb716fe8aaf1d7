/*
 * Describes the vertical target of a constraint: ToBottomAnchor points at a view's BOTTOM (4),
 * while TopParentAnchor.instance and BottomParentAnchor.instance use id 0,
 * ConstraintSet.PARENT_ID, with TOP (3) and BOTTOM (4).
 */
package app.ui3;

import androidx.annotation.IdRes;

import org.jetbrains.annotations.NotNull;


public abstract class VerticalAnchor {
    private final int id;
    // ConstraintSet side constant (TOP or BOTTOM)
    private final int side;

    public static final class ToBottomAnchor extends VerticalAnchor {
        /**
         * Duplicate of the base id used by equals, hashCode and toString; always the same value.
         */
        private final int id;

        public ToBottomAnchor(@IdRes int id) {
            super(id, 4);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            // Only another ToBottomAnchor with the same id is equal.
            if (!(o instanceof ToBottomAnchor))
                return false;

            ToBottomAnchor other = (ToBottomAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "ToBottom(id=" + this.id + ")";
        }

    }

    /**
     * Both parent anchors lack equals overrides, so they compare by identity; code should use the
     * shared instance fields rather than new objects.
     */
    public static final class TopParentAnchor extends VerticalAnchor {
        @NotNull
        public static final TopParentAnchor instance = new TopParentAnchor(0, 3);

        public TopParentAnchor(int id, int side) {
            super(id, side);
        }
    }
    public VerticalAnchor(int id, int side) {
        this.id = id;
        this.side = side;
    }

    public final int getSide() {
        return this.side;
    }

    public final int getId() {
        return this.id;
    }

    public static final class BottomParentAnchor extends VerticalAnchor {
        @NotNull
        public static final BottomParentAnchor instance = new BottomParentAnchor(0, 4);

        public BottomParentAnchor(int id, int side) {
            super(id, side);
        }
    }
}
