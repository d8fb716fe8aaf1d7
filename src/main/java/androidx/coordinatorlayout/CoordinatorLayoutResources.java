/*
 * Holds integer resource identifiers for CoordinatorLayout in nested classes: view ids,
 * attributes, one style, and styleable arrays together with each attribute's position inside them.
 * Every field is static but not final, and every class has a private constructor so none can be
 * instantiated.
 */
package androidx.coordinatorlayout;

public final class CoordinatorLayoutResources {

    public static final class Id {
        public static int bottom = 2131362160;
        public static int end = 2131362692;
        public static int left = 2131363068;
        public static int none = 2131363579;
        public static int right = 2131363956;
        public static int start = 2131364233;
        public static int top = 2131364543;

        private Id() {
        }
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968991;
        public static int keylines = 2130969364;
        public static int layout_anchor = 2130969385;
        public static int layout_anchorGravity = 2130969386;
        public static int layout_behavior = 2130969387;
        public static int layout_dodgeInsetEdges = 2130969436;
        public static int layout_insetEdge = 2130969449;
        public static int layout_keyline = 2130969450;
        public static int statusBarBackground = 2130970141;

        private attr() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2132084157;

        private style() {
        }
    }

    private CoordinatorLayoutResources() {
    }

    /**
     * These int fields are indexes into the arrays below, not resource ids:
     * CoordinatorLayout_Layout_layout_anchor = 1 picks 2130969385 from CoordinatorLayout_Layout,
     * the same value as attr.layout_anchor.
     */
    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int[] CoordinatorLayout = {2130969364, 2130970141};
        /**
         * Reordering either array means updating the matching index fields, or lookups read the
         * wrong attribute.
         */
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969385, 2130969386, 2130969387, 2130969436, 2130969449, 2130969450};
        /**
         * Has no initializer, so it defaults to 0, which selects 2130969364 in CoordinatorLayout,
         * the value of attr.keylines.
         */
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {
        }
    }
}
