package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Where an icon sits in a button. Start carries an icon value, End carries none.
 */
@StabilityInferred(parameters = 1)
public abstract class IconSlot {

    @StabilityInferred(parameters = 1)
    public static final class End extends IconSlot {

        /**
         * End has no state, so every End has the same constant hash.
         */
        @Override // java.lang.Object
        public final int hashCode() {
            return Integer.hashCode(0);
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any two End instances are equal, provided the runtime classes are identical.
            return (obj instanceof End) && ((End) obj).getClass() == getClass();
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            // The text is fixed because End holds no icon field.
            return "End(icon=0)";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Start extends IconSlot {
        private final int icon;

        public Start(int icon) {
            this.icon = icon;
        }

        public final int getIcon() {
            return this.icon;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return Integer.hashCode(this.icon);
        }

        /**
         * Two Start slots are equal exactly when their icon ints match, which keeps them stable as
         * Compose parameters.
         */
        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Start) && this.icon == ((Start) obj).icon;
            }
            return true;
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            return "Start(icon=" + this.icon + ")";
        }
    }
}
