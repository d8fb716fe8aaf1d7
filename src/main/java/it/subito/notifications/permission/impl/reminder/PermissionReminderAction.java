/*
 * Defines the fixed set of one-shot effects the permission reminder can emit as an MviEffect: open
 * app settings, request the permission, or close. Each variant is a field-less final subclass
 * reached through its shared INSTANCE. Each variant's equals treats any two objects of the same
 * subclass as equal, and its hashCode is a constant, so a newly constructed variant still matches
 * INSTANCE in comparisons and hash-based collections. Subclass constructors take an int that no
 * code reads and hand it to the superclass constructor.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class PermissionReminderAction implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class OpenAppSettingsAction extends PermissionReminderAction {

        @NotNull
        public static final OpenAppSettingsAction INSTANCE = new OpenAppSettingsAction(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // With no fields to compare, any OpenAppSettingsAction is equal; a null obj fails
            // instanceof and returns false.
            if (!(obj instanceof OpenAppSettingsAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant is consistent with equals, because all instances are equal; if equality
            // ever compares state, this must change with it.
            return -1718497615;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OpenAppSettings";
        }

        /**
         * The int is only passed up; neither this class nor the superclass stores or reads it.
         */
        public OpenAppSettingsAction(int marker) {
            super(marker);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RequestPermissionAction extends PermissionReminderAction {

        @NotNull
        public static final RequestPermissionAction INSTANCE = new RequestPermissionAction(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same class-only equality as the other variants; null and other variants fall here
            // and return false.
            if (!(obj instanceof RequestPermissionAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -152985099;
        }

        @Override
        @NotNull
        public final String toString() {
            return "RequestPermission";
        }

        public RequestPermissionAction(int marker) {
            super(marker);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class CloseAction extends PermissionReminderAction {

        @NotNull
        public static final CloseAction INSTANCE = new CloseAction(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule for CloseAction: any instance equals any other, null does not.
            if (!(obj instanceof CloseAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 159575215;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }

        public CloseAction(int marker) {
            super(marker);
        }
    }

    private PermissionReminderAction() {
    }

    /**
     * Delegates to the private no-argument constructor and drops marker, so all instances of a
     * variant stay indistinguishable.
     */
    public PermissionReminderAction(int marker) {
        this();
    }
}
