/*
 * An immutable value holding the resource ids a button style uses: three text colours and twelve
 * backgrounds, one for each mix of solid, outline and solidLite with default, small, medium or
 * large rounding. Values come in only through the constructor and leave only through the getters.
 * equals, hashCode and toString cover all fifteen fields. hashCode and toString also include two
 * fixed values, labelled solidTextColor and textBackground, that no field or getter holds. Two
 * instances built from the same arguments compare equal and hash alike.
 */
package it.subito.common.ui.widget;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;


public final class CactusButtonResources {
    /**
     * Text colours are stored for outline, text and solidLite only; the solid text colour appears
     * only as a fixed value in hashCode and toString.
     */
    private final int outlineTextColor;
    private final int textTextColor;
    private final int solidLiteTextColor;
    private final int solidBackground;
    private final int outlineBackground;
    private final int solidLiteBackground;
    /**
     * The rounded variants follow in small, medium, large order, each as solid, outline and
     * solidLite; equals, hashCode and toString keep that same order.
     */
    private final int solidBackgroundRoundedSmall;
    private final int outlineBackgroundRoundedSmall;
    private final int solidLiteBackgroundRoundedSmall;
    private final int solidBackgroundRoundedMedium;
    private final int outlineBackgroundRoundedMedium;
    private final int solidLiteBackgroundRoundedMedium;
    private final int solidBackgroundRoundedLarge;
    private final int outlineBackgroundRoundedLarge;
    private final int solidLiteBackgroundRoundedLarge;

    /**
     * Arguments are stored as given, with no validation. All fifteen are ints, so passing two of
     * them in swapped order compiles and yields a different style; CactusButtonStyles passes them
     * by position in this order.
     */
    public CactusButtonResources(@ColorRes int outlineTextColor, @ColorRes int textTextColor, @ColorRes int solidLiteTextColor, @DrawableRes int solidBackground, @DrawableRes int outlineBackground, @DrawableRes int solidLiteBackground, @DrawableRes int solidBackgroundRoundedSmall, @DrawableRes int outlineBackgroundRoundedSmall, @DrawableRes int solidLiteBackgroundRoundedSmall, @DrawableRes int solidBackgroundRoundedMedium, @DrawableRes int outlineBackgroundRoundedMedium, @DrawableRes int solidLiteBackgroundRoundedMedium, @DrawableRes int solidBackgroundRoundedLarge, @DrawableRes int outlineBackgroundRoundedLarge, @DrawableRes int solidLiteBackgroundRoundedLarge) {
        this.outlineTextColor = outlineTextColor;
        this.textTextColor = textTextColor;
        this.solidLiteTextColor = solidLiteTextColor;
        this.solidBackground = solidBackground;
        this.outlineBackground = outlineBackground;
        this.solidLiteBackground = solidLiteBackground;
        this.solidBackgroundRoundedSmall = solidBackgroundRoundedSmall;
        this.outlineBackgroundRoundedSmall = outlineBackgroundRoundedSmall;
        this.solidLiteBackgroundRoundedSmall = solidLiteBackgroundRoundedSmall;
        this.solidBackgroundRoundedMedium = solidBackgroundRoundedMedium;
        this.outlineBackgroundRoundedMedium = outlineBackgroundRoundedMedium;
        this.solidLiteBackgroundRoundedMedium = solidLiteBackgroundRoundedMedium;
        this.solidBackgroundRoundedLarge = solidBackgroundRoundedLarge;
        this.outlineBackgroundRoundedLarge = outlineBackgroundRoundedLarge;
        this.solidLiteBackgroundRoundedLarge = solidLiteBackgroundRoundedLarge;
    }

    /**
     * Each getter returns its field unchanged; there is no getter for the two fixed values seen in
     * toString and hashCode.
     */
    public final int getOutlineBackground() {
        return this.outlineBackground;
    }

    public final int getOutlineBackgroundRoundedLarge() {
        return this.outlineBackgroundRoundedLarge;
    }

    public final int getOutlineBackgroundRoundedMedium() {
        return this.outlineBackgroundRoundedMedium;
    }

    public final int getOutlineBackgroundRoundedSmall() {
        return this.outlineBackgroundRoundedSmall;
    }

    public final int getOutlineTextColor() {
        return this.outlineTextColor;
    }

    public final int getSolidBackground() {
        return this.solidBackground;
    }

    public final int getSolidBackgroundRoundedLarge() {
        return this.solidBackgroundRoundedLarge;
    }

    public final int getSolidBackgroundRoundedMedium() {
        return this.solidBackgroundRoundedMedium;
    }

    public final int getSolidBackgroundRoundedSmall() {
        return this.solidBackgroundRoundedSmall;
    }

    public final int getSolidLiteBackground() {
        return this.solidLiteBackground;
    }

    public final int getSolidLiteBackgroundRoundedLarge() {
        return this.solidLiteBackgroundRoundedLarge;
    }

    public final int getSolidLiteBackgroundRoundedMedium() {
        return this.solidLiteBackgroundRoundedMedium;
    }

    public final int getSolidLiteBackgroundRoundedSmall() {
        return this.solidLiteBackgroundRoundedSmall;
    }

    public final int getSolidLiteTextColor() {
        return this.solidLiteTextColor;
    }

    public final int getTextTextColor() {
        return this.textTextColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass with extra state can reach here.
        if (!(obj instanceof CactusButtonResources)) {
            return false;
        }
        CactusButtonResources cactusButtonResources = (CactusButtonResources) obj;
        cactusButtonResources.getClass();
        // Fields are compared in constructor order, and the first mismatch returns false; the two
        // fixed values are not compared because they never differ between instances.
        if (this.outlineTextColor != cactusButtonResources.outlineTextColor) {
            return false;
        }
        if (this.textTextColor != cactusButtonResources.textTextColor) {
            return false;
        }
        if (this.solidLiteTextColor != cactusButtonResources.solidLiteTextColor) {
            return false;
        }
        if (this.solidBackground != cactusButtonResources.solidBackground) {
            return false;
        }
        if (this.outlineBackground != cactusButtonResources.outlineBackground) {
            return false;
        }
        if (this.solidLiteBackground != cactusButtonResources.solidLiteBackground) {
            return false;
        }
        if (this.solidBackgroundRoundedSmall != cactusButtonResources.solidBackgroundRoundedSmall) {
            return false;
        }
        if (this.outlineBackgroundRoundedSmall != cactusButtonResources.outlineBackgroundRoundedSmall) {
            return false;
        }
        if (this.solidLiteBackgroundRoundedSmall != cactusButtonResources.solidLiteBackgroundRoundedSmall) {
            return false;
        }
        if (this.solidBackgroundRoundedMedium != cactusButtonResources.solidBackgroundRoundedMedium) {
            return false;
        }
        if (this.outlineBackgroundRoundedMedium != cactusButtonResources.outlineBackgroundRoundedMedium) {
            return false;
        }
        if (this.solidLiteBackgroundRoundedMedium != cactusButtonResources.solidLiteBackgroundRoundedMedium) {
            return false;
        }
        if (this.solidBackgroundRoundedLarge != cactusButtonResources.solidBackgroundRoundedLarge) {
            return false;
        }
        if (this.outlineBackgroundRoundedLarge != cactusButtonResources.outlineBackgroundRoundedLarge) {
            return false;
        }
        // The last field's comparison is the result, true only when all fifteen fields match.
        return this.solidLiteBackgroundRoundedLarge == cactusButtonResources.solidLiteBackgroundRoundedLarge;
    }

    /**
     * Arrays.hashCode starts at 1 and computes 31 * h + e for each element, with int overflow
     * wrapping. For a two-element array [a, b] that is 31 * (31 + a) + b, so [2, 3] gives 31 * 33
     * + 3 = 1026.
     */
    @Override
    public final int hashCode() {
        // Each field is folded in with 31 in constructor order, with the fixed solidTextColor
        // constant first and the fixed textBackground constant right after outlineBackground.
        // Because the constants are the same for every instance, objects that are equal by equals
        // get the same hash. A new field must be added both here and in equals.
        return java.util.Arrays.hashCode(new int[]{2131099797, this.outlineTextColor, this.textTextColor, this.solidLiteTextColor, this.solidBackground, this.outlineBackground, 2131231433, this.solidLiteBackground, this.solidBackgroundRoundedSmall, this.outlineBackgroundRoundedSmall, this.solidLiteBackgroundRoundedSmall, this.solidBackgroundRoundedMedium, this.outlineBackgroundRoundedMedium, this.solidLiteBackgroundRoundedMedium, this.solidBackgroundRoundedLarge, this.outlineBackgroundRoundedLarge, this.solidLiteBackgroundRoundedLarge});
    }

    @Override
    @NotNull
    public final String toString() {
        // Builds a single line such as CactusButtonResources(solidTextColor=2131099797,
        // outlineTextColor=..., ..., solidLiteBackgroundRoundedLarge=...), with the fixed values
        // in the same slots they take in hashCode.
        StringBuilder sb2 = new StringBuilder("CactusButtonResources(solidTextColor=");
        sb2.append(2131099797);
        sb2.append(", outlineTextColor=");
        sb2.append(this.outlineTextColor);
        sb2.append(", textTextColor=");
        sb2.append(this.textTextColor);
        sb2.append(", solidLiteTextColor=");
        sb2.append(this.solidLiteTextColor);
        sb2.append(", solidBackground=");
        sb2.append(this.solidBackground);
        sb2.append(", outlineBackground=");
        sb2.append(this.outlineBackground);
        sb2.append(", textBackground=");
        // textBackground is printed between outlineBackground and solidLiteBackground, a slot no
        // field fills.
        sb2.append(2131231433);
        sb2.append(", solidLiteBackground=");
        sb2.append(this.solidLiteBackground);
        sb2.append(", solidBackgroundRoundedSmall=");
        sb2.append(this.solidBackgroundRoundedSmall);
        sb2.append(", outlineBackgroundRoundedSmall=");
        sb2.append(this.outlineBackgroundRoundedSmall);
        sb2.append(", solidLiteBackgroundRoundedSmall=");
        sb2.append(this.solidLiteBackgroundRoundedSmall);
        sb2.append(", solidBackgroundRoundedMedium=");
        sb2.append(this.solidBackgroundRoundedMedium);
        sb2.append(", outlineBackgroundRoundedMedium=");
        sb2.append(this.outlineBackgroundRoundedMedium);
        sb2.append(", solidLiteBackgroundRoundedMedium=");
        sb2.append(this.solidLiteBackgroundRoundedMedium);
        sb2.append(", solidBackgroundRoundedLarge=");
        sb2.append(this.solidBackgroundRoundedLarge);
        sb2.append(", outlineBackgroundRoundedLarge=");
        sb2.append(this.outlineBackgroundRoundedLarge);
        sb2.append(", solidLiteBackgroundRoundedLarge=");
        sb2.append(this.solidLiteBackgroundRoundedLarge);
        // Every one of the fifteen fields is printed once before the closing parenthesis.
        sb2.append(")");
        return sb2.toString();
    }
}
