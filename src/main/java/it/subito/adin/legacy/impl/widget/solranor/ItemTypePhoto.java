/*
 * Edits an ad-insertion photo field: it keeps an ordered list of local image paths, shows them in
 * a horizontal RecyclerView through PhotoAdapter, and uploads them through the bound StepFragment.
 * The photos list is the field value. The adapter mirrors it, plus one placeholder marker entry
 * while fewer than maxPhotos are held. uploadingPaths holds the paths waiting for an upload
 * result; it is passed to the adapter, blocks touches and picker actions while non-empty, and
 * makes validate fail. Results come back through bindData on success and bindSource on failure;
 * both clear the path and, during a batch begun by bindEvents, start the next photo via
 * uploadIndex. bindForm and setParentView must run before setValue, getValue2 or updateCounter,
 * which dereference fieldDefinition and fieldView.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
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

import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import adimage.cache.AdImageCache;
import solranor.request.AddImageRequest;
import solranor.request.PhotoRemoveEvent;
import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import app.logging.Logs;
import app.ui.navigation2.DimensionUtils;
import cactus.tokens.SpacingsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ItemTypePhoto
        extends RelativeLayout
        implements StepFieldDelegate {

    /**
     * Screen position of the list, recorded by startUpload; bindData compares it with the current
     * position and scrolls only when the list has not moved since the upload began.
     */
    private final int[] fieldLocation = new int[2];
    private StepFragment fragment;
    private LinearLayoutManager layoutManager;
    private PhotoAdapter photoAdapter;
    private RecyclerView recyclerView;

    /**
     * The field value in display order. It can hold more than maxPhotos entries, in which case
     * only the first maxPhotos are shown and counted.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    /**
     * Whether the adapter currently holds the placeholder marker. It guards showPlaceholder and
     * hidePlaceholder so the marker is added or removed at most once.
     */
    private boolean placeholderShown;

    /**
     * Paths whose upload has started and not yet reported back. A non-empty set blocks list
     * touches and the gallery, removal and picker actions, and makes validate return false.
     */
    private final HashSet<String> uploadingPaths = new HashSet<>();

    private String categoryId;
    private SolraNorField fieldDefinition;

    private StepFieldView fieldView;
    /**
     * Next position in photos to upload during a batch started by bindEvents; 0 means no batch is
     * running.
     */
    private int uploadIndex;

    /**
     * Starts at 1, so only one slot is offered until bindForm or setValue supply the definition's
     * limit; a limit of 0 hides the field.
     */
    private int maxPhotos = 1;

    public ItemTypePhoto(Context context) {
        super(context);
    }

    public ItemTypePhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypePhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Publishes the current list as the field value; nothing is sent until both the fragment and
     * the field definition are bound.
     */
    private void notifyValueChanged() {
        if (fragment != null && fieldDefinition != null) {
            fragment.deliverFieldValue(fieldDefinition, getValue2());
        }
    }

    /**
     * Removes the placeholder marker from the adapter only if showPlaceholder added it.
     */
    private void hidePlaceholder() {
        if (!placeholderShown) {
            // NO-OP
            return;
        } else {
            placeholderShown = false;
        }

        photoAdapter.removeItem("it.subito.adin.legacy.impl.widget.solranor.o");
    }

    /**
     * Brings the adapter back in line with photos. A change of limit or an empty list rebuilds
     * everything. Otherwise the placeholder is shown or hidden, unless add is true with a limit
     * above 1 and photos already at or over it; in that case the last photo is appended instead.
     * Example: maxPhotos 5, add false, 3 photos: showPlaceholder adds the marker.
     */
    private void refreshState(final boolean add, final boolean maxChanged) {
        if (photos.isEmpty() || maxChanged) {
            rebuildList();
        } else {
            if (!add || maxPhotos <= 1 || photos.size() <= maxPhotos - 1) {
                showPlaceholder();
            } else {
                String lastPhoto = photos.get(photos.size() - 1);
                photoAdapter.addItem(lastPhoto);
                photoAdapter.notifyItemInserted(photos.size());
            }
        }

        // When the host has the extra-photos option selected and this is not an add, the list
        // scrolls to the slot after the last photo, where the placeholder sits.
        if (findSolraNorActivity() != null &&
                findSolraNorActivity().isMorePhotosSelected() &&
                !add) {
            layoutManager.scrollToPosition(photos.size());
        }
    }

    /**
     * Offers one empty slot while photos is below maxPhotos and removes it otherwise. On an empty
     * list the first cell is refreshed before the marker is added.
     */
    private void showPlaceholder() {
        if (photos.size() < maxPhotos) {
            if (photos.isEmpty()) {
                photoAdapter.notifyItemChanged(0);
            }
            if (!placeholderShown) {
                placeholderShown = true;
                photoAdapter.addItem("it.subito.adin.legacy.impl.widget.solranor.o");
            }
        } else {
            hidePlaceholder();
        }
    }

    /**
     * Refills the adapter with at most the first maxPhotos photos; for example, 7 photos with a
     * limit of 5 show 5. The flag is reset because clear() dropped any marker, and then the
     * placeholder is evaluated again.
     */
    private void rebuildList() {
        photoAdapter.clear();
        if (!photos.isEmpty()) {
            if (photos.size() <= maxPhotos) {
                photoAdapter.addItems(photos);
            } else {
                photoAdapter.addItems(photos.subList(0, maxPhotos));
            }
        }
        placeholderShown = false;
        showPlaceholder();
    }

    /**
     * Ignored for paths no longer in photos or when no fragment is bound. The cell is refreshed
     * only when the path is newly marked as uploading; setFile marks it before adding the cell, so
     * that cell needs no refresh.
     */
    private void startUpload(final String imagePath) {
        if (!photos.contains(imagePath) || fragment == null) {
            // NO-OP
            return;
        }

        if (uploadingPaths.add(imagePath)) {
            int index = photoAdapter.indexOfItem(imagePath);
            photoAdapter.notifyItemChanged(index);
        }

        recyclerView.getLocationOnScreen(fieldLocation);
        fragment.uploadPhoto(this, imagePath);
    }

    /**
     * Applies a new photo limit. Because equal values return early, maxChanged is always true when
     * refreshState runs here, so the list is always rebuilt.
     */
    private void setMaxPhotos(int maxPhotos) {
        if (this.maxPhotos == maxPhotos) {
            // NO-OP
            return;
        }

        // A limit of 0 hides the field and drops every photo, removing their cached images when a
        // fragment is bound, then publishes the now empty value.
        if (maxPhotos == 0) {
            if (fieldView != null) {
                fieldView.hide();
            }

            if (!photos.isEmpty()) {
                if (fragment != null) {
                    for (String photo : photos) {
                        AdImageCache.removeImage(photo);
                    }
                }

                photos.clear();
                photoAdapter.clear();

                notifyValueChanged();
            }
        } else {
            if (fieldView != null) {
                fieldView.setVisibility(VISIBLE);
            }
        }

        boolean maxChanged = this.maxPhotos != maxPhotos;
        this.maxPhotos = maxPhotos;
        refreshState(false, maxChanged);
        updateCounter();
        SolraNorNg activity = findSolraNorActivity();
        // The remaining count and the label are set only on a found SolraNorNg host that is not
        // pro-enabled and whose extra-photo price is known.
        if (activity != null && !activity.isProEnabled() && !activity.isMorePhotosPriceMissing()) {
            photoAdapter.setRemainingCount(this.maxPhotos);
            photoAdapter.setLabelEnabled(!activity.isMorePhotosSelected());
        }
    }

    /**
     * Fills the counter string with min(photos, maxPhotos) and maxPhotos; for example, 7 photos
     * and a limit of 5 give 5 and 5. It needs setParentView to have run, since fieldView is
     * dereferenced.
     */
    private void updateCounter() {
        View descriptionView = fieldView.getDescriptionView();
        if (descriptionView == null) {
            // NO-OP
            return;
        }

        descriptionView.setVisibility(View.VISIBLE);
        String counterText = getContext().getString(R.string.adin_photo_counter, Math.min(photos.size(), maxPhotos), maxPhotos);
        fieldView.getDescriptionView().setText(counterText);
    }

    @Override
    public final boolean isComposite() {
        return false;
    }

    @Override
    public final void setParentView(StepFieldView fieldView) {
        this.fieldView = fieldView;

        // Makes the container full width, with the design-system field margin added below it.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int bottomMargin = lp.bottomMargin;
        lp.bottomMargin = SpacingsKt.getToSpacings(getResources()).getFieldMargin() + bottomMargin;

        View fieldViewContainer = fieldView.getContainer();
        fieldViewContainer.setLayoutParams(lp);
    }

    @Override
    public final void setFile(File file) {
        // A null file is logged as a non-fatal exception and, when a fragment is bound, reported
        // to the user; nothing is added to the list.
        if (file == null) {
            Throwable throwable = new IllegalStateException("Got a null image file.");
            Logs.forest.recordException(new IllegalStateException("ADIN image upload null image failure" + throwable.getMessage()));

            if (fragment != null) {
                Resources resources = getResources();
                String errorText = resources.getString(R.string.adin_file_error);
                fragment.showError(errorText);
            }

            return;
        }

        // The path is appended and marked as uploading before its cell is added, so the adapter
        // draws the cell in the uploading state from the start; the placeholder is removed before
        // the photo is added.
        String imagePath = file.getAbsolutePath();
        photos.add(imagePath);

        hidePlaceholder();

        uploadingPaths.add(imagePath);
        photoAdapter.addItem(imagePath);
        startUpload(imagePath);

        notifyValueChanged();
    }

    @Override
    public final void setError2(CharSequence error) {
        // NO-OP
    }

    @Override
    public final void clearError() {
        // NO-OP
    }

    /**
     * Restores the category and the photos from a step value. The list is rebuilt only when the
     * stored IDs differ from photos, order included, and the limit is applied only once a category
     * is known. bindForm must have run first, since fieldDefinition is read.
     */
    @Override
    public final void setValue(StepFieldValue value) {
        ItemValue category = value.firstValue("category");
        if (category != null) {
            categoryId = category.getId();
        }

        ItemValue[] values = value.valuesOf(fieldDefinition.getKey());
        if (values != null) {
            ArrayList<String> restored = new ArrayList<>(values.length);
            for (ItemValue v : values) {
                restored.add(v.getId());
            }

            if (!photos.equals(restored)) {
                photos.clear();
                photos.addAll(restored);
                rebuildList();
            }
        }

        if (categoryId != null) {
            setMaxPhotos(fieldDefinition.getMaxImages());
        }
    }

    /**
     * Each path becomes an ItemValue with the path as its ID and an empty label, in list order; an
     * empty list still yields a value for the key.
     */
    @Override
    public final StepFieldValue getValue2() {
        ArrayList<ItemValue> itemValues = new ArrayList<>();

        for (String path : photos) {
            itemValues.add(new ItemValue(path, ""));
        }

        String key = fieldDefinition.getKey();
        ItemValue[] result = itemValues.toArray(new ItemValue[itemValues.size()]);
        return StepFieldValue.of(key, result);
    }

    /**
     * Handles the gallery result for request code 2. Returned paths in "images" that are already
     * held are kept, in the returned order. New paths go to the fragment. Held paths missing from
     * the result are dropped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 2 || resultCode != Activity.RESULT_OK) {
            return;
        }

        List<String> selected = data.getStringArrayListExtra("images");
        final ArrayList<String> added = new ArrayList<>();
        ArrayList<String> remaining = new ArrayList<>();

        if (!photos.equals(selected) && selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                String path = selected.get(i);
                if (!photos.contains(path)) {
                    added.add(path);
                } else {
                    remaining.add(path);
                }
            }

            // New paths are handed to the fragment only after the list reports a scroll, which the
            // jump to the last photo triggers. The one-shot listener removes itself after its
            // first callback.
            if (!added.isEmpty()) {
                layoutManager.scrollToPosition(photos.size() - 1);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        fragment.setPickedImages(added);
                        ItemTypePhoto.this.recyclerView.removeOnScrollListener(this);
                    }
                });
            }

            // photos is replaced by the kept paths only, so the newly picked ones are not part of
            // the value at this point.
            photos.clear();
            photos.addAll(remaining);

            rebuildList();
            updateCounter();
            notifyValueChanged();
        }
    }

    @Override
    public final void bindSource(final SessionRequest data, int errorType) {
        if (data instanceof AddImageRequest) {
            final String imagePath = ((AddImageRequest) data).getFilePath();

            // Clears the uploading mark so the cell redraws; touches are allowed again once the
            // set is empty.
            if (uploadingPaths.remove(imagePath)) {
                int index = photoAdapter.indexOfItem(imagePath);
                photoAdapter.notifyItemChanged(index);
            }

            Logs.forest.recordException(new IllegalStateException("ADIN image upload item photo failure - with error type: " + errorType));

            Resources resources = getResources();
            // An errorType above 399 selects the rejection text and anything else the generic
            // error text; for example, 413 gives the rejection text and 0 the generic one.
            String errorText = resources.getString(errorType > 399 ? R.string.adin_upload_rejected : R.string.adin_upload_error);
            if (fragment != null) {
                fragment.showError(errorText);
            }

            // Marks the failed path in the adapter; bindData clears the mark when that path later
            // uploads successfully.
            photoAdapter.setSelectedItem(imagePath);

            notifyValueChanged();

            // The sequence goes on with photos[uploadIndex], so a photo that keeps failing does
            // not hold back the ones after it. E.g. with index 3, photo 3 starts and the index
            // becomes 4.
            if (uploadIndex > 0) {
                if (uploadIndex < photos.size()) {
                    String nextImage = photos.get(uploadIndex++);
                    startUpload(nextImage);
                } else {
                    uploadIndex = 0;
                }
            }
        }
    }

    @Override
    public final void bindData(final SessionRequest source, final JsonModelContract data) {
        notifyValueChanged();

        if (source instanceof AddImageRequest) {
            final String imagePath = ((AddImageRequest) source).getFilePath();

            photoAdapter.clearSelectedItem(imagePath);

            if (uploadingPaths.remove(imagePath)) {
                int index = photoAdapter.indexOfItem(imagePath);
                photoAdapter.notifyItemChanged(index);
            }

            // During a bindEvents batch, this starts the next photo and returns, skipping the
            // placeholder and scroll work. Once the last photo of the batch reports, uploadIndex
            // goes back to 0 and the code falls through.
            if (uploadIndex > 0) {
                int count = photos.size();
                if (uploadIndex < count) {
                    String nextImage = photos.get(uploadIndex++);
                    startUpload(nextImage);
                    return;
                } else {
                    // Last image
                    uploadIndex = 0;
                }
            }

            showPlaceholder();

            // Scrolls only if the list sits where it was when the upload began. The rectangle
            // request is posted so it runs after the current pass, and the last photo is placed
            // 20dp from the edge.
            int[] currentLocation = new int[2];
            recyclerView.getLocationOnScreen(currentLocation);
            if (ArrayUtils.isEquals(currentLocation, fieldLocation)) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToVisible();
                    }
                });

                int imagePadding = (int) DimensionUtils.dpToPx(getContext(), 20.0f);
                layoutManager.scrollToPositionWithOffset(photos.size() - 1, imagePadding);

                updateCounter();
            }
        } else if (source instanceof PhotoRemoveEvent) {
            // Removal by index: the path at that index is removed from the adapter and from the
            // list by value, so the first equal path goes. Its cached image is deleted when a
            // fragment is bound, then the counter, the value and the placeholder are refreshed.
            int imageIndex = ((PhotoRemoveEvent) source).getIndex();
            String imagePath = photos.get(imageIndex);

            photoAdapter.removeItem(imagePath);
            photos.remove(imagePath);

            if (fragment != null) {
                AdImageCache.removeImage(imagePath);
            }

            updateCounter();
            notifyValueChanged();

            refreshState(true, false);
        }
    }

    @Override
    public final void bindEvents(NewSession data) {
        if (fragment != null) {
            for (String path : new ArrayList<>(uploadingPaths)) {
                AdImageCache.removeImage(path);
            }
        }
        uploadingPaths.clear();

        // A duplicate path is refreshed only once, since the set rejects the second add.
        for (String imagePath : photos) {
            if (!uploadingPaths.add(imagePath)) {
                continue;
            }

            int index = photoAdapter.indexOfItem(imagePath);
            photoAdapter.notifyItemChanged(index);
        }

        if (photos.isEmpty()) {
            return;
        }

        hidePlaceholder();

        // Resume uploading from first enqueued image.
        uploadIndex = 1;
        String firstImage = photos.get(0);
        startUpload(firstImage);
    }

    /**
     * Until a category is known only one photo slot is allowed; after that the definition's
     * maxImages applies.
     */
    @Override
    public final void bindForm(SolraNorField definition) {
        fieldDefinition = definition;

        if (categoryId == null) {
            setMaxPhotos(1);
        } else {
            setMaxPhotos(fieldDefinition.getMaxImages());
        }
    }

    @Override
    public final void onFieldChanged(String key, StepFieldValue value) {
        // Always keep the latest selected category ID.
        if ("category".equals(key)) {
            ItemValue[] values = value.valuesOf(key);
            if (values != null && values.length > 0) {
                categoryId = values[0].getId();
            }
        }
    }

    @Override
    public final void bindFragment(StepFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Wires the list after inflation; R.id.photo_list and R.id.photo_action must exist in the
     * layout. The adapter gets uploadingPaths and four callbacks, and then the list is built from
     * the current state.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(R.id.photo_list);
        TextView photoActionTextView = findViewById(R.id.photo_action);

        SolraNorNg activity = findSolraNorActivity();
        // The action text is hidden once the extra-photo price is known, and only when an
        // SolraNorNg host is found.
        if (activity != null && !activity.isMorePhotosPriceMissing()) {
            photoActionTextView.setVisibility(View.GONE);
        }

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        // Block user interaction while an image is uploading.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return !uploadingPaths.isEmpty();
            }
        });

        layoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);

        photoAdapter = new PhotoAdapter(uploadingPaths);
        photoAdapter.setSecondAction(this::notifyFragmentPhotos);
        photoAdapter.setFirstAction(this::onPhotoClicked);
        photoAdapter.setThirdAction(this::onPhotoPressed);
        photoAdapter.setFourthAction(this::notifyRemainingSlots);

        recyclerView.setAdapter(photoAdapter);

        rebuildList();
    }

    /**
     * The category is restored first so that setValue can apply the definition's limit; restoring
     * the saved value needs bindForm to have run.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        StepFieldView.SavedState savedState = StepFieldView.SavedState.fromParcelable(state);

        Parcelable superState = savedState.getParentState();
        super.onRestoreInstanceState(superState);

        String[] categoryIds = savedState.getStrings("category_id");
        if (categoryIds != null) {
            categoryId = categoryIds[0];
        }

        StepFieldValue value = (StepFieldValue) savedState.getChildState();
        if (value != null) {
            setValue(value);
        }
    }

    /**
     * Saves the field value together with the category ID, stored as a one-element array.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        StepFieldView.SavedState savedState = StepFieldView.SavedState.create(superState, getValue2());
        savedState.putStrings("category_id", new String[]{categoryId});

        return savedState.getBundle();
    }

    /**
     * Reports this field to the fragment before the view detaches.
     */
    @Override
    protected final void onDetachedFromWindow() {
        if (fragment != null) {
            fragment.handleFieldSelection(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * The field is valid only when no upload is pending.
     */
    @Override
    public final boolean validate() {
        return uploadingPaths.isEmpty();
    }

    /**
     * Opens the gallery with at most the first maxPhotos paths. Does nothing during uploads or for
     * paths that are not in photos.
     */
    private void notifyFragmentPhotos(String imagePath) {
        // Ignore while an upload is ongoing
        if (!uploadingPaths.isEmpty()) {
            return;
        }

        if (!photos.contains(imagePath)) {
            // NO-OP
            return;
        }

        photos.indexOf(imagePath);
        if (fragment != null) {
            ArrayList<String> visible = new ArrayList<>(photos);
            if (maxPhotos < photos.size()) {
                visible = new ArrayList<>(photos.subList(0, maxPhotos));
            }

            fragment.openGallery(visible.toArray(new String[0]), maxPhotos);
        }
    }

    /**
     * Restarts the upload of the photo at the given index, which allows a retry after a failure;
     * the path must still be in photos.
     */
    private void onPhotoClicked(int index, String imagePath) {
        if (!photos.contains(imagePath)) {
            // NO-OP
            return;
        }

        if (fragment != null) {
            String image = photos.get(index);
            startUpload(image);
        }
    }

    /**
     * Asks the fragment to delete the photo at its first index in photos; ignored during uploads.
     */
    private void onPhotoPressed(String imagePath) {
        // Ignore while an upload is ongoing
        if (!uploadingPaths.isEmpty()) {
            return;
        }

        if (!photos.contains(imagePath)) {
            // NO-OP
            return;
        }

        if (fragment != null) {
            fragment.removeRemoteImage(photos.indexOf(imagePath), this, imagePath);
        }
    }

    /**
     * Asks the parent chain to bring the whole list area on screen.
     */
    private void scrollToVisible() {
        Rect viewRect = new Rect();
        recyclerView.getDrawingRect(viewRect);
        recyclerView.requestRectangleOnScreen(viewRect, false);
    }

    /**
     * Opens the picker for the free slots; for example, a limit of 6 with 2 photos gives 4.
     */
    private void notifyRemainingSlots() {
        // Ignore while an upload is ongoing
        if (!uploadingPaths.isEmpty()) {
            return;
        }

        if (fragment != null) {
            int remaining = maxPhotos - photos.size();
            fragment.startImagePicker(remaining, maxPhotos);
        }
    }

    /**
     * Walks the ContextWrapper chain to the SolraNorNg host; returns null when there is none.
     */
    public final SolraNorNg findSolraNorActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper != false) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }
}
