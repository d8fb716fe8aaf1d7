/*
 * Describes the vertical source edge of a constrained view: FromTopAnchor uses TOP (3) and
 * FromBottomAnchor uses BOTTOM (4), each paired with a view id and read back through getId and
 * getSide. Both subclasses act as value types keyed by id.
 */
package app.ui3;

import androidx.annotation.IdRes;

import org.jetbrains.annotations.NotNull;


public abstract class VerticalFromAnchor {
    private final int id;
    // ConstraintSet side constant (TOP or BOTTOM)
    private final int side;

    public static final class FromTopAnchor extends VerticalFromAnchor {
        /**
         * Shadow copy of the base id for the value methods; set to the same value in the
         * constructor.
         */
        private final int id;

        public FromTopAnchor(@IdRes int id) {
            super(id, 3);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            // A FromBottomAnchor with the same id is not equal, because the subclass must match.
            if (!(o instanceof FromTopAnchor))
                return false;

            FromTopAnchor other = (FromTopAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "FromTop(id=" + this.id + ")";
        }

    }

    public static final class FromBottomAnchor extends VerticalFromAnchor {
        private final int id;

        public FromBottomAnchor(@IdRes int id) {
            super(id, 4);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            // Mirror of FromTopAnchor equality: same subclass and same id.
            if (!(o instanceof FromBottomAnchor))
                return false;

            FromBottomAnchor other = (FromBottomAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "FromBottom(id=" + this.id + ")";
        }

    }
    /**
     * Public and unchecked, so a subclass can pass any side value.
     */
    public VerticalFromAnchor(int id, int side) {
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
