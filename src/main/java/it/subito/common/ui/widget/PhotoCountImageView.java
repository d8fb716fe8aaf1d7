/*
 * Draws an image with three overlays painted in onDraw: a dark rounded badge at the bottom left
 * with a camera icon and the photo count, a compare badge at the top left, and a rounded border.
 * onMeasure computes every overlay rectangle from the measured size and the current count text,
 * which is why setPhotoCount requests a layout before redrawing. The border color and the compare
 * badge alpha are shared by two prebuilt AnimatorSets and by sync(), which writes the resting
 * values for isComparing only while neither animation runs. setHighlightColor rebuilds both
 * animations because their start and end colors are fixed when they are built.
 */
package it.subito.common.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import it.subito.common.ui.DensityUtils;
import it.subito.common.ui.R;
import it.subito.common.ui.categories.CategoryIconResolver;
import it.subito.common.ui.fonts.TypefaceProvider;
import it.subito.common.ui.image.ImageLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * An {@link android.widget.ImageView} that draws a photo count badge in the
 * bottom-left corner, a compare badge in the top-left corner and a border
 * around the image.
 * <p/>
 * The compare badge and the border color follow the state set with
 * {@link #setComparing(boolean)}.
 */
public class PhotoCountImageView extends AppCompatImageView  {

    // Elements for bottom-left photo
    private final Drawable photoDrawable;
    /**
     * Mutated like photoDrawable so that the alpha animated on it stays private to this view
     * instead of reaching other users of the same drawable resource.
     */
    private final Drawable compareDrawable;

    private final int black65Color;
    private final int whiteColor;
    /**
     * Not final because setHighlightColor replaces it; it is the border color while comparing and
     * the compare background color.
     */
    private int highlightColor;
    private final int gray4Color;

    private final Rect textBounds;
    private final Rect photoBounds;
    private final RectF photoBgBounds;
    private final RectF borderBounds;

    private final Rect compareBounds;
    private final RectF compareBgBounds;

    private final Paint textPaint;
    private final Paint photoBgPaint;
    private final Paint compareBgPaint;
    private final Paint borderPaint;

    /**
     * Gap in pixels between a badge edge and its icon, and between the camera icon and the count
     * text.
     */
    private final int hPadding;
    private final int vPadding;
    /**
     * Inset of both badges from the view edges, added on top of the badge padding.
     */
    private final int margin;

    /**
     * Corner radius shared by both badge backgrounds and the border.
     */
    private final float radius;
    /**
     * The stroke is centered on its path, so insetting borderBounds by half its width keeps the
     * whole 1dp border inside the view.
     */
    private final float halfStrokeWidth;

    /**
     * Read on the first getPhotoCornerRadius call and cached, so the dimension resource is
     * resolved at most once per view.
     */
    private final Lazy photoCornerRadius$delegate;

    /**
     * Empty when the badge is hidden; onMeasure sizes the badge from this text and onDraw skips
     * the badge while it is blank.
     */
    private String countString;
    /**
     * Both text coordinates are computed in onMeasure and only read in onDraw.
     */
    private float textLeft;
    private float textBaseLine;

    // If it's displayed in the comparing list
    private boolean isComparing;

    /**
     * Each set animates from the opposite state's values to its own, so starting one from the
     * resting state gives a smooth change.
     */
    private AnimatorSet animateComparing;
    private AnimatorSet animateNotComparing;

    public PhotoCountImageView(Context context) {
        this(context, null, 0);
    }

    public PhotoCountImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCountImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        countString = "";

        Drawable photoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_camera);
        // A missing drawable leaves the field null; onMeasure and onDraw then skip that icon.
        this.photoDrawable = photoDrawable != null ? photoDrawable.mutate() : null;

        Drawable compareDrawable = ContextCompat.getDrawable(context, R.drawable.ic_compare_16);
        this.compareDrawable = compareDrawable != null ? compareDrawable.mutate() : null;

        this.black65Color = ContextCompat.getColor(context, R.color.black_65);
        this.whiteColor = ContextCompat.getColor(context, R.color.dna_white);
        this.highlightColor = ContextCompat.getColor(context, R.color.red_corporate);
        this.gray4Color = ContextCompat.getColor(context, R.color.gray_4);

        this.textBounds = new Rect();
        this.photoBounds = new Rect();
        this.photoBgBounds = new RectF();
        this.borderBounds = new RectF();

        this.compareBounds = new Rect();
        this.compareBgBounds = new RectF();

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(context.getResources()
                .getDimensionPixelSize(R.dimen.photo_count_text_size));
        this.textPaint.setTypeface(TypefaceProvider.getTypeface(context));
        this.textPaint.setColor(whiteColor);

        this.photoBgPaint = new Paint();
        this.photoBgPaint.setAntiAlias(true);
        this.photoBgPaint.setColor(black65Color);
        this.photoBgPaint.setStyle(Paint.Style.FILL);

        this.compareBgPaint = new Paint();
        this.compareBgPaint.setAntiAlias(true);
        this.compareBgPaint.setColor(highlightColor);
        this.compareBgPaint.setStyle(Paint.Style.FILL);

        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // No color is set here; the first sync() in onDraw gives the border its resting color.
        this.borderPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0F));

        this.hPadding = (int) DensityUtils.dpToPx(context, 4.0F);
        this.vPadding = (int) DensityUtils.dpToPx(context, 2.0F);

        this.margin = context.getResources().getDimensionPixelSize(R.dimen.spacing_xs);
        this.radius = context.getResources().getDimensionPixelSize(R.dimen.corner_sm);
        this.halfStrokeWidth = (float) (borderPaint.getStrokeWidth() / 2);

        this.photoCornerRadius$delegate =
                LazyKt.lazy((Function0) new Function0<Integer>() {
                    @Override
                    public Integer invoke() {

                        return PhotoCountImageView.this.getResources()
                                        .getDimensionPixelSize(R.dimen.corner_sm);
                    }
                });

        // Built last because the animators target borderPaint, compareBgPaint and compareDrawable,
        // which must already exist.
        this.animateComparing = buildAnimation(true);
        this.animateNotComparing = buildAnimation(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Need to leave the space to draw the border
        setPadding((int) halfStrokeWidth, (int) halfStrokeWidth,
                (int) halfStrokeWidth, (int) halfStrokeWidth);
    }

    private int borderColor(boolean showComparing) {
        return showComparing ? highlightColor : gray4Color;
    }

    /**
     * Alpha of the compare overlay for the given state.
     *
     * @param showComparing The new state of comparing.
     * @return An alpha value in the range 0..255
     */
    private int compareAlpha(boolean showComparing) {
        return showComparing ? 255 : 0;
    }

    /**
     * A shortcut to ensure the same behavior among animation for compare
     * and not-compare.
     *
     * @param showComparing True if show the compare overlay, false otherwise.
     * @return The animations
     */
    private AnimatorSet buildAnimation(boolean showComparing) {
        AnimatorSet animationSet = new AnimatorSet();
        // Uses the platform short animation duration for all three animators in the set.
        animationSet.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        animationSet.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator borderAnimator =
                ObjectAnimator.ofArgb(borderPaint, "color", borderColor(!showComparing), borderColor(showComparing));
        ObjectAnimator compareBgAnimator =
                ObjectAnimator.ofInt(compareBgPaint, "alpha", compareAlpha(!showComparing), compareAlpha(showComparing));
        ObjectAnimator compareDrawableAnimator =
                ObjectAnimator.ofInt(compareDrawable, "alpha", compareAlpha(!showComparing), compareAlpha(showComparing));
        // One listener is enough: playTogether runs all three animators with the set's duration
        // and interpolator, so one invalidate per frame redraws every animated paint.
        compareDrawableAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                PhotoCountImageView.this.invalidate();
            }
        });
        animationSet.playTogether(borderAnimator, compareBgAnimator, compareDrawableAnimator);
        return animationSet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set photo drawable bounds
        if (photoDrawable != null) {
            photoBounds.set(0, 0, photoDrawable.getIntrinsicWidth(), photoDrawable.getIntrinsicHeight());
            // Anchors the icon to the bottom: with height 200, an icon 24 high, vPadding 4 and
            // margin 8 the top is 200-24-4-8 = 164, so the badge bottom is 164+24+4 = 192, 8px
            // above the edge.
            photoBounds.offset(hPadding + margin,
                    getMeasuredHeight() - photoDrawable.getIntrinsicHeight() - vPadding - margin);

            photoDrawable.setBounds(photoBounds);

            // The tight ink bounds give the text height used for vertical centering, while
            // measureText gives the advance width used for the badge width.
            textPaint.getTextBounds(countString, 0, countString.length(), textBounds);
            float measuredTextWidth = textPaint.measureText(this.countString);

            // Vertically center the text on the photo drawable
            int measuredTextHeight = textBounds.height();
            textLeft = photoBounds.right + hPadding;
            // Integer arithmetic: with icon bottom 188, icon height 24 and text height 11, the
            // baseline is 188 - (24-11)/2 = 188 - 6 = 182.
            textBaseLine = photoBounds.bottom - (photoBounds.height() - measuredTextHeight) / 2;

            // A rounded rectangle to use as a background for the number
            photoBgBounds.set(
                    photoBounds.left - hPadding,
                    photoBounds.top - vPadding,
                    photoBounds.right + hPadding + measuredTextWidth + hPadding,
                    photoBounds.bottom + vPadding
            );
        }

        // Set compare drawable bounds
        if (compareDrawable != null) {
            compareBounds.set(0, 0, compareDrawable.getIntrinsicWidth(), compareDrawable.getIntrinsicHeight());
            // Same inset as the photo badge but measured from the top edge instead of the bottom.
            compareBounds.offset(hPadding + margin, vPadding + margin);

            compareDrawable.setBounds(compareBounds);

            compareBgBounds.set(
                    compareBounds.left - hPadding,
                    compareBounds.top - vPadding,
                    compareBounds.right + hPadding,
                    compareBounds.bottom + vPadding
            );
        }

        // Define the bounds of the border
        borderBounds.set(
                halfStrokeWidth, halfStrokeWidth,
                getMeasuredWidth() - halfStrokeWidth, getMeasuredHeight() - halfStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing before the first measure, when the overlay rectangles are still empty.
        if (canvas == null || getMeasuredHeight() == 0) {
            return;
        }

        // Sync paint attributes
        sync();

        // Draw bottom-left photo with count
        // Show it only if count > 1
        if (!StringsKt.isBlank((CharSequence) countString)) {
            canvas.drawRoundRect(photoBgBounds, radius, radius, photoBgPaint);
            canvas.drawText(countString, textLeft, textBaseLine, textPaint);

            if (photoDrawable != null) {
                photoDrawable.draw(canvas);
            }
        }

        // Draw compare overlay
        canvas.drawRoundRect(compareBgBounds, radius, radius, compareBgPaint);

        if (compareDrawable != null) {
            compareDrawable.draw(canvas);
        }

        // Draw border
        canvas.drawRoundRect(borderBounds, radius, radius, borderPaint);
    }

    /**
     * The placeholder comes from the category id and the corner radius from the cached dimension;
     * both are passed with the URL to ImageLoader.
     */
    public final void loadImage(String imgUrl, String categoryId) {
        int cornerRadius = getPhotoCornerRadius();
        int placeholderRes = CategoryIconResolver.INSTANCE.getPlaceholderRes(getContext(), categoryId);

        ImageLoader.load(this, cornerRadius, imgUrl, placeholderRes);
    }

    private int getPhotoCornerRadius() {
        Lazy photoCornerRadiusDelegate = this.photoCornerRadius$delegate;

        return ((Number) photoCornerRadiusDelegate.getValue()).intValue();
    }

    /**
     * Set the photo number inside the bottom-left drawable,
     *
     * @param count The number of photos.
     */
    public final void setPhotoCount(int count) {
        // For example 5 gives "5", while 1, 0 or a negative count gives "" and hides the badge.
        this.countString = count > 1 ? String.valueOf(count) : "";
        // Layout is requested because the badge width in onMeasure depends on the text length.
        requestLayout();
        invalidate();
    }

    /**
     * Set if the item is currently inside the comparing
     * list to have the correct states.
     *
     * @param comparing True if the item is in compare, false otherwise.
     */
    public final void setComparing(boolean comparing) {
        // If already in the same state return immediately
        if (this.isComparing == comparing) {
            // Even with no change, sync() reapplies the resting values for this state; it does
            // nothing while either animation is still running.
            sync();
            return;
        }

        this.isComparing = comparing;

        if (isComparing) {
            // Starting the set also drives redraws through its update listener.
            animateComparing.start();
        } else {
            animateNotComparing.start();
        }

        invalidate();
    }

    public final void setHighlightColor(int color) {
        this.highlightColor = color;
        // Paint.setColor also sets alpha from the given color, so the compare background keeps
        // that alpha until the next sync() restores the state's alpha.
        compareBgPaint.setColor(color);

        // Rebuild all animations because they use the old color
        this.animateComparing = buildAnimation(true);
        this.animateNotComparing = buildAnimation(false);

    }

    private void sync() {
        // Writing resting values mid-animation would overwrite the animated color and alpha and
        // make the transition jump.
        if (animateComparing.isRunning() || animateNotComparing.isRunning()) {
            return;
        }

        borderPaint.setColor(borderColor(isComparing));

        compareBgPaint.setAlpha(compareAlpha(isComparing));

        if (compareDrawable != null) {
            compareDrawable.setAlpha(compareAlpha(isComparing));
        }
    }
}
