/*
 * Holds the integer id resource binding_reference in a nested Id class, and neither class can be
 * instantiated.
 */
package androidx.compose.ui.viewbinding;

public final class ViewBindingResources {

    public static final class Id {
        public static int binding_reference = 2131362136;

        private Id() {
        }
    }

    private ViewBindingResources() {
    }
}
