/*
 * The two nested subclasses, Start and End, are each a small value type over one int icon. equals,
 * hashCode and toString depend only on that int and on the subclass, so a Start and an End with
 * the same icon are never equal.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Where an icon sits in a button, before or after its text; each slot carries the icon's drawable.
 */
@StabilityInferred(parameters = 1)
public abstract class IconSlot {

    @StabilityInferred(parameters = 1)
    public static final class End extends IconSlot {
        private final int icon;

        public End(int icon) {
            this.icon = icon;
        }

        public final int getIcon() {
            return this.icon;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Agrees with equals, since equal icons give equal hashes. End(5) and Start(5) both
            // hash to 5, which is allowed because equals still tells them apart.
            return Integer.hashCode(this.icon);
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            // Identity returns true at once. Otherwise obj must be an End, which a null never is,
            // with the same icon, so new End(5) equals new End(5) but not new Start(5).
            if (this != obj) {
                return (obj instanceof End) && this.icon == ((End) obj).icon;
            }
            return true;
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            return "End(icon=" + this.icon + ")";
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

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this != obj) {
                // Same rule as End: a Start only equals another Start carrying an identical icon.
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
