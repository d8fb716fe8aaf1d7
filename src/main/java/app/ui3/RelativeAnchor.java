/*
 * Describes the horizontal target a view is constrained to: ToStartAnchor uses START (6),
 * ToEndAnchor uses END (7), and ParentAnchor.instance stands for the parent's start, id 0 being
 * ConstraintSet.PARENT_ID. getId and getSide expose the pair.
 */
package app.ui3;

import androidx.annotation.IdRes;

import org.jetbrains.annotations.NotNull;


public abstract class RelativeAnchor {
    private final int id;
    // ConstraintSet side constant (START or END)
    private final int side;

    public static final class ToStartAnchor extends RelativeAnchor {
        /**
         * Own copy of the id so the value-type methods can read it; it always equals the base id.
         */
        private final int id;

        public ToStartAnchor(@IdRes int id) {
            super(id, 6);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            // Equality also requires the same subclass, so ToStart and ToEnd with one id differ.
            if (!(o instanceof ToStartAnchor))
                return false;

            ToStartAnchor other = (ToStartAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "ToStart(id=" + this.id + ")";
        }

    }
    public RelativeAnchor(int id, int side) {
        this.id = id;
        this.side = side;
    }

    public final int getSide() {
        return this.side;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * No equals override, so comparison is by identity: use instance, since a separately built
     * ParentAnchor(0, 6) is not equal to it. The public constructor accepts any side.
     */
    public static final class ParentAnchor extends RelativeAnchor {
        @NotNull
        public static final ParentAnchor instance = new ParentAnchor(0, 6);

        public ParentAnchor(int id, int side) {
            super(id, side);
        }
    }

    public static final class ToEndAnchor extends RelativeAnchor {
        private final int id;

        public ToEndAnchor(@IdRes int id) {
            // 7 is ConstraintSet.END.
            super(id, 7);
            this.id = id;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ToEndAnchor))
                return false;

            ToEndAnchor other = (ToEndAnchor) o;
            return (this.id == other.id);
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public final String toString() {
            return "ToEnd(id=" + this.id + ")";
        }

    }
}
