/*
 * Content shown in a menu item, as one of two nested subclasses: an icon alone, or an icon with a
 * text resource and a tint flag. Both hold Android resource ids and only expose them through
 * getters.
 */
package app.menu.support;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public abstract class ItemContent {

    public static final class IconOnly extends ItemContent {
        private final int drawableRes;

        public IconOnly() {
            super(0);
            // Every IconOnly uses the same fixed drawable resource id; no constructor argument can
            // change it.
            this.drawableRes = 2131232174;
        }

        public final int getDrawableRes() {
            return this.drawableRes;
        }
    }

    public static final class IconAndText extends ItemContent {
        private final int textRes;
        private final int drawableRes;
        private final boolean tinted;

        public IconAndText(@StringRes int textRes, @DrawableRes int drawableRes, boolean tinted) {
            super(0);
            this.textRes = textRes;
            this.drawableRes = drawableRes;
            this.tinted = tinted;
        }

        public final int getDrawableRes() {
            return this.drawableRes;
        }

        public final boolean isTinted() {
            return this.tinted;
        }

        public final int getTextRes() {
            return this.textRes;
        }
    }

    /**
     * The int argument is ignored; this constructor only gives the nested subclasses a way to
     * reach the private one.
     */
    public ItemContent(int i) {
        this();
    }

    private ItemContent() {
    }

}
