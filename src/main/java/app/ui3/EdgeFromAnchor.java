/*
 * Describes a horizontal source edge for constraint building: each value pairs a view id with a
 * ConstraintSet side, START (6) for FromStartAnchor or END (7) for FromEndAnchor, read through
 * getId and getSide. The two subclasses behave as value types, equal when of the same subclass
 * with the same id.
 */
package app.ui3;

import androidx.annotation.IdRes;

import org.jetbrains.annotations.NotNull;


public abstract class EdgeFromAnchor {
    private final int id;
    // ConstraintSet side constant (START or END)
    private final int side;

    public static final class FromStartAnchor extends EdgeFromAnchor {
        /**
         * Kept apart from the private base id so equals, hashCode and toString can read it; the
         * constructor sets both to the same value.
         */
        private final int id;

        public FromStartAnchor(@IdRes int id) {
            super(id, 6);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            // A FromStartAnchor is never equal to a FromEndAnchor, even with the same id.
            if (!(o instanceof FromStartAnchor))
                return false;

            FromStartAnchor other = (FromStartAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "FromStart(id=" + this.id + ")";
        }

    }

    public static final class FromEndAnchor extends EdgeFromAnchor {
        private final int id;

        public FromEndAnchor(@IdRes int id) {
            super(id, 7);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof FromEndAnchor))
                return false;

            FromEndAnchor other = (FromEndAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "FromEnd(id=" + this.id + ")";
        }

    }
    /**
     * Public, so further subclasses can be added; side is stored without checking.
     */
    public EdgeFromAnchor(int id, int side) {
        this.id = id;
        this.side = side;
    }

    public final int getSide() {
        return this.side;
    }

    public final int getId() {
        return this.id;
    }
}
