/*
 * Shows a form field's photos as a horizontal strip with a trailing add tile, and asks the
 * ItemTypeListener to add or remove them. The current photos live in selectedPaths. After a reset,
 * or when the limit drops to zero, they move to deferredPaths and are removed one by one, starting
 * each time at index 0. The listener's replies arrive as AddImageEvent or RemoveImageEvent through
 * onAdFormModelEvent on success and onAdFormEvent on failure. During a chained upload,
 * pendingUploads is the index of the next path to send. The loadingPaths set is shared with
 * ItemTypePhotoAdapter, so changing it and then notifying the row toggles that row's spinner.
 */
package it.subito.widget.solranor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import it.subito.R;
import it.subito.activities.SolraNorGallery;
import it.subito.android.ActivityNavigator;
import it.subito.android.DisplayUtils;
import it.subito.events.SolraNorEvent;
import it.subito.confs.ErrorReporter;
import it.subito.requests.AdFormEvent;
import it.subito.requests.solranor.AddImageEvent;
import it.subito.requests.solranor.RemoveImageEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.SolraNorAddImageResponse;
import it.subito.models.solranor.SolraNorGalleryParams;
import it.subito.models.solranor.SolraNorGalleryResult;
import it.subito.models.solranor.SolraNorImageResponse;
import it.subito.models.solranor.SolraNorRemoveImageResponse;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.widget.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ItemTypePhoto extends RelativeLayout implements ItemType {

    private ItemType.ItemTypeListener listener;
    private RecyclerView             recyclerView;
    private ItemTypeContainer        container;
    private StepField                stepField;
    private ItemTypePhotoAdapter     adapter;

    /**
     * True while a picker or the gallery screen is open. Taps, long presses and new requests are
     * ignored until onActivityResult, onFileSelected or showError clears it.
     */
    private boolean waitingForResult;
    /**
     * Tracks whether the placeholder tile is in the adapter, so it is appended or removed at most
     * once.
     */
    private boolean addButtonShown;
    /**
     * Index in selectedPaths of the next photo to send in a chained upload. A value of 0 means no
     * chain is running, so a finished single upload from onFileSelected starts nothing more.
     */
    private int     pendingUploads;

    /**
     * Screen position of the strip when the last photo was sent. It is compared after the chain
     * ends to decide whether to bring the strip on screen.
     */
    private final int[] location = new int[2];
    /**
     * Paths whose request has not been answered yet; isReady is true only when this list is empty.
     * Unlike loadingPaths, the adapter never reads it.
     */
    private final ArrayList<String> pendingPaths = new ArrayList<>();

    private ArrayList<String> selectedPaths       = new ArrayList<>();
    /**
     * Photos taken out of the selection that still have to be removed. While it is non-empty,
     * removal replies are resolved against this list instead of selectedPaths.
     */
    private ArrayList<String> deferredPaths       = new ArrayList<>();
    /**
     * The same set instance is handed to the adapter, which reads it to show or hide each row's
     * spinner.
     */
    private HashSet<String>   loadingPaths        = new HashSet<>();
    /**
     * Stays 1 until a category is known, then takes the step field's limit; 0 disables the field.
     */
    private int               maxImages           = 1;
    private String            categoryId;

    private ActionMode actionMode;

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
     * Appends the placeholder at the end of the adapter. Callers hide it before adding photos so
     * that it stays last.
     */
    private void showAddButton() {
        if (!addButtonShown) {
            addButtonShown = true;
            adapter.addPath(ItemTypePhotoAdapter.placeholderTag);
        }
    }

    /**
     * Marks a path busy in both collections. The adapter row is refreshed only when the path was
     * not already loading, so repeated calls don't rebind it.
     */
    private void addLoading(String path) {
        if (!pendingPaths.contains(path)) {
            pendingPaths.add(path);
        }

        if (loadingPaths.add(path)) {
            int pos = adapter.indexOfPath(path);
            adapter.notifyItemChanged(pos);
        }
    }

    /**
     * Uses the too-many-images text only when the response carries the extra_image error, and the
     * given default otherwise.
     */
    private String getErrorMessage(SolraNorImageResponse response, String def) {
        return response.hasError("extra_image") ?
               getResources().getString(R.string.too_many_image_error) :
               def;
    }

    /**
     * Both size getters return -1 when no step field is set, and openGallery then leaves that size
     * unset.
     */
    private int getMaxHeight() {
        return stepField == null ? -1 : stepField.getImageSize().getHeight();
    }

    private int getMaxWidth() {
        return stepField == null ? -1 : stepField.getImageSize().getWidth();
    }

    /**
     * A disabled field shows the container's label and an enabled one hides it; neither does
     * anything without a container.
     */
    private void onDisabled() {
        if (container != null) {
            container.showLabel();
        }
    }

    private void onEnabled() {
        if (container != null) {
            container.hideLabel();
        }
    }

    /**
     * The Uri argument is not used. Returns true when the request was handled, including when the
     * limit is reached and only a warning is shown. Returns false when a result is already awaited
     * or no listener is set.
     */
    private boolean tryRequestPhoto(Uri file) {
        if (!waitingForResult && listener != null) {
            if (selectedPaths.size() >= maxImages) {
                listener.showWarning(getResources().getString(R.string.ai_item_photo_max_number_exceeded));
                return true;
            }

            // Asks the listener to start picking, and blocks further requests until a result
            // arrives.
            listener.refresh();
            waitingForResult = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean handleUri(Uri file) {
        return tryRequestPhoto(file);
    }

    /**
     * Skipped until both listener and step field are set, because getSelectedValues needs the
     * field name.
     */
    private void notifyListener() {
        if (listener != null && stepField != null) {
            listener.onStepValueChanged(stepField, getSelectedValues());
        }
    }

    /**
     * Drops a photo whose upload did not succeed from both the selection and the strip, then
     * reports the smaller selection.
     */
    private void removeFailedPath(String path, String message) {
        if (listener != null) {
            listener.showMessage(message);
        }
        selectedPaths.remove(path);
        adapter.removePath(path);
        notifyListener();
    }

    /**
     * The failed path is removed from selectedPaths, so the next photo slides to index
     * pendingUploads - 1, and the counter is decremented before reading. Example: with a, b, c
     * selected and a counter of 1 after sending a, a fails, the list becomes b, c, the counter
     * drops to 0, and b is sent with the counter back at 1. With no chain running or no photos
     * left, the chain ends and the add tile is restored.
     */
    private void onUploadFailed(AddImageEvent event, int errorCode) {
        String path = event.getFile().getPath();
        removeLoading(path);
        removeFailedPath(path, getResources().getString(R.string.image_loading_error));

        if (pendingUploads > 0 && --pendingUploads < selectedPaths.size()) {
            notifyPhotoAdded(selectedPaths.get(pendingUploads++));
        }
        else {
            pendingUploads = 0;
            updateAddButton();
        }
    }

    /**
     * Chains like onUploadFailed, but the counter is decremented only when the reply is not ok and
     * the path was removed. On ok, a, b, c with a counter of 1 sends b and sets the counter to 2.
     */
    private void onUploadSucceeded(AddImageEvent event, SolraNorAddImageResponse response) {
        String path = event.getFile().getPath();
        removeLoading(path);
        if (!response.isStatusOk()) {
            removeFailedPath(path, getErrorMessage(response, getResources().getString(R.string.image_loading_error)));
        }

        // Photos are uploaded one after another: continue with the next one
        if (pendingUploads > 0) {
            if (!response.isStatusOk()) {
                pendingUploads--;
            }
            if (pendingUploads < selectedPaths.size()) {
                notifyPhotoAdded(selectedPaths.get(pendingUploads++));
                return;
            }
            else {
                pendingUploads = 0;
            }
        }
        updateAddButton();

        // The location saved in notifyPhotoAdded is compared with the current one. If they are
        // equal, a request to show the whole strip is posted to run on the UI thread after the
        // current work.
        int[] newLoc = new int[2];
        recyclerView.getLocationOnScreen(newLoc);

        if (ArrayUtils.isEquals(newLoc, location)) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    recyclerView.getDrawingRect(bounds);
                    recyclerView.requestRectangleOnScreen(bounds, false);
                }
            });
        }
    }

    /**
     * Starts a fresh chained upload of every selected photo. The listener first gets onTextChanged
     * for each path still pending, then the pending list is cleared and rebuilt by marking all
     * selections as loading. The first photo is then sent with the counter set to 1, so each reply
     * sends the next one.
     */
    @Override
    public void onSolraNorEvent(SolraNorEvent event) {

        if (listener != null) {
            for (String path : pendingPaths) {
                listener.onTextChanged(path, this);
            }
        }

        pendingPaths.clear();

        for (String path : selectedPaths) {
            addLoading(path);
        }

        if (!selectedPaths.isEmpty()) {
            hideAddButton();
            pendingUploads = 1;
            notifyPhotoAdded(selectedPaths.get(0));
        }
    }

    /**
     * Failure replies for listener requests; other event types are ignored.
     */
    @Override
    public void onAdFormEvent(AdFormEvent event, int errorCode) {
        if (event instanceof AddImageEvent) {
            onUploadFailed((AddImageEvent) event, errorCode);
        }
        else if (event instanceof RemoveImageEvent) {
            onRemoveFailed((RemoveImageEvent) event, errorCode);
        }
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent event, JsonModel result) {
        // Every success reply reports the selection first; the handlers report it again if they
        // change it.
        notifyListener();

        if (event instanceof AddImageEvent) {
            onUploadSucceeded((AddImageEvent) event, (SolraNorAddImageResponse) result);
        }
        else if (event instanceof RemoveImageEvent) {
            onRemoveSucceeded((RemoveImageEvent) event, (SolraNorRemoveImageResponse) result);
        }
    }

    /**
     * Moves every photo to deferredPaths and starts removing them one at a time from index 0. The
     * strip is emptied and the add tile rebuilt at once, and the listener sees an empty selection.
     * Does nothing when there are no photos.
     */
    @Override
    public void reset() {
        if (!selectedPaths.isEmpty()) {
            deferredPaths.addAll(selectedPaths);
            selectedPaths.clear();
            adapter.clearPaths();
            // clearPaths also removed the placeholder, so the flag is reset for updateAddButton to
            // append it again.
            addButtonShown = false;
            updateAddButton();
            notifyPhotoUpdated(deferredPaths.get(0));
            notifyListener();
        }
    }

    /**
     * stepField must already be set, since its name and limit are read without a null check. The
     * selection is replaced and the strip rebuilt only when the stored ids differ in content or
     * order. The limit is applied only once a category is known.
     */
    @Override
    public void restoreValues(StepFieldValue val) {

        ItemValue categoryIdValue = val.getFirstValue("category");
        if (categoryIdValue != null) {
            categoryId = categoryIdValue.getId();
        }

        ItemValue[] values = val.getValues(stepField.getName());
        if (values != null) {
            List<String> paths = new ArrayList<>(values.length);

            for (ItemValue v : values) {
                paths.add(v.getId());
            }

            if (!selectedPaths.equals(paths)) {
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                refreshPhotos();
            }
        }

        if (categoryId != null) {
            setNewMaxImages(stepField.getMaxImages());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result ends the wait, including a cancelled one.
        waitingForResult = false;

        // 2 is the request code of the gallery
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            SolraNorGalleryResult result = (SolraNorGalleryResult) ActivityNavigator.getResult(data);
            List<String> paths = Arrays.asList(result.getImagePaths());
            if (!selectedPaths.equals(paths)) {
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                refreshPhotos();
                notifyListener();
            }
        }
    }

    @Override
    public void onFileSelected(File file) {
        // A null file is reported as an error.
        waitingForResult = false;

        if (file == null) {
            showError(new IllegalStateException("Got a null image file."));
        }
        else {
            String path = file.getAbsolutePath();
            selectedPaths.add(path);
            hideAddButton();
            // The photo is sent at once, outside any chain, since pendingUploads stays 0. It goes
            // into loadingPaths before adapter.addPath so the new row binds with its spinner. The
            // add tile stays hidden until the reply arrives.
            loadingPaths.add(path);
            adapter.addPath(path);
            notifyPhotoAdded(path);
            notifyListener();
        }

    }

    /**
     * Ends any wait, reports the exception and shows the generic loading error.
     */
    public void showError(Exception err) {
        waitingForResult = false;
        ErrorReporter.getInstance().report(err);

        if (listener != null) {
            listener.showMessage(getResources().getString(R.string.image_loading_error));
        }
    }

    /**
     * During a deferred removal, a failed attempt is sent again for the same path and index. For a
     * selected photo, the error message is shown instead.
     */
    private void notifyRemoveResult(String path, int index, String errorMessage) {
        if (listener != null) {
            if (!deferredPaths.isEmpty()) {
                addLoading(path);
                listener.onNumberSelected(path, index, this);
            }
            else {
                listener.showMessage(errorMessage);
            }
        }
    }

    /**
     * The event index is resolved against deferredPaths while a deferred removal runs, and against
     * selectedPaths otherwise, matching the index notifyPhotoUpdated sent.
     */
    private void onRemoveFailed(RemoveImageEvent event, int errorCode) {
        String path;
        int index = event.getIndex();

        if (!deferredPaths.isEmpty()) {
            path = deferredPaths.get(index);
        }
        else {
            path = selectedPaths.get(index);
        }

        removeLoading(path);
        notifyRemoveResult(path, index, getResources().getString(R.string.image_remove_error));
    }

    /**
     * An ok reply removes the path; any other reply goes through notifyRemoveResult, like a failed
     * request.
     */
    private void onRemoveSucceeded(RemoveImageEvent event, SolraNorRemoveImageResponse response) {
        String path;
        int index = event.getIndex();

        if (!deferredPaths.isEmpty()) {
            path = deferredPaths.get(index);
        }
        else {
            path = selectedPaths.get(index);
        }

        removeLoading(path);

        if (response.isStatusOk()) {
            removeFromList(path);
        }
        else {
            notifyRemoveResult(path, index, getErrorMessage(response, getResources().getString(R.string.image_remove_error)));
        }
    }

    /**
     * A deferred removal continues with the new first entry until the list is empty. Removing a
     * selected photo updates the strip, the add tile and the listener.
     */
    private void removeFromList(String path) {
        if (!deferredPaths.isEmpty()) {
            deferredPaths.remove(path);

            if (!deferredPaths.isEmpty()) {
                notifyPhotoUpdated(deferredPaths.get(0));
            }
        }
        else {
            adapter.removePath(path);
            selectedPaths.remove(path);
            updateAddButton();
            notifyListener();
        }
    }

    /**
     * Reverses addLoading; the row is refreshed only if the path was loading.
     */
    private void removeLoading(String path) {
        pendingPaths.remove(path);

        if (loadingPaths.remove(path)) {
            int pos = adapter.indexOfPath(path);
            adapter.notifyItemChanged(pos);
        }
    }

    /**
     * Until a category is known the limit stays at 1.
     */
    @Override
    public void setStepField(StepField stepField) {
        this.stepField = stepField;

        if (categoryId == null) {
            setNewMaxImages(1);
        }
        else {
            setNewMaxImages(stepField.getMaxImages());
        }
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        this.container = container;
    }

    @Override
    public void setItemTypeListener(ItemTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the category id; the matching limit is applied on the next setStepField or
     * restoreValues.
     */
    @Override
    public void onFieldValueChanged(String field, StepFieldValue value) {
        if ("category".equals(field)) {
            ItemValue[] vals = value.getValues(field);

            if (vals != null && vals.length > 0) {
                categoryId = vals[0].getId();
            }
        }
    }

    private void hideAddButton() {
        if (addButtonShown) {
            addButtonShown = false;
            adapter.removePath(ItemTypePhotoAdapter.placeholderTag);
        }
    }

    /**
     * With a limit of 0 and no photos, 0 < 0 is false, so the tile is hidden.
     */
    private void updateAddButton() {
        if (selectedPaths.size() < maxImages) {
            showAddButton();
        }
        else {
            hideAddButton();
        }
    }

    /**
     * clearPaths also removes the placeholder, so the flag is reset and updateAddButton appends
     * the tile after the photos.
     */
    private void refreshPhotos() {
        adapter.clearPaths();

        if (!selectedPaths.isEmpty()) {
            adapter.addPaths(selectedPaths);
        }

        addButtonShown = false;
        updateAddButton();
    }

    /**
     * Paths no longer selected are skipped. The strip's screen position is saved here for
     * onUploadSucceeded to compare.
     */
    private void notifyPhotoAdded(String path) {
        if (selectedPaths.contains(path) && listener != null) {
            addLoading(path);
            recyclerView.getLocationOnScreen(location);
            listener.onStringSelected(path, categoryId, this);
        }
    }

    /**
     * Starts removing a path. The index sent is its position in deferredPaths while that list is
     * non-empty, and in selectedPaths otherwise; the reply is resolved by that index.
     */
    private void notifyPhotoUpdated(String path) {
        if (listener != null) {
            int pos = !deferredPaths.isEmpty() ? deferredPaths.indexOf(path) : selectedPaths.indexOf(path);
            addLoading(path);
            listener.onNumberSelected(path, pos, this);
        }
    }

    @Override
    public boolean isValueEmpty() {
        return selectedPaths.isEmpty();
    }

    @Override
    public boolean isReady() {
        return pendingPaths.isEmpty();
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public void setError(CharSequence errorText) {
    }

    @Override
    public void clearError() {
    }

    /**
     * Each selected path becomes one ItemValue whose id is the path, in selection order. stepField
     * must be set.
     */
    @Override
    public StepFieldValue getSelectedValues() {

        ArrayList<ItemValue> itemValues = new ArrayList<>();

        for (String path : selectedPaths) {
            itemValues.add(new ItemValue(path, ""));
        }

        return StepFieldValue.ofValues(stepField.getName(), itemValues.toArray(new ItemValue[itemValues.size()]));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The category id is saved as a one-element string array next to the selection; that
        // element may be null.
        return StepFieldView.StepFieldViewState.ofPair(superState, getSelectedValues())
                .putStringArray("category_id", new String[] {categoryId})
                .getBundle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // categoryId is restored first, so restoreValues applies the step field's limit even when
        // the saved values hold no category.
        StepFieldView.StepFieldViewState typedState = StepFieldView.StepFieldViewState.of(state);
        super.onRestoreInstanceState(typedState.getParent());

        String[] categoryStr = typedState.getStringArray("category_id");

        if (categoryStr != null) {
            categoryId = categoryStr[0];
        }

        StepFieldValue val = (StepFieldValue) typedState.getChild();
        if (val != null) {
            restoreValues(val);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sets up the horizontal strip with 8dp spacing. The adapter shares loadingPaths, and
        // refreshPhotos adds the add tile once the adapter is attached.
        recyclerView = (RecyclerView) findViewById(R.id.layout_ai_photo_minigallery);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DisplayUtils.dpToPx(getContext(), 8.0F)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(lm);

        adapter = new ItemTypePhotoAdapter(loadingPaths);

        adapter.setOnPhotoClickListener(new ItemTypePhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(ItemTypePhotoAdapter.PictureViewHolder holder, int position, String path) {
                // A tap opens the gallery only when nothing is loading, no result is awaited and
                // the path is a real selection.
                if (!waitingForResult && loadingPaths.isEmpty() && selectedPaths.contains(path)) {
                    openGallery(holder.image, selectedPaths.indexOf(path));
                }
            }
        });

        adapter.setOnPhotoLongClickListener(new ItemTypePhotoAdapter.OnPhotoLongClickListener() {
            @Override
            public boolean onPhotoLongClick(final ItemTypePhotoAdapter.PictureViewHolder holder, int position, final String path) {
                if (!waitingForResult && loadingPaths.isEmpty()
                    && selectedPaths.contains(path) && listener != null) {

                    // A long press opens a contextual action mode whose delete item starts
                    // removing this photo. The tile stays highlighted until the mode is destroyed.
                    actionMode = listener.startActionMode(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            mode.getMenuInflater().inflate(R.menu.support_form_image_context, menu);
                            return true;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.ic_action_delete_image:
                                    notifyPhotoUpdated(path);
                                    mode.finish();
                                    break;
                            }

                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {
                            holder.image.clearFeedback();
                        }
                    });

                    holder.image.applyFeedback();
                    return true;
                }

                return false;
            }
        });


        adapter.setOnPickNewPhotoClickListener(new ItemTypePhotoAdapter.OnPickNewPhotoClickListener() {
            @Override
            public void onPickNewPhoto(ItemTypePhotoAdapter.PictureViewHolder holder, int position, String path) {
                // Unlike handleUri, this neither checks the limit nor sets waitingForResult. The
                // tile is shown only while the limit allows more photos.
                if (!waitingForResult && loadingPaths.isEmpty() && listener != null) {
                    listener.refresh();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        refreshPhotos();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Notifies the listener before the view leaves the window.
        if (listener != null) {
            listener.onItemTypeSelected(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Acts only on a change. A limit of 0 disables the field and moves any photos to deferredPaths
     * for one-by-one removal, as reset does; any other value enables it. The add tile is then
     * recomputed against the new limit.
     */
    private void setNewMaxImages(int newMaxImages) {
        if (this.maxImages != newMaxImages) {

            if (newMaxImages == 0) {
                onDisabled();

                if (!selectedPaths.isEmpty()) {
                    deferredPaths.addAll(selectedPaths);
                    selectedPaths.clear();
                    adapter.clearPaths();
                    notifyPhotoUpdated(deferredPaths.get(0));
                    notifyListener();
                }
            }
            else {
                onEnabled();
            }

            this.maxImages = newMaxImages;
            updateAddButton();
        }
    }

    /**
     * The category id must be numeric, since it is parsed with Integer.parseInt. The gallery gets
     * all selected paths, the tapped index and the limit, and opens with a scale-up animation from
     * the tapped tile. Its reply returns through onActivityResult with request code 2.
     */
    private void openGallery(View view, int position) {
        if (listener != null) {
            SolraNorGalleryParams params = new SolraNorGalleryParams();

            if (categoryId != null) {
                params.setCategoryId(Integer.parseInt(categoryId));
            }

            int width = getMaxWidth();

            if (width != -1) {
                params.setImageWidth(width);
            }

            int height = getMaxHeight();

            if (height != -1) {
                params.setImageHeight(height);
            }

            params.setImagePaths(selectedPaths.toArray(new String[selectedPaths.size()]));
            params.setInitialPosition(position);
            params.setMaxImageNum(maxImages);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    view, 0, 0, view.getWidth(), view.getHeight());
            listener.startActivityWithModel(SolraNorGallery.class, params, 2, null, options.toBundle());
            waitingForResult = true;
        }
    }

}
