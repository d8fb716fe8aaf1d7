/*
 * Fades a toolbar's background in as a NestedScrollView scrolls, through the listener returned by
 * createScrollListener. Each scroll event turns the offset into a proportion between 0 and 1,
 * which sets the alpha of one shared red ColorDrawable and shows the title only at full opacity.
 * When the status bar is translucent, the same proportion also sets the status bar alpha over the
 * dark red. Instances come only from Builder, and the context must be an Activity because the
 * constructor casts it to reach the window.
 */
package it.subito.v2.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import it.subito.R;
import it.subito.android.StatusBarUtils;
import it.subito.v2.ui.LayoutUtils;

public class FadingToolbarHelper {

    private Context context;
    private Toolbar toolbar;
    private String title;
    private View scrollContentView;

    private final Window window;
    private final int darkColor;
    /**
     * One drawable reused on every scroll event; only its alpha changes between calls.
     */
    private final ColorDrawable toolbarBackground;

    private FadingToolbarHelper(Context context, Toolbar toolbar, String title, View scrollContentView) {
        this.context = context;
        this.toolbar = toolbar;
        this.title = title;
        this.scrollContentView = scrollContentView;

        this.window = ((Activity) context).getWindow();
        this.darkColor = ContextCompat.getColor(context, R.color.red_subito_dark);
        this.toolbarBackground = new ColorDrawable(
                ContextCompat.getColor(context, R.color.red_subito));
    }

    /**
     * Weights a by proportion and b by the remainder, then truncates; for example (0, 255, 0.25)
     * gives 0 + 191.25, so 191.
     */
    private int interpolate(int a, int b, float proportion) {
        return (int) (a * proportion + b * (1 - proportion));
    }

    private void updateTitle(Toolbar toolbar, float alphaPercentage) {
        // The exact comparison holds only once scrollY reaches the remaining height, where the
        // clamp makes the proportion exactly 1.
        if (alphaPercentage == 1) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle("");
        }
    }

    private void updateToolbarAlpha(Toolbar toolbar, float alphaPercentage) {
        // For example a proportion of 0.5 gives 127.5, truncated to 127.
        int intAlpha = (int) (255 * alphaPercentage);
        toolbarBackground.setAlpha(intAlpha);

        LayoutUtils.setBackground(toolbar, toolbarBackground);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateStatusBar(float alphaPercentage) {
        int red = Color.red(darkColor);
        int green = Color.green(darkColor);
        int blue = Color.blue(darkColor);
        // interpolate(0, 255, 1 - p) works out to 255 * p, so the status bar darkens along with
        // the toolbar: p = 0.5 gives alpha 127 over the dark colour's RGB.
        int intAlpha = interpolate(0, 0xFF, (1 - alphaPercentage));

        int newColor = Color.argb(intAlpha, red, green, blue);
        window.setStatusBarColor(newColor);
    }

    public NestedScrollView.OnScrollChangeListener createScrollListener() {
        return new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                float alphaPercentage;
                int contentViewHeight = scrollContentView.getHeight();
                int toolbarHeight = toolbar.getHeight();
                // share of the scrollable height covered so far, clamped to [0, 1]
                int scrollRemainingHeight = contentViewHeight - toolbarHeight;
                // A zero or negative scroll, or content no taller than the toolbar, gives 0, so
                // the division never has a zero divisor. Example: content 1200, toolbar 200,
                // scrollY 500 gives 500 / 1000 = 0.5; scrollY 1500 clamps to 1.
                if (scrollY > 0 && scrollRemainingHeight > 0) {
                    alphaPercentage = ((float) (Math
                            .min(Math.max(scrollY, 0), scrollRemainingHeight))) / scrollRemainingHeight;
                } else {
                    alphaPercentage = 0;
                }

                updateToolbarAlpha(toolbar, alphaPercentage);
                updateTitle(toolbar, alphaPercentage);
                if (StatusBarUtils.hasTranslucentStatusBar()) {
                    updateStatusBar(alphaPercentage);
                }
            }
        };
    }

    /**
     * Unset fields reach the constructor as null; the toolbar and content view are read on every
     * scroll event, so both must be set before the listener is used.
     */
    public static class Builder {

        private Context context;
        private Toolbar toolbar;
        private View contentView;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public FadingToolbarHelper build() {
            return new FadingToolbarHelper(context, toolbar, title, contentView);
        }
    }
}
