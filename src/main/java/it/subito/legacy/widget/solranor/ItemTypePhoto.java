/*
 * Backs a form field in which the user attaches photos, shown as a horizontal list, and sends each
 * photo to the server as it is added. The ordered imagePaths list is the field's value, while
 * uploadingPaths holds the paths still being sent, and PhotoAdapter draws both plus an optional
 * placeholder entry tracked by the loading flag. New photos come from the camera (onImageCaptured)
 * or the picker (onActivityResult) and go to the StepFragment listener through startUpload. Its
 * callbacks onUploadResult and onUploadError clear the in-flight state and can chain the next
 * upload through pendingCount. maxPhotos depends on a known category, and every change is reported
 * back through notifyFieldChanged.
 */
package it.subito.legacy.widget.solranor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.subito.common.ui.DensityUtils;
import imagerequests.ImageDeleteRequest;
import imagerequests.ImageUploadRequest;
import it.subito.legacy.R;
import it.subito.legacy.activities.SolraNorNg;
import it.subito.legacy.fragments.solranor.StepFragment;
import it.subito.legacy.fragments.solranor.StepPhotoRegistry;
import it.subito.legacy.models.solranor.ImageUploadResult;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import listeners.FieldChangeListener;
import logging.AppLog;
import models.BlockModel;
import requests.BaseRequest;
import units.DpConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ItemTypePhoto extends RelativeLayout implements FieldWidget {
    /**
     * Screen position of the list, captured when an upload starts and compared after it finishes
     * to tell whether the list has moved meanwhile.
     */
    private final int[] recyclerLocation = new int[2];
    /**
     * Ordered photo paths that make up the field value; it may hold more entries than maxPhotos,
     * but the adapter only shows the first maxPhotos.
     */
    private final ArrayList<String> imagePaths = new ArrayList();
    /**
     * Paths whose upload is in flight; while non-empty the list ignores touches, the static click
     * handlers do nothing and validate fails.
     */
    private final HashSet<String> uploadingPaths = new HashSet();
    private PhotoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while the placeholder entry is in the adapter, so it is added at most once and removed
     * only when present.
     */
    private boolean loading;
    /**
     * Stays 1 until a category is known, then follows the field model's max count; 0 hides the
     * field and drops all photos.
     */
    private int maxPhotos = 1;
    /**
     * Index of the next photo in a sequential re-upload started by resetPhotos; 0 means no chain
     * is running.
     */
    private int pendingCount;
    private FieldListener listener;
    private StepField fieldModel;
    private FieldContainer stepFieldView;
    private RecyclerView recyclerView;
    private String categoryId;

    public ItemTypePhoto(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public ItemTypePhoto(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    public ItemTypePhoto(Context pContext) {
        super(pContext);
    }

    private void notifyFieldChanged() {
        // Both the listener and the field model are needed, because getFieldValue reads the field
        // name from the model.
        if (listener != null && fieldModel != null) {
            ((StepFragment) listener).notifyFieldChanged(fieldModel, getFieldValue());
        }
    }

    private void hideProgress() {
        // The flag guard keeps this from removing an entry that was never added.
        if (loading) {
            loading = false;
            adapter.removeItem("it.subito.legacy.widget.solranor.p");
        }
    }

    private void refreshPhotos(boolean pIsUpload, boolean pUpdateAdapter) {
        // A forced refresh or an empty list rebuilds the whole adapter; otherwise, after an upload
        // with a full list, only the last path is appended. For example, maxPhotos 6 and 6 paths
        // append index 5 and notify an insertion at position 6.
        if (pUpdateAdapter || imagePaths.size() == 0) {
            refreshAdapter();
        } else if (pIsUpload && maxPhotos > 1 && imagePaths.size() > maxPhotos - 1) {
            adapter.addItem(imagePaths.get(imagePaths.size() - 1));
            adapter.notifyItemInserted(imagePaths.size());
        } else {
            updateUploadState();
        }
        // Scrolling to the end happens only when the host offers more photos, and never for upload
        // refreshes.
        if (getSolraNor() != null && getSolraNor().hasMorePhotos()) {
            if (!pIsUpload) {
                layoutManager.scrollToPosition(imagePaths.size());
            }
        }
    }

    private void updateUploadState() {
        // Below the limit the placeholder is shown so the user can add more, and at the limit it
        // is removed. With an empty list, item 0 is also redrawn.
        if (imagePaths.size() < maxPhotos) {
            if (imagePaths.isEmpty()) {
                adapter.notifyItemChanged(0);
            }
            if (!loading) {
                loading = true;
                adapter.addItem("it.subito.legacy.widget.solranor.p");
            }
        } else {
            hideProgress();
        }
    }

    private void refreshAdapter() {
        // The adapter gets at most maxPhotos paths: 8 paths with a limit of 6 show only the first
        // 6.
        adapter.clear();

        if (!imagePaths.isEmpty()) {
            if (imagePaths.size() <= maxPhotos) {
                adapter.addItems(imagePaths);
            } else {
                adapter.addItems(imagePaths.subList(0, maxPhotos));
            }
        }

        // loading is reset because clear() also dropped the placeholder, so updateUploadState must
        // add it again.
        loading = false;
        updateUploadState();
    }

    private void startUpload(String pUrl) {
        // Paths no longer in the list, or calls made without a listener, are ignored.
        if (imagePaths.contains(pUrl) && listener != null) {
            // The item is redrawn only when the path was not already marked uploading, since
            // callers such as onImageCaptured and resetPhotos mark it and notify the adapter
            // themselves.
            if (uploadingPaths.add(pUrl)) {
                int position = adapter.getPosition(pUrl);
                adapter.notifyItemChanged(position);
            }
            // Remembered so onUploadResult can tell whether the list moved while this upload ran.
            recyclerView.getLocationOnScreen(recyclerLocation);
            ((StepFragment) listener).addImageUpload(pUrl, this);
        }
    }

    /**
     * Walks the ContextWrapper chain to the hosting SolraNorNg; returns null when the chain ends
     * on a context that is not a wrapper.
     */
    public final SolraNorNg getSolraNor() {
        Context context = getContext();

        while (!(context instanceof SolraNorNg)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }

        return (SolraNorNg) context;
    }

    private void setMaxPhotos(int pMax) {
        // Repeating the same limit is a no-op, so past this check the limit always changes and the
        // adapter is always rebuilt.
        if (maxPhotos == pMax) {
            return;
        }
        // A limit of 0 hides the field and throws away every photo: uploads are cancelled in the
        // registry only when a listener exists, then the lists and the adapter are cleared and the
        // empty value is reported.
        if (pMax == 0) {
            if (stepFieldView != null) {
                ((StepFieldView) stepFieldView).hide();
            }

            if (!imagePaths.isEmpty()) {
                if (listener != null) {
                    for (String lFilePath : imagePaths) {
                        StepPhotoRegistry.cancelUpload(lFilePath);
                    }
                }
                imagePaths.clear();
                uploadingPaths.clear();
                adapter.clear();
                notifyFieldChanged();
            }
        } else if (stepFieldView != null) {
            ((StepFieldView) stepFieldView).setVisibility(VISIBLE);
        }
        boolean lRefresh = maxPhotos != pMax;
        maxPhotos = pMax;

        refreshPhotos(false, lRefresh);
        updateCounter();
        SolraNorNg a = getSolraNor();
        // Only non-pro users whose flow has no separate more-photos step see the limit and the
        // locked extra slots in the adapter.
        if (a != null && !a.isProUserFlag() && !a.hasMorePhotosStep()) {
            adapter.setMaxPhotos(maxPhotos);
            adapter.setExtraPhotosLocked(!a.hasMorePhotos());
        }
    }

    private void updateCounter() {
        // stepFieldView must have been attached before this runs, because it is cast and
        // dereferenced without a null check.
        View counterView = ((StepFieldView) stepFieldView).getDescriptionView();
        if (counterView == null) {
            return;
        }
        counterView.setVisibility(VISIBLE);
        // The shown count is capped at the limit, so 8 paths with a limit of 6 pass 6 and 6 to the
        // format string.
        String lText = getContext().getString(2132018446,
                Math.min(imagePaths.size(), maxPhotos), maxPhotos);
        ((StepFieldView) stepFieldView).getDescriptionView().setText(lText);
    }

    @Override
    public final void applyFieldValue(StepFieldValue pValue) {
        // The category is read from the same value first, so that the limit below can follow the
        // field model.
        ItemValue lItem = pValue.getValue("category");

        if (lItem != null) {
            categoryId = lItem.getId();
        }

        // Each item's id is taken as a photo path, and the adapter is rebuilt only when the new
        // list differs from the current one, order included.
        ItemValue[] items = pValue.getValues(fieldModel.getName());
        if (items != null) {
            List<String> lNewPaths = new ArrayList<>(items.length);
            for (ItemValue item : items) {
                lNewPaths.add(item.getId());
            }

            if (!imagePaths.equals(lNewPaths)) {
                imagePaths.clear();
                imagePaths.addAll(lNewPaths);

                refreshAdapter();
            }
        }

        // Without a category the limit stays as it was, which is 1 after setFieldModel.
        if (categoryId != null) {
            setMaxPhotos(fieldModel.getMaxCount());
        }
    }

    @Override
    public final void attachStepFieldView(FieldContainer pFieldView) {
        this.stepFieldView = pFieldView;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin starts from the new params' bottom margin and is raised by the device's
        // bottom inset, keeping the container clear of it.
        int bottomMargin = params.bottomMargin;
        DensityUtils lDensityInfo = DensityUtils.from(getResources());
        bottomMargin += lDensityInfo.getBottomInset();
        params.bottomMargin = bottomMargin;
        ((StepFieldView) stepFieldView).getContainer().setLayoutParams(params);
    }

    @Override
    public final boolean validate() {
        // The field is valid only when no upload is in flight; the number of photos is not
        // checked.
        return uploadingPaths.isEmpty();
    }

    @Override
    public final void onFieldValueChanged(StepFieldValue newFieldValue, String fieldName) {
        // Only category changes matter here; the first selected item's id becomes the category,
        // and an empty selection leaves it unchanged.
        if ("category".equals(fieldName)) {
            ItemValue[] items = newFieldValue.getValues(fieldName);
            if (items != null && items.length > 0) {
                categoryId = items[0].getId();
            }
        }
    }

    @Override
    public final void onImageCaptured(File pFile) {
        // A null file is logged and shown to the user as an error, and no path is added.
        if (pFile == null) {

            Throwable t = new IllegalStateException("Got a null image file.");
            AppLog.INSTANCE.e(new IllegalStateException("ADIN image upload null image failure" + t.getMessage()));

            if (listener != null) {
                String errorDesc = getResources().getString(2132018420);
                ((StepFragment) listener).showError(errorDesc);
            }
            return;
        }
        String lPath = pFile.getAbsolutePath();
        imagePaths.add(lPath);
        // The placeholder is removed before the new photo is appended. The path is marked
        // uploading first, so startUpload will not redraw a row that was just inserted.
        hideProgress();
        uploadingPaths.add(lPath);
        adapter.addItem(lPath);
        startUpload(lPath);
        notifyFieldChanged();
    }

    @Override
    public final void onUploadResult(BaseRequest pRequest, BlockModel pResult) {
        // Reported before the request type is checked, so the field value is sent for every
        // result, including deletes and failures.
        notifyFieldChanged();
        if (pRequest instanceof ImageUploadRequest) {
            ImageUploadRequest lRequest = (ImageUploadRequest) pRequest;
            ImageUploadResult lImageResult = (ImageUploadResult) pResult;

            String lItemUrl = lRequest.getFilePath();
            // The uploading mark is cleared and the row redrawn even when the server result has
            // errors, so the list unlocks either way.
            adapter.markUploaded(lItemUrl);

            if (uploadingPaths.remove(lItemUrl)) {
                int lPosition = adapter.getPosition(lItemUrl);
                adapter.notifyItemChanged(lPosition);
            }

            if (lImageResult.hasErrors()) {

                String lErrorDesc = getResources().getString(2132018421);

                // An extra_image error wins over an image error; any other error keeps the generic
                // message.
                if (lImageResult.hasError("extra_image")) {
                    lErrorDesc = getResources().getString(2132019890);
                } else if (lImageResult.hasError("image")) {
                    lErrorDesc = getResources().getString(2132018362);
                }
                if (listener != null) {
                    ((StepFragment) listener).showError(lErrorDesc);
                }
                adapter.markFailed(lItemUrl);
                notifyFieldChanged();
            }

            // Upload the next image, if any
            if (pendingCount > 0) {
                // Chain step: with 3 photos, resetPhotos starts index 0 and sets pendingCount to
                // 1, then the results start index 1 and index 2. When pendingCount reaches 3 it is
                // reset to 0 and the code below runs.
                if (pendingCount < imagePaths.size()) {
                    startUpload(imagePaths.get(pendingCount++));
                    return;
                }
                pendingCount = 0;
            }

            updateUploadState();

            // Ensure the last view is fully onscreen
            int[] newRecyclerLocation = new int[2];
            recyclerView.getLocationOnScreen(newRecyclerLocation);

            // The list is scrolled only when it sits where it was at upload start. The last photo
            // is then brought into view 20dp from the edge and the counter is refreshed.
            if (ArrayUtils.isEquals(newRecyclerLocation, recyclerLocation)) {
                recyclerView.post(new androidx.core.widget.a_2(this, 20));

                float edgeOffset = DpConverter.dpToPx(getContext(), 20.0F);
                layoutManager.scrollToPositionWithOffset(imagePaths.size() - 1, (int) edgeOffset);

                updateCounter();
            }
        } else if (pRequest instanceof ImageDeleteRequest) {
            ImageDeleteRequest lRequest = (ImageDeleteRequest) pRequest;
            ImageUploadResult lImageResult = (ImageUploadResult) pResult;
            // The deleted path is looked up by the request's position, so the list must not have
            // been reordered since the delete was requested.
            String lItemUrl = imagePaths.get(lRequest.getPosition());
            adapter.removeItem(lItemUrl);
            imagePaths.remove(lItemUrl);
            if (listener != null) {
                StepPhotoRegistry.cancelUpload(lItemUrl);
            }
            updateCounter();
            notifyFieldChanged();
            // With an upload refresh and no forced rebuild, refreshPhotos may append the last path
            // or update the placeholder, and it skips the scroll to the end.
            refreshPhotos(true, false);
        }
    }

    @Override
    public final void onUploadError(BaseRequest pRequest, int errorCode) {
        if (pRequest instanceof ImageUploadRequest) {
            ImageUploadRequest lRequest = (ImageUploadRequest) pRequest;
            String lItemUrl = lRequest.getFilePath();
            // As with a successful result, the row leaves the uploading state so the list unlocks.
            if (uploadingPaths.remove(lItemUrl)) {
                int lPosition = adapter.getPosition(lItemUrl);
                adapter.notifyItemChanged(lPosition);
            }

            Throwable t = new IllegalStateException("ADIN image upload item photo failure" + " - "
                    + "with error type: " + errorCode);
            AppLog.INSTANCE.e(t);

            // Error codes above 399 choose one message and all others the second one.
            int errorResource = (errorCode > 399) ? 2132018423 : 2132018422;
            String lErrorDesc = getResources().getString(errorResource);

            if (listener != null) {
                ((StepFragment) listener).showError(lErrorDesc);
            }
            adapter.markFailed(lItemUrl);
            notifyFieldChanged();

            // Upload the next image, if any
            if (pendingCount > 0) {
                // pendingCount is stepped back by one before it is used again as the index of the
                // next upload.
                pendingCount--;
                if (pendingCount < imagePaths.size()) {
                    startUpload(imagePaths.get(pendingCount++));
                } else {
                    pendingCount = 0;
                }
            }
        }
    }

    @Override
    public final StepFieldValue getFieldValue() {
        ArrayList<ItemValue> lValues = new ArrayList<>();
        // Each path becomes one item whose id is the path, in list order.
        for (String item : imagePaths) {
            ItemValue lValue = new ItemValue(item, "");
            lValues.add(lValue);
        }
        return StepFieldValue.of(fieldModel.getName(), lValues.toArray(new ItemValue[lValues.size()]));
    }

    @Override
    public final void setHint(CharSequence hint) {
        // Not used for this type of widget
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK is handled, and only when the picker returned a list
        // that differs from the current one.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List<String> imagePaths = data.getStringArrayListExtra("images");
            ArrayList<String> newImages = new ArrayList<>();
            ArrayList<String> finalImages = new ArrayList<>();
            if (!this.imagePaths.equals(imagePaths) && imagePaths != null) {
                // Paths already present are kept as finalImages; unknown paths are collected as
                // newImages and are not added to the list here.
                for (int i = 0; i < imagePaths.size(); i++) {
                    String imagePath = imagePaths.get(i);
                    if (!this.imagePaths.contains(imagePath)) {
                        newImages.add(imagePath);
                    } else {
                        finalImages.add(imagePath);
                    }
                }
                if (!newImages.isEmpty()) {
                    layoutManager.scrollToPosition(this.imagePaths.size() - 1);

                    // The new paths go to the fragment's updateImageList on the list's first
                    // scroll event, after which the listener removes itself, so they are sent
                    // once.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                            super.onScrolled(recyclerView1, dx, dy);
                            ((StepFragment) listener).updateImageList(newImages);
                            recyclerView.removeOnScrollListener(this);
                        }
                    });
                }
                // The field is reduced to the kept paths before rebuilding, which drops any photo
                // the user deselected in the picker.
                this.imagePaths.clear();
                this.imagePaths.addAll(finalImages);
                refreshAdapter();
                updateCounter();
                notifyFieldChanged();
            }
        }
    }

    @Override
    public final void setFieldModel(StepField pFieldModel) {
        this.fieldModel = pFieldModel;
        // Until a category is known only one photo is allowed; once it is known, the field model's
        // max count applies.
        if (categoryId == null) {
            setMaxPhotos(1);
        } else {
            setMaxPhotos(pFieldModel.getMaxCount());
        }
    }

    @Override
    public final void setListener(FieldListener pListener) {
        this.listener = pListener;
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Registering on detach hands this widget back to the fragment so that later upload
        // callbacks can reach it.
        if (listener != null) {
            ((StepFragment) listener).registerListener(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) findViewById(R.id.ad_insert_widget_item_type_photo_list);
        TextView solraNorExtraPhotoInfo = findViewById(R.id.ad_insert_extra_photo_info);
        SolraNorNg solraNor = getSolraNor();
        // The extra photo info text is hidden when the host has no more-photos step; with no host
        // found it stays visible.
        if (solraNor != null && !solraNor.hasMorePhotosStep()) {
            solraNorExtraPhotoInfo.setVisibility(View.GONE);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Block touches on the list while uploads are running
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView pList, @NonNull MotionEvent e) {
                // Returning true intercepts every touch on the list while any upload is in flight.
                return !uploadingPaths.isEmpty();
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the uploadingPaths set, from which it can mark in-flight rows.
        adapter = new PhotoAdapter(uploadingPaths);

        adapter.setOnPhotoSelectedListener(new androidx.compose.ui.graphics.colorspace.c_2(this, 19));
        adapter.setOnAddPhotoListener(new androidx.compose.ui.graphics.colorspace.d(this, 21));
        adapter.setOnRemovePhotoListener(new androidx.compose.ui.graphics.colorspace.e(this, 20));
        adapter.setOnPhotoRetryListener(new PhotoItemListener(this));
        recyclerView.setAdapter(adapter);
        // The initial rebuild shows the placeholder even before any field value is applied.
        refreshAdapter();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable pState) {
        StepFieldView.SavedState lState = StepFieldView.SavedState.restore(pState);
        super.onRestoreInstanceState(lState.getParentState());

        // The category is restored before the values, so applyFieldValue can apply the field
        // model's limit.
        String[] categoryIdTemp = lState.getStringArray("category_id");
        if (categoryIdTemp != null) {
            categoryId = categoryIdTemp[0];
        }

        StepFieldValue values = (StepFieldValue) lState.getRestoredValues();
        if (values != null) {
            applyFieldValue(values);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        StepFieldView.SavedState lSavedState =
                StepFieldView.SavedState.create(super.onSaveInstanceState(), getFieldValue());
        // The category is stored as a one-element array, which may hold null, and
        // onRestoreInstanceState reads it back from index 0.
        lSavedState.putStringArray("category_id", new String[]{categoryId});
        return lSavedState.getBundle();
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

    @Override
    public final void resetPhotos(FieldChangeListener callback) {
        if (listener != null) {
            // In-flight uploads are cancelled over a copy of the set, and only when a listener
            // exists.
            for (String image : new ArrayList<>(uploadingPaths)) {
                StepPhotoRegistry.cancelUpload(image);
            }
        }
        uploadingPaths.clear();
        // Every photo is then marked uploading and redrawn, which locks the list until the chain
        // started below ends.
        for (String item : imagePaths) {
            if (uploadingPaths.add(item)) {
                int position = adapter.getPosition(item);
                adapter.notifyItemChanged(position);
            }
        }
        if (!imagePaths.isEmpty()) {
            hideProgress();
            // A sequential re-upload starts at index 0, and onUploadResult walks the remaining
            // indices through pendingCount.
            pendingCount = 1;
            startUpload(imagePaths.get(0));
        }
    }

    @Override
    public final void onDetach() {

    }

    static RecyclerView getRecyclerView(ItemTypePhoto f) {
        return f.recyclerView;
    }

    static FieldListener getListener(ItemTypePhoto f) {
        return f.listener;
    }

    static HashSet getUploadingPaths(ItemTypePhoto f) {
        return f.uploadingPaths;
    }

    public static void notifySelectedImages(ItemTypePhoto f, String item) {
        // Picking is ignored while uploads run; at most maxPhotos paths are passed on as the
        // current selection.
        if (!f.uploadingPaths.isEmpty()) {
            return;
        }
        if (!f.imagePaths.contains(item)) {
            return;
        }
        f.imagePaths.indexOf(item);
        if (getListener(f) == null)
            return;
        List<String> stringList = new ArrayList<>(f.imagePaths);

        if (f.maxPhotos < f.imagePaths.size()) {
            stringList = f.imagePaths.subList(0, f.maxPhotos);
        }

        ((StepFragment) f.listener).pickImages(stringList.toArray(new String[0]), f.maxPhotos);
    }

    public static void notifyRemainingSlots(ItemTypePhoto f) {
        if (!f.uploadingPaths.isEmpty()) {
            return;
        }
        if (f.listener == null)
            return;
        // Check how many photo slots remains
        int remainingSlots = f.maxPhotos - f.imagePaths.size();
        ((StepFragment) f.listener).openImagePicker(remainingSlots, f.maxPhotos);
    }

    public static void notifyImageClicked(ItemTypePhoto f, String item) {
        // Removal is ignored while uploads run or when the path is not in the list; the fragment
        // gets both the path and its current index.
        if (!f.uploadingPaths.isEmpty()) {
            return;
        }
        if (!f.imagePaths.contains(item)) {
            return;
        }
        if (getListener(f) == null)
            return;
        int i = f.imagePaths.indexOf(item);
        ((StepFragment) getListener(f)).removeImage(item, i, f);
    }

    public static void onPhotoClicked(ItemTypePhoto f, int position, String item) {
        // The photo is retried by position, so the path at that position is the one re-sent;
        // startUpload then skips the redraw if it is already marked uploading.
        if (!f.imagePaths.contains(item) || f.listener == null) {
            return;
        }
        String s = f.imagePaths.get(position);
        f.startUpload(s);
    }

    public static void ensurePhotoVisible(ItemTypePhoto f) {
        // Ensure the list is fully onscreen
        Rect visibleRectangle = new Rect();
        // Asks the parent views to scroll so that the list's whole drawing area is on screen.
        f.recyclerView.getDrawingRect(visibleRectangle);
        f.recyclerView.requestRectangleOnScreen(visibleRectangle, false);
    }
}
