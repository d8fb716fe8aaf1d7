package it.subito.legacy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import it.subito.legacy.R;
import it.subito.log.logger.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An ImageView with ability to crop bigger images around a configurable point.
 * It can also use face information to keep the most confident face at the center
 * of the image.
 */
public class CropImageView extends TouchFeedbackImageView {

    // ---------- Face detection & caching ----------

    private static FaceDetectorCache faceDetectorCache;

    /**
     * Only the latest crop is kept: scheduleCrop removes this task from the handler before it
     * posts a new one.
     */
    private CropTask pendingCrop;

    /**
     * Null means no faces. setFaces turns an empty array into null, but detectFaces can store the
     * cache's empty array here.
     */
    private FaceDetector.Face[] faces;

    private boolean autoFaceDetection;

    // ---------- Animation ----------

    private float animationStartScale;
    private float animationStartX;
    private float animationStartY;
    private float animationEndScale;
    private float animationEndX;
    private float animationEndY;
    private long animationDuration;

    private long animationStartTime;
    private long animationLength;

    private float[] startMatrixValues;
    private float[] targetMatrixValues;

    private ScaleType baseScaleType;
    private Interpolator animationInterpolator;
    private Handler handler;

    /**
     * A negative offset means unset. While both offsets are negative, no crop runs and the base
     * scale type is shown. Once the other offset is set, an unset one counts as 0.5.
     */
    private float offsetX = -1.0f;
    private float offsetY = -1.0f;

    private final Matrix tempMatrix;

    /**
     * Create a new object programmatically.
     *
     * @param context Context required
     */
    public CropImageView(Context context) {
        super(context);

        tempMatrix = new Matrix();
        readAttributes(null, 0);
    }

    /**
     * Create a new object with XML/style attributes.
     *
     * @param context Context required
     * @param attrs XML/style attributes
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tempMatrix = new Matrix();
        readAttributes(attrs, 0);
    }

    /**
     * Create a new object with XML/style attributes and a default style.
     *
     * @param context Context required
     * @param attrs XML/style attributes
     * @param defStyle default style from theme
     */
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        tempMatrix = new Matrix();
        readAttributes(attrs, defStyle);
    }

    /**
     * Provides access to a global instance of a face cache object.
     *
     * @return an instance of {@link FaceProvider} to be shared between widgets
     */
    public static FaceProvider getFaceDetector() {
        // Created on the first call and then shared by every instance. Until some instance calls
        // this, detectFaces leaves faces as they are.
        if (faceDetectorCache == null) {
            faceDetectorCache = new FaceDetectorCache();
        }
        return faceDetectorCache;
    }

    /**
     * Enables or disable face detection. If enabled, faces are detected when a bitmap
     * is displayed using {@link #setImageDrawable(android.graphics.drawable.Drawable)},
     * {@link #setImageBitmap(android.graphics.Bitmap)}.
     *
     * @param autoFaceDetection If true start detect faces automatically
     */
    public void setAutoFaceDetection(boolean autoFaceDetection) {
        this.autoFaceDetection = autoFaceDetection;
        if (autoFaceDetection) {
            getFaceDetector();
        }
        reapplyDrawable();
    }

    /**
     * Manually provide faces to be centered. If set, the most confident face
     * will be kept at the center of the view.
     *
     * @param faces The faces instances recovered from a face detector (null or empty clears them)
     */
    public void setFaces(FaceDetector.Face[] faces) {
        if (faces == null || faces.length <= 0) {
            this.faces = null;
        } else {
            this.faces = faces;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            scheduleCrop(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            reapplyDrawable();
        }
    }

    /**
     * See {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // The superclass constructor can call this before readAttributes has run. The handler is
        // still null then, so scheduleCrop drops the request; readAttributes reapplies the
        // drawable later.
        super.setImageDrawable(drawable);
        if (drawable == null) {
            setImageMatrix(new Matrix());
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            // Only bitmap drawables are scanned for faces. Other drawables keep the current faces.
            detectFaces(((BitmapDrawable) drawable).getBitmap());
        }
        scheduleCrop(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * See {@link ImageView#setImageBitmap(android.graphics.Bitmap)}
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm == null) {
            setImageMatrix(new Matrix());
            return;
        }
        detectFaces(bm);
        scheduleCrop(bm.getWidth(), bm.getHeight());
    }

    /**
     * Sets the scale type, which is also restored when no crop is applied.
     *
     * @param scaleType the scale type to use
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // Remembered so the view can return to it when no crop applies. The crop switches to
        // MATRIX through super.setScaleType, which bypasses this override.
        baseScaleType = getScaleType();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Perform animation (if required)
        long now = System.currentTimeMillis();
        // Frames advance only when onDraw runs, and the matrix set in each pass is what changes
        // between frames. Before any animation, start time and length are both 0, so neither
        // branch runs.
        long startTime = animationStartTime;
        long animationEndTime = startTime + animationLength;
        if (now >= startTime && now < animationEndTime) {
            // The length is positive here because now lies in [start, start + length). Example:
            // 250 ms into a 1000 ms animation gives 0.25 before interpolation.
            float ratio = (float) (now - startTime) / (float) animationLength;
            Interpolator interpolator = animationInterpolator;
            float interpolatedRatio = interpolator.getInterpolation(ratio);
            float[] interpolated = new float[9];
            for (int i = 0; i < interpolated.length; i++) {
                interpolated[i] = startMatrixValues[i]
                        + interpolatedRatio * (targetMatrixValues[i] - startMatrixValues[i]);
            }
            Matrix convexCrop = tempMatrix;
            convexCrop.setValues(interpolated);
            this.setImageMatrix(convexCrop);
        } else if (startTime > 0 && now >= animationEndTime) {
            // Cleared so the end matrix is applied once, not on every later draw.
            animationStartTime = 0;
            Matrix convexCrop = tempMatrix;
            convexCrop.setValues(targetMatrixValues);
            this.setImageMatrix(convexCrop);
        }
        super.onDraw(canvas);
    }

    /**
     * Set the horizontal crop offset, ignored if face detection is active. When
     * a value between {@code 0.0f} and {@code 1.0f} is passed, the image is
     * translated within the part of the scaled drawable exceeding the view.<br/>
     * The image is translated horizontally if width of the drawable passed to this
     * view is bigger than the view area. A 0 value means the left part of the
     * image is shown, a 1 means the right part of the image is shown. A 0.5 value
     * get the horizontal middle of the image.
     *
     * @param offsetX A float between 0 and 1
     */
    public void setOffsetX(float offsetX) {
        // The sign is dropped and the value capped at 1: -0.3 becomes 0.3 and 2 becomes 1. No
        // value passed here restores the unset state.
        this.offsetX = Math.min(1.0f, Math.abs(offsetX));
        reapplyDrawable();
    }

    /**
     * Set the vertical crop offset, ignored if face detection is active. When
     * a value between {@code 0.0f} and {@code 1.0f} is passed, the image is
     * translated within the part of the scaled drawable exceeding the view.<br/>
     * The image is translated vertically if height of the drawable passed to this
     * view is bigger than the view area. A 0 value means the top part of the
     * image is shown, a 1 means the bottom part of the image is shown. A 0.5 value
     * get the vertical middle of the image.
     *
     * @param offsetY A float between 0 and 1
     */
    public void setOffsetY(float offsetY) {
        this.offsetY = Math.min(1.0f, Math.abs(offsetY));
        reapplyDrawable();
    }

    private void reapplyDrawable() {
        // Cause the crop script to be run again with current parameters
        Drawable drawable = getDrawable();
        // The override runs face lookup and crop scheduling again even when the drawable is
        // unchanged.
        setImageDrawable(drawable);
    }

    private void scheduleCrop(float drawableWidth, float drawableHeight) {
        Handler handler = this.handler;

        if (handler == null) {
            return;
        }

        if (pendingCrop != null) {
            handler.removeCallbacks(pendingCrop);
        }

        // Faces alone don't start a crop; at least one offset must be set.
        if ((offsetX < 0 && offsetY < 0) || drawableWidth <= 0 || drawableHeight <= 0) {
            // If there is no crop offset or there is no drawable assigned, remove any crop properties
            if (super.getScaleType() != baseScaleType) {
                super.setScaleType(baseScaleType);
            }
            return;
        }

        pendingCrop = new CropTask(drawableWidth, drawableHeight);
        handler.post(pendingCrop);
    }

    private void applyOffset(float[] targetMatrixValues, float offsetX, float offsetY) {
        // this.offsetX is the 0..1 fraction, while the parameters are the pixel excess of the
        // scaled image over the view. Example: fraction 0.25 with 200 px excess gives a crop of 50
        // px. An unset fraction uses 0.5.
        float left = !(this.offsetX >= 0.0f) ? 0.5f : this.offsetX;
        float top = !(this.offsetY >= 0.0f) ? 0.5f : this.offsetY;

        targetMatrixValues[0] = left * offsetX;
        targetMatrixValues[1] = top * offsetY;
    }

    private void detectFaces(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        FaceDetectorCache faceDetectorCache = CropImageView.faceDetectorCache;
        if (faceDetectorCache != null) {
            // With auto detection off, only results already cached for this bitmap are used. These
            // may be null or an empty array.
            if (autoFaceDetection) {
                faces = faceDetectorCache.getFaces(bitmap);
            } else {
                faces = faceDetectorCache.getCachedFaces(bitmap);
            }
        }
    }

    private void applyFaceOffset(FaceDetector.Face[] faces, float[] crop, float scale, float scaledWidth,
                                 float scaledHeight, float offsetX, float offsetY) {
        try {
            float maxConfidence = 0.0f;
            FaceDetector.Face fullFace = null;
            // A face with confidence 0 is never picked; on a tie the first face wins.
            for (FaceDetector.Face face : faces) {
                float confidence = face.confidence();
                if (confidence > maxConfidence) {
                    fullFace = face;
                    maxConfidence = confidence;
                }
            }

            // Reached for an empty array, which the cache stores for bitmaps without faces.
            if (fullFace == null) {
                applyOffset(crop, offsetX, offsetY);
                return;
            }

            // Move the face midpoint to the center of the view, within the available crop area
            PointF center = new PointF();
            fullFace.getMidPoint(center);
            // scaledWidth - offsetX is the view width, so this puts the face midpoint at the view
            // center. Example: scale 2, midpoint x 300 and a 400 px wide view give 600 - 200 =
            // 400, which is then clamped to [0, excess].
            float cropX = center.x * scale - (scaledWidth - offsetX) * 0.5f;
            float cropY = center.y * scale - (scaledHeight - offsetY) * 0.5f;

            crop[0] = Math.min(Math.max(0.0f, cropX), offsetX);
            crop[1] = Math.min(Math.max(0.0f, cropY), offsetY);

            Logger.debug("Crop offset orig: [ %s , %s ] - face: [ %s , %s ]",
                    this.offsetX * -offsetX, this.offsetY * -offsetY, -crop[0], -crop[1]);
        } catch (Exception e) {
            // Any failure falls back to the configured offset, so a crop is still applied.
            Logger.error(e, "Face detection error");
            applyOffset(crop, offsetX, offsetY);
        }
    }

    /**
     * Builds a start matrix that reproduces the base scale type's layout, so the animation begins
     * from that arrangement rather than from the crop.
     */
    private Matrix computeScaleMatrix(float drawableWidth, float drawableHeight) {
        final float width = getWidth();
        final float height = getHeight();

        final float scaleX = width / drawableWidth;
        final float scaleY = height / drawableHeight;
        float scale = Math.min(scaleX, scaleY);

        final float baseWidth = scale * drawableWidth;
        final float baseHeight = scale * drawableHeight;

        final float emptyWidth = width - baseWidth;
        final float emptyHeight = height - baseHeight;

        Matrix targetMatrix = new Matrix();

        // Any type not listed here keeps the identity matrix.
        switch (baseScaleType) {
            case FIT_CENTER:
                scale = Math.min(scaleX, scaleY);
                targetMatrix.setScale(scale, scale);
                targetMatrix.postTranslate(emptyWidth / 2,
                        emptyHeight / 2);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min(scaleX, scaleY));
                targetMatrix.setScale(scale, scale);
                targetMatrix.postTranslate((width - drawableWidth * scale) / 2,
                        (height - drawableHeight * scale) / 2);
                break;
            case FIT_END:
                scale = Math.min(scaleX, scaleY);
                targetMatrix.setScale(scale, scale);
                targetMatrix.postTranslate(emptyWidth, emptyHeight);
                break;
            case CENTER_CROP:
                scale = Math.max(scaleX, scaleY);
                targetMatrix.setScale(scale, scale);
                targetMatrix.postTranslate((width - drawableWidth * scale) / 2,
                        (height - drawableHeight * scale) / 2);
                break;
            case FIT_XY:
                targetMatrix.setScale(scaleX, scaleY);
                break;
            case CENTER:
                targetMatrix.postTranslate((width - drawableWidth) / 2,
                        (height - drawableHeight) / 2);
                break;
            case MATRIX:
                // Takes over the image matrix currently set on the view.
                targetMatrix.set(super.getImageMatrix());
                break;
            case FIT_START:
                scale = Math.min(scaleX, scaleY);
                targetMatrix.setScale(scale, scale);
                break;
            default:
                break;
        }

        return targetMatrix;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CropImageView, defStyle, 0);

        final boolean autoFaceDetection = a.getBoolean(R.styleable.CropImageView_autoFace, false);
        this.offsetX = a.getFloat(R.styleable.CropImageView_offsetX, -1.0f);
        this.offsetY = a.getFloat(R.styleable.CropImageView_offsetY, -1.0f);
        // Defaults: offsets -1 (unset), a 1000 ms duration, start and end scales -1 (unset), and
        // positions 0. Without an interpolator no animation runs and the crop matrix is set
        // directly.
        this.animationDuration = a.getInt(R.styleable.CropImageView_animationDuration, 1000);
        int interpolator = a.getResourceId(R.styleable.CropImageView_animationInterpolator, -1);
        this.animationStartScale = a.getFloat(R.styleable.CropImageView_animationStartScale, -1.0f);
        this.animationStartX = a.getFloat(R.styleable.CropImageView_animationStartX, 0.0f);
        this.animationStartY = a.getFloat(R.styleable.CropImageView_animationStartY, 0.0f);
        this.animationEndScale = a.getFloat(R.styleable.CropImageView_animationEndScale, -1.0f);
        this.animationEndX = a.getFloat(R.styleable.CropImageView_animationEndX, 0.0f);
        this.animationEndY = a.getFloat(R.styleable.CropImageView_animationEndY, 0.0f);
        this.baseScaleType = getScaleType();

        // Must exist before setAutoFaceDetection below, whose reapplyDrawable schedules the crop
        // for a drawable set from XML. The interpolator is loaded afterwards, but still before the
        // posted task runs.
        this.handler = new Handler();

        setAutoFaceDetection(autoFaceDetection);

        if (interpolator != -1) {
            this.animationInterpolator = AnimationUtils.loadInterpolator(getContext(), interpolator);
        }

        a.recycle();
    }

    private void startAnimation(Matrix startMatrix, Matrix endMatrix, long animationDuration) {
        // Shown at once, so the first frame does not show the previous matrix.
        setImageMatrix(startMatrix);
        this.startMatrixValues = new float[9];
        startMatrix.getValues(startMatrixValues);
        this.targetMatrixValues = new float[9];
        endMatrix.getValues(targetMatrixValues);
        this.animationStartTime = System.currentTimeMillis();
        this.animationLength = animationDuration;
    }

    /**
     * Computes the crop for one drawable size once the view has a size, then sets or animates the
     * image matrix.
     */
    private class CropTask implements Runnable {

        private final float drawableHeight;
        private final float drawableWidth;

        public CropTask(float drawableWidth, float drawableHeight) {
            this.drawableWidth = drawableWidth;
            this.drawableHeight = drawableHeight;
        }

        @Override
        public void run() {

            // Retry later with the base scale type if the view has not been measured yet
            float viewWidth = CropImageView.this.getWidth();
            float viewHeight = CropImageView.this.getHeight();

            // Reposts itself on every pass until the view has a size, so an unmeasured view keeps
            // the task queued.
            if (viewWidth <= 0 || viewHeight <= 0) {
                CropImageView.super.setScaleType(baseScaleType);
                handler.post(this);
                return;
            }

            CropImageView.super.setScaleType(ScaleType.MATRIX);

            float drawableWidth = this.drawableWidth;
            float drawableHeight = this.drawableHeight;

            // Compute zoom to have the image fill a viewport
            float endScale = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);

            // Compute the crop offset, centering a face if available
            float scaledWidth = endScale * drawableWidth;
            float scaledHeight = endScale * drawableHeight;

            Matrix targetMatrix = new Matrix();
            targetMatrix.setScale(endScale, endScale);

            float[] crop = new float[2];
            // Pixel excess of the scaled image over the view. It is never negative, because
            // endScale fills both sides. Example: a 400x300 view and an 800x400 drawable give
            // max(0.5, 0.75) = 0.75, a 600x300 scaled image and an excess of 200x0.
            float offsetX = scaledWidth - viewWidth;
            float offsetY = scaledHeight - viewHeight;
            FaceDetector.Face[] faces = CropImageView.this.faces;
            if (faces != null) {
                applyFaceOffset(faces, crop, endScale, scaledWidth, scaledHeight, offsetX, offsetY);
            } else {
                applyOffset(crop, offsetX, offsetY);
            }

            // Add translation
            targetMatrix.postTranslate(-crop[0], -crop[1]);

            float animationEndScale = CropImageView.this.animationEndScale;
            float animationEndX = CropImageView.this.animationEndX;
            float animationEndY = CropImageView.this.animationEndY;

            // Entered when an end scale of 0 or more, or a non-zero end position, is configured.
            // Example: with the end scale unset (1) and end position 0, the translation is -crop,
            // the same as the plain crop matrix. Position 1 gives a translation of 0.
            if (!(animationEndScale < 0) || animationEndX != 0 || animationEndY != 0) {
                /*
                 * The "convex crop" matrix applies the configured end scale on top of the
                 * fill scale, then a translation derived from the crop offset and the
                 * configured end position.
                 */
                float endConvexScale = animationEndScale < 0 ? 1 : animationEndScale;
                Matrix convexCrop = new Matrix();
                convexCrop.setScale(endScale * endConvexScale, endScale * endConvexScale);
                float endScaleIncrement = endConvexScale - 1;
                convexCrop.postTranslate(
                        (crop[0] + scaledWidth * endScaleIncrement / 2) * (animationEndX / endConvexScale - 1),
                        (crop[1] + scaledHeight * endScaleIncrement / 2) * (animationEndY / endConvexScale - 1)
                );
                targetMatrix = convexCrop;
            }

            if (animationInterpolator != null) {
                float startScale = CropImageView.this.animationStartScale;
                float startX = CropImageView.this.animationStartX;
                float startY = CropImageView.this.animationStartY;

                Matrix startMatrix;
                // With no start values configured, the animation starts from the base scale type's
                // layout.
                if (startScale < 0 && startX == 0 && startY == 0) {
                    startMatrix = computeScaleMatrix(drawableWidth, drawableHeight);
                } else {
                    float convexStartScale = startScale < 0 ? 1 : startScale;
                    Matrix convexCrop = new Matrix();
                    convexCrop.setScale(convexStartScale * endScale, convexStartScale * endScale);
                    float startScaleIncrement = convexStartScale - 1;
                    convexCrop.postTranslate(
                            (crop[0] + scaledWidth * startScaleIncrement / 2) * (startX / convexStartScale - 1),
                            (crop[1] + scaledHeight * startScaleIncrement / 2) * (startY / convexStartScale - 1)
                    );
                    startMatrix = convexCrop;
                }
                startAnimation(startMatrix, targetMatrix, animationDuration);
            } else {
                setImageMatrix(targetMatrix);
            }
        }
    }

    private static class FaceDetectorCache implements FaceProvider {

        /**
         * Stored for bitmaps where detection found nothing, so they are not scanned again.
         * getFaces turns it back into null.
         */
        private static final FaceDetector.Face[] EMPTY_FACES = new FaceDetector.Face[0];

        private final Map<Bitmap, FaceDetector.Face[]> facesCache;

        public FaceDetectorCache() {
            // Weak keys let an entry go once its bitmap is no longer referenced elsewhere. The map
            // is synchronized for access from several threads.
            facesCache = Collections.synchronizedMap(new WeakHashMap<Bitmap, FaceDetector.Face[]>());
        }

        public FaceDetector.Face[] getFaces(Bitmap bitmap) {
            FaceDetector.Face[] faces = facesCache.get(bitmap);
            if (faces != null) {
                return faces == EMPTY_FACES ? null : faces;
            }

            // At most four faces are looked for; the result is trimmed to the number found.
            faces = new FaceDetector.Face[4];

            // Detection runs synchronously on the calling thread for every bitmap not yet cached.
            Bitmap detectableBitmap = toDetectableBitmap(bitmap);

            if (detectableBitmap != null) {
                int facesFound = new FaceDetector(
                        detectableBitmap.getWidth(),
                        detectableBitmap.getHeight(),
                        faces.length
                ).findFaces(detectableBitmap, faces);

                if (facesFound > 0) {
                    final FaceDetector.Face[] result = new FaceDetector.Face[facesFound];
                    System.arraycopy(faces, 0, result, 0, facesFound);
                    faces = result;
                    facesCache.put(bitmap, faces);
                    return faces;
                }
            }

            facesCache.put(bitmap, EMPTY_FACES);
            return null;
        }

        private Bitmap toDetectableBitmap(Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }

            // Only rgb565 is available for faces detection
            if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
                bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            }

            // Width of the bitmap must be even
            if ((bitmap.getWidth() & 0x1) != 0) {
                // Drops the last column; for example, 801 px wide becomes 800. Face coordinates
                // still match the original, since nothing is scaled.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() & ~0x1, bitmap.getHeight());
            }

            return bitmap;
        }

        private FaceDetector.Face[] getCachedFaces(Bitmap bitmap) {
            // Returns null for bitmaps never scanned, and the empty array for bitmaps without
            // faces.
            return facesCache.get(bitmap);
        }
    }

    /**
     * Declares no methods; it only hands out the shared cache.
     */
    public interface FaceProvider {

    }
}
