/*
 * Three fixed safety tips, each a singleton subclass carrying three ints stored as iconRes,
 * titleRes and descriptionRes and read through final getters.
 */
package it.subito.addetail.impl.ui.blocks.safetytips;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SafetyTip {
    /**
     * These are set once in the constructor and never changed, so each tip's values stay fixed.
     */
    private final int descriptionRes;
    private final int iconRes;
    private final int titleRes;

    @StabilityInferred(parameters = 1)
    public static final class SafetyTipFirst extends SafetyTip {

        /**
         * The arguments are positional, in icon, title, description order. The base constructor
         * stores them by position, so swapping two of them swaps what the matching getters return.
         */
        @NotNull
        public static final SafetyTipFirst INSTANCE = new SafetyTipFirst(2131231890, 2132017285, 2132017286);

        public SafetyTipFirst(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SafetyTipSecond extends SafetyTip {

        @NotNull
        public static final SafetyTipSecond INSTANCE = new SafetyTipSecond(2131231891, 2132017288, 2132017287);

        public SafetyTipSecond(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SafetyTipThird extends SafetyTip {

        @NotNull
        public static final SafetyTipThird INSTANCE = new SafetyTipThird(2131231892, 2132017289, 2132017290);

        public SafetyTipThird(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }
    }

    /**
     * The base class is abstract but its constructor is public, so subclasses elsewhere can add
     * more tips beyond the three singletons.
     */
    public SafetyTip(int iconRes, int titleRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
