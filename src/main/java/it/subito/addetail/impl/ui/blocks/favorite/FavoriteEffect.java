/*
 * Models favorite-block effects as a small class hierarchy: FavoriteEffectDismiss and
 * FavoriteEffectNone are stateless singletons, and ShowMessage carries a string resource id.
 * Subclasses reach the private no-argument constructor through the public int constructor.
 */
package it.subito.addetail.impl.ui.blocks.favorite;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import app.adin.MiscHelpers;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class FavoriteEffect {

    @StabilityInferred(parameters = 1)
    public static final class FavoriteEffectDismiss extends FavoriteEffect {

        /**
         * This class has no equals override, so comparisons depend on using INSTANCE, and a new
         * FavoriteEffectDismiss(0) is not equal to it.
         */
        @NotNull
        public static final FavoriteEffectDismiss INSTANCE = new FavoriteEffectDismiss(0);

        public FavoriteEffectDismiss(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FavoriteEffectNone extends FavoriteEffect {

        @NotNull
        public static final FavoriteEffectNone INSTANCE = new FavoriteEffectNone(0);

        public FavoriteEffectNone(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ShowMessage extends FavoriteEffect {
        private final int messageResId;

        public ShowMessage(@StringRes int messageResId) {
            super(0);
            this.messageResId = messageResId;
        }

        /**
         * Two ShowMessage values are equal exactly when their resource ids match. For example,
         * ShowMessage(5) equals another ShowMessage(5) and hashes the same through
         * Integer.hashCode.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ShowMessage) && this.messageResId == ((ShowMessage) obj).messageResId;
        }

        public final int getMessageResId() {
            return this.messageResId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.messageResId);
        }

        @Override
        @NotNull
        public final String toString() {
            return MiscHelpers.appendAndBuild(new StringBuilder("ShowMessage(messageResId="), this.messageResId, ")");
        }
    }

    /**
     * The int argument is discarded. Every subclass passes 0, and each ends up in the private
     * constructor.
     */
    public FavoriteEffect(int i) {
        this();
    }

    private FavoriteEffect() {
    }
}
