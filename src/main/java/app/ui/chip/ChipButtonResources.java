/*
 * Value object pairing a text color resource id with a background drawable resource id, with
 * equals, hashCode and toString all based on both ids.
 */
package app.ui.chip;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.compose.runtime.internal.StabilityInferred;

import app.adin.MiscHelpers;
import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ChipButtonResources {
    private final int textColorRes;

    public final int getTextColorRes() {
        return this.textColorRes;
    }

    private final int backgroundRes;

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public ChipButtonResources(@ColorRes int textColorRes, @DrawableRes int backgroundRes) {
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipButtonResources)) {
            return false;
        }
        ChipButtonResources chipButtonResources = (ChipButtonResources) obj;
        // Equal only when both ids match; the instanceof test also makes null and other types
        // unequal.
        return this.textColorRes == chipButtonResources.textColorRes && this.backgroundRes == chipButtonResources.backgroundRes;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the text color hash plus the background hash; Integer.hashCode returns
        // the value itself, so text 2 and background 5 give 31 * 2 + 5 = 67.
        return Integer.hashCode(this.backgroundRes) + ((Integer.hashCode(this.textColorRes) * 31) + 0);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChipButtonResources(textColor=");
        sb.append(this.textColorRes);
        sb.append(", background=");
        // The background id and the closing parenthesis are passed to MiscHelpers.appendAndBuild,
        // and its result is returned as the string.
        return MiscHelpers.appendAndBuild(sb, this.backgroundRes, ")");
    }
}
