/*
 * Displays an image scaled to fill the view and cropped. The crop is shifted to a chosen
 * horizontal and vertical fraction, or centred on the most confident detected face, and can be
 * zoomed and animated into place. Setting a drawable or bitmap looks up faces, then scheduleCrop
 * posts a CropRunnable to the handler. Once the view has a size, the runnable builds the covering
 * matrix and either applies it or hands a start and target matrix to animateMatrix, which onDraw
 * blends frame by frame. The face detector and its per-bitmap cache are static, so every instance
 * shares them.
 */
package it.subito.widget;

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

import timber.log.Timber;

import it.subito.AttrResources;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class CropImageView extends TouchFeedbackImageView {
    /**
     * Created only by getFaceDetector. While it is null, detectFaces does nothing in every
     * instance; once any instance creates it, all instances at least look up cached faces.
     */
    private static CropImageFaceDetector faceDetector;

    private final Matrix matrix = new Matrix();

    private Interpolator interpolator;
    /**
     * Nine values of the start and end matrices, filled by animateMatrix and blended in onDraw.
     */
    private float[] startValues;
    private float[] targetValues;
    /**
     * Millisecond start time of the running animation; zero means none is pending, which onDraw
     * uses to apply the final matrix exactly once.
     */
    private long animationStart;
    private long transitionDuration;

    /**
     * Fractions in [0, 1] of the spare width and height to shift the crop by. A negative value
     * means unset, and when both are unset no crop is scheduled.
     */
    private float offsetX = -1f;
    private float offsetY = -1f;
    private long animationDuration;
    private CropRunnable cropRunnable;
    /**
     * Scale type chosen by the layout or caller. The crop switches the view to MATRIX through
     * super.setScaleType, so this value survives and can be restored.
     */
    private ScaleType baseScaleType;
    /**
     * Assigned in readAttributes, after the superclass constructor. scheduleCrop ignores calls
     * while it is null, so an image set during superclass construction is cropped only by the
     * refresh in setAutoFaceDetection.
     */
    private Handler handler;
    private boolean autoFaceDetection;

    /**
     * Zoom and focus of the animation's start matrix; a negative zoom with zero focus makes the
     * start the base scale type's own layout.
     */
    private float zoom;
    private float focusX;
    private float focusY;

    /**
     * Zoom and focus of the final matrix; a negative zoom with zero focus leaves the plain crop.
     */
    private float cropZoom;
    private float zoomFocusX;
    private float zoomFocusY;
    /**
     * Faces used by the next crop; null falls back to the offset fractions.
     */
    private FaceDetector.Face[] faces;

    public CropImageView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public static CropFaceDetector getFaceDetector() {
        if(faceDetector == null) faceDetector = new CropImageFaceDetector();
        return faceDetector;
    }

    /**
     * Enabling creates the shared detector, so the refresh below runs findFaces on the current
     * bitmap.
     */
    public void setAutoFaceDetection(boolean autoFaceDetection) {
        this.autoFaceDetection = autoFaceDetection;
        if(autoFaceDetection) getFaceDetector();
        refresh();
    }

    /**
     * An empty array is stored as null so the crop falls back to the offset fractions. Only the
     * crop is rescheduled, so detectFaces does not replace these faces.
     */
    public void setFaces(FaceDetector.Face[] faces) {
        if(faces != null && faces.length > 0) {
            this.faces = faces;
        } else {
            this.faces = null;
        }
        // Without a drawable, refresh passes null to setImageDrawable, which resets the image
        // matrix to identity.
        Drawable drawable = getDrawable();
        if(drawable != null) {
            scheduleCrop(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            refresh();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable gets an identity matrix, so a matrix from an earlier crop is not left
        // behind.
        if(drawable == null) {
            setImageMatrix(new Matrix());
        } else {
            // Faces are looked up only for bitmap drawables; other drawables are cropped with the
            // faces already stored.
            if(drawable instanceof BitmapDrawable) {
                detectFaces(((BitmapDrawable) drawable).getBitmap());
            }
            scheduleCrop(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if(bitmap == null) {
            setImageMatrix(new Matrix());
        } else {
            detectFaces(bitmap);
            scheduleCrop(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // Only calls from outside update baseScaleType, because CropRunnable switches to MATRIX by
        // calling the superclass directly.
        baseScaleType = getScaleType();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // During the animation, each of the nine matrix values moves from start to target. For
        // example, with animationStart 1000, duration 1000 and time 1500 the fraction is 0.5, and
        // a linear interpolator puts every value halfway.
        final long time = System.currentTimeMillis();
        final long s = animationStart;
        final long end = animationStart + transitionDuration;

        if(time >= s && time < end) {
            final Interpolator i = interpolator;

            final float matrixValues[] = new float[9];
            for(int v = 0; v < matrixValues.length; v++) {
                final float factor = i.getInterpolation((float) (time - s) /
                        (float) transitionDuration);
                final float startValue = startValues[v];
                matrixValues[v] = startValue + factor * (targetValues[v] - startValue);
            }
            matrix.setValues(matrixValues);
            setImageMatrix(matrix);
        } else {
            // After the window ends, a non-zero start time means the target itself has not been
            // drawn yet. So the exact target matrix is applied once and the start time is cleared.
            if(s > 0 && time >= end) {
                animationStart = 0;
                matrix.setValues(targetValues);
                setImageMatrix(matrix);
            }
        }

        super.onDraw(canvas);
    }

    public void setOffsetX(float offsetX) {
        // The absolute value is capped at 1, so -0.3 becomes 0.3 and 2 becomes 1. A setter call
        // can therefore never return the offset to unset.
        this.offsetX = Math.min(1, Math.abs(offsetX));
        refresh();
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = Math.min(1, Math.abs(offsetY));
        refresh();
    }

    /**
     * Setting the same drawable again reruns face lookup and crop scheduling with the current
     * settings.
     */
    private void refresh() {
        setImageDrawable(getDrawable());
    }

    /**
     * Any pending crop is removed first, so repeated calls leave at most one queued CropRunnable.
     */
    private void scheduleCrop(float width, float height) {
        final Handler h = handler;
        if(h != null) {
            if(cropRunnable != null) h.removeCallbacks(cropRunnable);

            // With both offsets unset, or an image with no size, there is nothing to crop. The
            // base scale type is restored in case an earlier crop switched to MATRIX.
            if((offsetX < 0 && offsetY < 0) || width <= 0 || height <= 0) {
                final ScaleType scaleType = super.getScaleType();
                if(scaleType != baseScaleType) {
                    super.setScaleType(baseScaleType);
                }
            } else {
                cropRunnable = new CropRunnable(width, height);
                h.post(cropRunnable);
            }
        }
    }

    /**
     * Multiplies each fraction by the spare pixels on its axis, centring an unset axis at 0.5. For
     * example, a 200 px range with offsetX 0.25 gives 50, which CropRunnable translates left.
     */
    private void computeDefaultOffset(float offset[], float offsetRangeX, float offsetRangeY) {
        final float offsetX = this.offsetX >= 0 ? this.offsetX : .5f;
        final float offsetY = this.offsetY >= 0 ? this.offsetY : .5f;

        offset[0] = offsetX * offsetRangeX;
        offset[1] = offsetY * offsetRangeY;
    }

    /**
     * In auto mode, findFaces may run detection; otherwise only cached results are read, which can
     * be null or an empty array. Without a bitmap or a detector, the stored faces are kept as they
     * were.
     */
    private void detectFaces(Bitmap bitmap) {
        if(bitmap != null && faceDetector != null) {
            if(autoFaceDetection) {
                faces = faceDetector.findFaces(bitmap);
            } else {
                faces = faceDetector.getCachedFaces(bitmap);
            }
        }
    }

    /**
     * Writes into offset the shift that centres the most confident face. Faces with confidence 0
     * are never chosen, and with no face chosen or any exception, the default fractions are used.
     */
    private void computeFaceOffset(FaceDetector.Face[] faces, float[] offset, float scale, float scaledWidth,
                                   float scaledHeight, float offsetRangeX, float offsetRangeY) {
        try {
            // Take the face with the highest confidence
            float maxFaceConfidence = 0;
            FaceDetector.Face bestFace = null;
            for(FaceDetector.Face f : faces) {
                final float fc = f.confidence();
                if(fc > maxFaceConfidence) {
                    maxFaceConfidence = fc;
                    bestFace = f;
                }
            }

            if(bestFace != null) {
                final PointF midPoint = new PointF();
                bestFace.getMidPoint(midPoint);

                // scaledWidth minus offsetRangeX equals the view width, so this puts the face's
                // mid-point at the view centre. For example, scale 2, mid-point x 150 and view
                // width 400 give 300 - 200 = 100. The result is then clamped to [0, range] so no
                // empty space shows.
                final float offsetX =  midPoint.x * scale - (scaledWidth - offsetRangeX) * .5f;
                final float offsetY =  midPoint.y * scale - (scaledHeight - offsetRangeY) * .5f;

                offset[0] = Math.min(Math.max(0, offsetX), offsetRangeX);
                offset[1] = Math.min(Math.max(0, offsetY), offsetRangeY);

                // Logged only: the fraction-based shift beside the face shift, both written as
                // negative translations.
                final float defOffX = this.offsetX * -offsetRangeX, defOffY = this.offsetY * -offsetRangeY;
                Timber.d("Crop offset orig: ["+defOffX+","+defOffY+"] - " +
                        "face: ["+-offset[0]+","+-offset[1]+"]");
            } else {
                computeDefaultOffset(offset, offsetRangeX, offsetRangeY);
            }
        } catch (Exception e) {
            Timber.d(e, "Face detection error");
            computeDefaultOffset(offset, offsetRangeX, offsetRangeY);
        }
    }

    /**
     * Rebuilds the matrix the base scale type would give; it is the animation start when no start
     * zoom or focus is set. For example, a 100x50 image in a 200x200 view has fit scale 2, and
     * FIT_CENTER gives a 200x100 image moved down 50.
     */
    private Matrix computeFitMatrix(float srcWidth, float srcHeight) {
        final float dstWidth = getWidth(), dstHeight = getHeight();
        final float widthScale = dstWidth / srcWidth, heightScale = dstHeight / srcHeight;
        final float scale = Math.min(widthScale, heightScale);
        final float scaledWidth = srcWidth * scale, scaledHeight = srcHeight * scale;
        final float offsetWidth = dstWidth - scaledWidth, offsetHeight = dstHeight - scaledHeight;

        final Matrix m = new Matrix();
        switch(baseScaleType) {
            case CENTER: {
                final float dx = (dstWidth - srcWidth) / 2, dy = (dstHeight - srcHeight) / 2;
                m.postTranslate(dx, dy);
                break;
            }
            case CENTER_CROP: {
                final float s = Math.max(widthScale, heightScale);

                m.setScale(s, s);

                final float dx = (dstWidth - srcWidth * s) / 2, dy = (dstHeight - srcHeight * s) / 2;
                m.postTranslate(dx, dy);
                break;
            }
            // Like FIT_CENTER, but the scale never exceeds 1, so small images are not enlarged.
            case CENTER_INSIDE: {
                final float s = Math.min(1f, scale);
                m.setScale(s, s);
                m.postTranslate((dstWidth - srcWidth * s) / 2, (dstHeight - srcHeight * s) / 2);
                break;
            }
            case FIT_CENTER: {
                m.setScale(scale, scale);
                final float dx = offsetWidth / 2, dy = offsetHeight / 2;
                m.postTranslate(dx, dy);
                break;
            }
            // FIT_END puts all spare space left and above the image; FIT_START leaves it right and
            // below.
            case FIT_END: {
                m.setScale(scale, scale);
                m.postTranslate(offsetWidth, offsetHeight);
                break;
            }
            case FIT_START: {
                m.setScale(scale, scale);
                break;
            }
            // Each axis is scaled on its own, so the aspect ratio is not kept.
            case FIT_XY:
                m.setScale(widthScale, heightScale);
                break;
            // MATRIX keeps whatever matrix the view currently holds.
            case MATRIX:
                m.set(super.getImageMatrix());
        }
        return m;
    }

    /**
     * Offsets and zooms default to -1, meaning unset, focus values default to 0, and the duration
     * defaults to 1000 ms.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                AttrResources.Styleables.CropImageView, defStyle, 0);

        final boolean detectFaces = a.getBoolean(0, false);
        offsetX = a.getFloat(1, -1);
        offsetY = a.getFloat(2, -1);
        animationDuration = a.getInt(3, 1000);

        final int interpolatorRes = a.getResourceId(4, -1);

        zoom = a.getFloat(5, -1);
        focusX = a.getFloat(6, 0);
        focusY = a.getFloat(7, 0);

        cropZoom = a.getFloat(8, -1);
        zoomFocusX = a.getFloat(9, 0);
        zoomFocusY = a.getFloat(10, 0);

        baseScaleType = getScaleType();
        // Created before setAutoFaceDetection so that the refresh it triggers can post a crop.
        handler = new Handler();

        setAutoFaceDetection(detectFaces);

        // The crop runs later from the handler queue, after this method returns, so it still sees
        // the interpolator loaded here. Without an interpolator, the crop matrix is applied with
        // no animation.
        if(interpolatorRes != -1)
            interpolator = AnimationUtils.loadInterpolator(getContext(), interpolatorRes);
    }

    /**
     * Shows matrix1 at once and records both matrices' values and the start time; onDraw does the
     * blending.
     */
    private void animateMatrix(Matrix matrix1, Matrix matrix2, long animationDuration) {
        setImageMatrix(matrix1);

        startValues = new float[9];
        matrix1.getValues(startValues);

        targetValues = new float[9];
        matrix2.getValues(targetValues);

        animationStart = System.currentTimeMillis();
        transitionDuration = animationDuration;
    }

    /**
     * Runs Android's FaceDetector at most once per bitmap and caches the result under weak keys,
     * so an entry goes when its bitmap is no longer referenced.
     */
    private static class CropImageFaceDetector implements CropFaceDetector {
        /**
         * Shared marker for "searched, none found". findFaces compares against it by identity and
         * returns null for it.
         */
        private static final FaceDetector.Face emptyFaces[] = new FaceDetector.Face[0];

        private final Map<Bitmap, FaceDetector.Face[]> cache =
                Collections.synchronizedMap(new WeakHashMap<Bitmap, FaceDetector.Face[]>());

        public FaceDetector.Face[] findFaces(Bitmap bitmap) {
            FaceDetector.Face foundFaces[] = null;
            FaceDetector.Face[] faces = cache.get(bitmap);

            if(faces != null) {
                if(faces != emptyFaces) {
                    foundFaces = faces;
                }
            } else {
                // Room for at most four faces.
                faces = new FaceDetector.Face[4];

                final Bitmap b = prepareBitmap(bitmap);
                if(b != null) {
                    final FaceDetector detector = new FaceDetector(b.getWidth(), b.getHeight(), faces.length);

                    final int numFaces = detector.findFaces(b, faces);

                    // Only the found faces are copied, so cached arrays have no null slots.
                    if(numFaces > 0) {
                        foundFaces = new FaceDetector.Face[numFaces];
                        System.arraycopy(faces, 0, foundFaces, 0, numFaces);
                        cache.put(bitmap, foundFaces);
                        return foundFaces;
                    }
                }

                // Remember that no face was found for this bitmap
                cache.put(bitmap, emptyFaces);
            }
            return foundFaces;
        }

        /**
         * Android's FaceDetector needs an RGB_565 bitmap with an even width. Other configs are
         * copied, and an odd width drops its last column, so 301 becomes 300.
         */
        private Bitmap prepareBitmap(Bitmap bitmap) {
            Bitmap b = null;
            if(bitmap != null) {
                b = bitmap;
                if(bitmap.getConfig() != Bitmap.Config.RGB_565) {
                    b = bitmap.copy(Bitmap.Config.RGB_565, true);
                }

                if((b.getWidth() & 1) != 0) {
                    b = Bitmap.createBitmap(b, 0, 0, b.getWidth() & ~1, b.getHeight());
                }
            }

            return b;
        }

        /**
         * Never runs detection, and returns null for bitmaps not yet searched.
         */
        private FaceDetector.Face[] getCachedFaces(Bitmap bitmap) {
            return cache.get(bitmap);
        }
    }

    private class CropRunnable implements Runnable {
        private final float imageWidth;
        private final float imageHeight;

        public CropRunnable(float imageWidth, float imageHeight) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }

        @Override
        public void run() {
            final float width = getWidth();
            final float height = getHeight();

            // If the view is not laid out yet, it keeps the base scale type and posts itself again
            // to retry on a later pass.
            if(width <= 0 || height <= 0) {
                CropImageView.super.setScaleType(baseScaleType);
                handler.post(this);
            } else {
                CropImageView.super.setScaleType(ScaleType.MATRIX);

                final float imgWidth = imageWidth, imgHeight = imageHeight;

                final float widthScale = width / imgWidth;
                final float heightScale = height / imgHeight;

                // The larger scale makes the image cover the view, so at most one axis has spare
                // pixels. For example, 400x300 in 200x200 gives scale 0.667, a 266.7x200 image,
                // offsetRangeX 66.7 and offsetRangeY 0; the default 0.5 then shifts it 33.3 px.
                final float scale = Math.max(widthScale, heightScale);
                final float scaledWidth = imgWidth * scale, scaledHeight = imgHeight * scale;

                final Matrix m = new Matrix();
                m.setScale(scale, scale);

                final float[] cropOffset = new float[2];
                final float offsetRangeX = scaledWidth - width, offsetRangeY = scaledHeight - height;

                // Read at run time, so faces set after scheduling still apply.
                final FaceDetector.Face[] faces = CropImageView.this.faces;
                if(faces != null) {
                    computeFaceOffset(faces, cropOffset, scale, scaledWidth, scaledHeight,
                            offsetRangeX, offsetRangeY);
                } else {
                    computeDefaultOffset(cropOffset, offsetRangeX, offsetRangeY);
                }
                m.postTranslate(-cropOffset[0], -cropOffset[1]);

                // zoomed matrix
                float zoom = cropZoom;
                Matrix zoomedMatrix;
                float focusX = zoomFocusX, focusY = zoomFocusY;
                // Built when a final zoom or focus is set. With s = 1 and focus 0, the translation
                // reduces to -cropOffset, the same as m.
                if(!(zoom < 0f) || focusX != 0f || focusY != 0f) {
                    zoomedMatrix = new Matrix();
                    final float s = zoom < 0 ? 1f : zoom;
                    zoomedMatrix.setScale(scale * s, scale * s);
                    final float tx = cropOffset[0] + ((s - 1f) * scaledWidth / 2f);
                    final float ty = cropOffset[1] + ((s - 1f) * scaledHeight / 2f);
                    zoomedMatrix.postTranslate(tx * (focusX / s - 1f), ty * (focusY / s - 1f));
                } else {
                    zoomedMatrix = m;
                }

                // With an interpolator, the view animates from the start matrix to the zoomed one.
                // With zoom and focus unset, the start is the base scale type's layout.
                if(interpolator != null) {
                    zoom = CropImageView.this.zoom;
                    focusX = CropImageView.this.focusX;
                    focusY = CropImageView.this.focusY;

                    Matrix fitMatrix;
                    if(zoom < 0 && focusX == 0 && focusY == 0) {
                        fitMatrix = computeFitMatrix(imgWidth, imgHeight);
                    } else {
                        fitMatrix = new Matrix();
                        final float s = zoom < 0 ? 1f : zoom;
                        fitMatrix.setScale(scale * s, scale * s);
                        final float tx = cropOffset[0] + ((s - 1f) * scaledWidth / 2f);
                        final float ty = cropOffset[1] + ((s - 1f) * scaledHeight / 2f);
                        fitMatrix.postTranslate(
                                tx * (focusX / s - 1f),
                                ty * (focusY / s - 1f));
                    }

                    animateMatrix(fitMatrix, zoomedMatrix, animationDuration);
                } else {
                    setImageMatrix(zoomedMatrix);
                }
            }
        }
    };

    /**
     * Declares no methods; getFaceDetector returns the shared detector through it.
     */
    public interface CropFaceDetector {

    }
}
