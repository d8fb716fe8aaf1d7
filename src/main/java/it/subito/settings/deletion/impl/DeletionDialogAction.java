/*
 * Defines the two outcomes a deletion dialog can request, OpenLogin and Close, as subclasses of
 * one abstract base. Each subclass has a shared INSTANCE and no fields. Equality goes by type
 * alone: any two OpenLogin objects are equal and share one fixed hash code, so callers may compare
 * with equals or instanceof instead of by reference.
 */
package it.subito.settings.deletion.impl;

import org.jetbrains.annotations.NotNull;

public abstract class DeletionDialogAction {
    public DeletionDialogAction(int i) {
        this();
    }

    private DeletionDialogAction() {}

    public static final class OpenLogin extends DeletionDialogAction {
        @NotNull
        public static final OpenLogin INSTANCE = new OpenLogin(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any other OpenLogin object is equal here, since the class holds no state.
            if (!(o instanceof OpenLogin)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1385127041;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OpenLogin";
        }

        public OpenLogin(int i) {
            super(i);
        }
    }

    public static final class Close extends DeletionDialogAction {
        @NotNull
        public static final Close INSTANCE = new Close(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Close)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1626403898;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }

        public Close(int i) {
            super(i);
        }
    }
}
