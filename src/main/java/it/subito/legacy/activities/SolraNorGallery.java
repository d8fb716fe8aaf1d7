package it.subito.legacy.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;

import com.b.a.i;

import it.subito.common.ui.animation.PageTransformer;
import it.subito.common.ui.widget.SafeViewPager;
import it.subito.legacy.R;
import it.subito.legacy.adapters.ImagePagerAdapter;
import it.subito.legacy.android.ActivityNavigator;
import it.subito.adin.legacy.impl.android.ImageResizer;
import it.subito.legacy.events.NewSessionEvent;
import it.subito.legacy.fragments.BubbleFragment;
import it.subito.legacy.imagepicker.ImagePicker;
import it.subito.legacy.imagepicker.ImagePickerHelper;
import elrizo.SolraNorErrors;
import it.subito.legacy.models.solranor.SolraNorGalleryState;
import it.subito.legacy.models.solranor.AddImageResult;
import it.subito.legacy.models.solranor.ImagePathsUpdate;
import it.subito.legacy.models.solranor.RemoveImageResult;
import it.subito.legacy.tasks.solranor.AddImageTask;
import it.subito.legacy.tasks.solranor.ImageTask;
import it.subito.legacy.tasks.solranor.RemoveImageTask;
import it.subito.log.core.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Shows the ad images in a pager. Images are picked, resized and uploaded one task at a time, and
 * removals are confirmed by a dialog. Every change to imagePaths is also pushed through
 * updateImagePaths.
 */
public class SolraNorGallery extends BaseActivity implements ImagePagerAdapter.OnImageRemoveListener {

    private ImagePickerHelper imagePickerHelper;
    private boolean addingImage;
    private View loadingView;
    /**
     * Tasks started but not yet reported back. They are restarted on a new session and keep the
     * loading overlay visible when the pager is rebuilt.
     */
    private final ArrayList<ImageTask<?>> pendingTasks = new ArrayList<>();
    /**
     * -1 means no mode is set on the tasks.
     */
    private int galleryMode = -1;
    private String[] imagePaths = new String[0];
    private int maxHeight = -1;
    private int maxWidth = -1;
    private int maxImages = 0;
    private int currentPage = -1;
    /**
     * During the chained re-upload started by onNewSession, this is the index of the next path to
     * send; 0 means no chain. With 3 paths: start at 1 sending path 0, each success sends path
     * pendingCount and increments, and reaching 3 resets to 0.
     */
    private int pendingCount;

    public static class SolraNorGalleryDialogFragment extends DialogFragment {

        /**
         * Weak so the dialog does not keep the activity alive. A dialog recreated by the fragment
         * manager never gets setGallery, so confirming does nothing.
         */
        private WeakReference<SolraNorGallery> gallery;
        private int imageIndex;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.image_delete_title);
            builder.setMessage(R.string.image_delete_confirm);
            builder.setNegativeButton(R.string.dialog_button_cancel, this::onCancelClicked);
            builder.setPositiveButton(R.string.dialog_button_ok, this::onDeleteConfirmed);
            return builder.create();
        }

        private void onCancelClicked(DialogInterface dialogInterface, int i) {
            dismissAllowingStateLoss();
        }

        private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
            if (gallery == null) {
                return;
            }
            SolraNorGallery activity = gallery.get();
            if (activity == null) {
                return;
            }
            // Only the submitted update drops the path here. The imagePaths field keeps it until
            // onRemoveImageSuccess removes the same index.
            activity.updateImagePaths(ArrayUtils.remove(activity.imagePaths, imageIndex));
            dismissAllowingStateLoss();
            activity.requestRemove(imageIndex);
        }

        public void setGallery(SolraNorGallery gallery) {
            this.gallery = new WeakReference<>(gallery);
        }

        public void setImageIndex(int imageIndex) {
            this.imageIndex = imageIndex;
        }
    }

    @BubbleFragment.FailureCallback
    public void onAddImageFailure(AddImageTask task, int mode) {
        imagePickerHelper.hideProgress();
        //point the current page at the last image
        currentPage = imagePaths.length - 1;
        updateViewPager();

        // Removed before any follow-up upload is queued, so pendingTasks holds only live tasks.
        pendingTasks.remove(task);

        //remove failed image
        removeLastImage(getString(R.string.image_loading_error));

        //if there is pending image, add it now
        if (pendingCount > 0) {
            pendingCount--;
            if (pendingCount < imagePaths.length) {

                addImageFromPath(imagePaths[pendingCount++]);
                return;

            } else {
                //if the index is out of bounds we have completed the load
                pendingCount = 0;
            }
        }

        loadingView.setVisibility(View.GONE);
    }

    @BubbleFragment.SuccessCallback
    public void onAddImageSuccess(AddImageTask task, AddImageResult result) {
        imagePickerHelper.onImageAdded(result);
        //point the current page at the last image
        currentPage = imagePaths.length - 1;
        updateViewPager();

        pendingTasks.remove(task);

        if (!result.isSuccessful()) {
            //remove failed image
            removeLastImage(resolveError(result, getString(R.string.image_loading_error)));
        }

        //if there is pending image, add it now
        if (pendingCount > 0) {
            // After a success the index already points past the uploaded path. Only a failure,
            // which shrinks the array by one, steps it back.
            if (!result.isSuccessful()) {
                pendingCount--;
            }
            if (pendingCount < imagePaths.length) {

                addImageFromPath(imagePaths[pendingCount++]);
                return;

            } else {
                //if the index is out of bounds we have completed the load
                pendingCount = 0;
            }
        }

        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onImageAdd(View view) {
        // Blocks a second picker launch. The flag is cleared in onActivityResult or when the
        // permission is denied.
        if (addingImage) {
            return;
        }

        currentPage = imagePaths.length; // Enqueue after the last image
        launchImagePicker();
        addingImage = true;
    }

    private void launchImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The picker is capped at the free slots, for example maxImages 6 with 4 paths allows
            // 2. Request codes 2053 and 2335 must match the checks in the result handlers.
            startActivityForResult(ImagePicker.createIntent(this, remainingImageSlots()),
                    2053);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    2335);
        }
    }

    private int remainingImageSlots() {
        return maxImages - imagePaths.length;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for the request made in launchImagePicker relaunches the picker.
        if (requestCode == 2335
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            launchImagePicker();
        } else if (requestCode == 2335) {
            addingImage = false;
        }
    }

    @Override
    public void onImageRemoveRequested(View view, int index, String path) {
        SolraNorGalleryDialogFragment dialog = new SolraNorGalleryDialogFragment();
        dialog.setGallery(this);
        dialog.setImageIndex(index);
        dialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @i
    public void onNewSession(NewSessionEvent event) {
        //restart pending operations
        for (ImageTask<?> task : pendingTasks) {
            restartTask(task, this);
        }
        pendingTasks.clear();

        //restart the add session if needed
        if (imagePaths.length > 0) {
            // Re-uploads every path starting at index 0, one at a time, chained through the add
            // callbacks.
            pendingCount = 1;
            addImageFromPath(imagePaths[0]);
        }
    }

    @BubbleFragment.FailureCallback
    public void onRemoveImageFailure(RemoveImageTask task, int index) {
        pendingTasks.remove(task);

        //show error
        showError(getString(R.string.image_remove_error));
        loadingView.setVisibility(View.GONE);
    }

    @BubbleFragment.SuccessCallback
    public void onRemoveImageSuccess(RemoveImageTask task, RemoveImageResult result) {
        pendingTasks.remove(task);
        if (result.isSuccessful()) {
            imagePaths = ArrayUtils.remove(imagePaths, task.getIndex());
            updateImagePaths(imagePaths);
            // Keeps the page on a real image when the last one goes. For example, 3 paths viewing
            // page 2 become 2 paths, and the page moves to 1.
            if (currentPage == imagePaths.length) {
                currentPage = imagePaths.length - 1;
            }

            if (imagePaths.length == 0) {
                //close when no images are left
                finish();
            } else {
                updateViewPager();
            }

        } else {
            //show error
            showError(resolveError(result, getString(R.string.image_remove_error)));
        }

        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //restore pager adapter
        updateViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each picked path is resized and uploaded through resizeImage.
        imagePickerHelper = new ImagePickerHelper(
            path -> {
                resizeImage(path);
                return Unit.INSTANCE;
            }
        );

        updateViewPager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SolraNorGalleryState state = new SolraNorGalleryState();
        state.setGalleryMode(galleryMode);
        state.setImagePaths(imagePaths);
        // -1 means no page has been chosen and is not written, so the state keeps its own value.
        if (currentPage > -1) {
            state.setCurrentPage(currentPage);
        }
        state.setMaxWidth(maxWidth);
        state.setMaxHeight(maxHeight);
        state.setMaxImages(maxImages);
        outState.putBundle("ai_gallery_state", ActivityNavigator.toBundle(state));

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_ai_gallery);

        // The overlay's no-op click listener makes it consume taps, so the pager beneath gets none
        // while tasks run.
        findViewById(R.id.ai_gallery_loading).setOnClickListener(SolraNorGallery::onLoadingClick);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved bundle without the gallery state leaves every field at its default.
            if (!savedInstanceState.containsKey("ai_gallery_state")) {
                return;
            }

            SolraNorGalleryState state = (SolraNorGalleryState) ActivityNavigator.fromBundle(
                    savedInstanceState.getBundle("ai_gallery_state")
            );
            galleryMode = state.getGalleryMode();
            imagePaths = state.getImagePaths();
            currentPage = state.getCurrentPage();
            maxWidth = state.getMaxWidth();
            maxHeight = state.getMaxHeight();
            maxImages = state.getMaxImages();

        } else {
            SolraNorGalleryState state = (SolraNorGalleryState) getSavedState();
            galleryMode = state.getGalleryMode();
            imagePaths = state.getImagePaths();
            // On first launch the page from the navigator state is used only if none is set yet.
            if (currentPage < 0) {
                currentPage = state.getCurrentPage();
            }
            maxWidth = state.getMaxWidth();
            maxHeight = state.getMaxHeight();
            maxImages = state.getMaxImages();
            updateImagePaths(imagePaths);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for any result, including a cancelled picker or another request code.
        addingImage = false;
        handlePickerResult(requestCode, resultCode, data);
    }

    private void handlePickerResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        if (requestCode == 2053 && resultCode == RESULT_OK) {
            imagePickerHelper.onPickerResult(ImagePicker.parseResult(this, data));
        }

    }

    /**
     * Resizes the image and starts an operation to include it
     *
     * @param sourcePath the original image path
     */
    private void resizeImage(String sourcePath) {
        resizeImage(new File(sourcePath));
    }

    /**
     * Resizes the image and starts an operation to include it
     *
     * @param sourceFile the original image file
     */
    private void resizeImage(File sourceFile) {
        //resize image and set it to the view
        try {
            // Bounded by maxWidth and maxHeight. If resizing fails, an error is shown and nothing
            // is added.
            File targetFile = ImageResizer.resize(this, sourceFile, maxWidth, maxHeight);
            Logger.log(100, "Image resized", new Object[0]);
            //put the new image path in the array
            addImage(targetFile);
        } catch (IOException e) {
            Logger.error(e);
            getMessageDisplay().show(getString(R.string.image_loading_error));
        }
    }

    /**
     * Adds a resized image file
     *
     * @param newImage the new image
     */
    private void addImage(File newImage) {
        String imagePath = newImage.getAbsolutePath();

        // Appended at the end. The add callbacks treat the last path as the upload in flight.
        imagePaths = ArrayUtils.add(imagePaths, imagePath);
        updateImagePaths(imagePaths);

        //start the operation
        addImageFromPath(imagePath);
    }

    /**
     * Resolves the error message for a failed result
     *
     * @param errors the failed result
     * @param defaultError the default message
     * @return an error message
     */
    private String resolveError(SolraNorErrors errors, String defaultError) {
        if (errors.hasError("extra_image")) {
            return getString(R.string.too_many_image_error);
        }
        //generic error
        return defaultError;
    }

    /**
     * Removes the image whose upload failed from the list
     *
     * @param errorMessage error message to show
     */
    private void removeLastImage(String errorMessage) {
        getMessageDisplay().show(errorMessage);
        // Drops the upload that just failed: during the onNewSession re-upload chain it sits just
        // before pendingCount, otherwise it is the last path. If that empties the list, the
        // activity closes.
        imagePaths = ArrayUtils.remove(imagePaths, pendingCount > 0 ? pendingCount - 1 : imagePaths.length - 1);
        updateImagePaths(imagePaths);

        //close if empty
        if (imagePaths.length == 0) {
            finish();
        } else {
            //refresh the pager
            updateViewPager();
        }
    }

    /**
     * Refreshes the image paths and shows an error message
     *
     * @param errorMessage the message to show
     */
    private void showError(String errorMessage) {
        updateImagePaths(imagePaths);
        //show message
        getMessageDisplay().show(errorMessage);
    }

    /**
     * Adds a new image from its file path
     *
     * @param imagePath the new image path
     */
    private void addImageFromPath(String imagePath) {
        loadingView.setVisibility(View.VISIBLE);
        AddImageTask task = new AddImageTask();
        task.setFile(new File(imagePath));
        if (galleryMode != -1) {
            task.setMode(galleryMode);
        }

        //enqueue the task
        pendingTasks.add(task);
        startTask(task, this);
    }

    /**
     * Requests to remove the image at the given index
     *
     * @param index the index of the image to remove
     */
    private void requestRemove(int index) {
        loadingView.setVisibility(View.VISIBLE);
        RemoveImageTask task = new RemoveImageTask();
        task.setIndex(index);

        //enqueue the task
        pendingTasks.add(task);
        startTask(task, this);
    }

    /**
     * Notifies to add or remove an image
     *
     * @param imagePaths new image paths
     */
    private void updateImagePaths(String[] imagePaths) {
        ImagePathsUpdate update = new ImagePathsUpdate();
        update.setPaths(imagePaths);

        submitUpdate(update);
    }

    /**
     * Rebuilds the pager from the current image paths
     */
    private void updateViewPager() {
        if (imagePaths == null) {
            return;
        }

        // currentPage may equal the length, the slot after the last image set by onImageAdd. Only
        // larger values are clamped; for example, 5 with 3 paths becomes 3.
        if (currentPage > imagePaths.length) {
            //clamp to the last page
            currentPage = imagePaths.length;
        }

        SafeViewPager viewPager = findViewById(R.id.ai_pager_gallery);
        if (viewPager == null) {
            return;
        }

        // loadingView is assigned only here, so it stays null until the pager has been found once.
        loadingView = findViewById(R.id.ai_gallery_loading);
        // A fresh adapter is built on every rebuild from the current imagePaths.
        ImagePagerAdapter adapter = new ImagePagerAdapter(imagePaths, false, getLayoutInflater());
        adapter.setListener(this);
        viewPager.setAdapter(adapter);

        //set transformer
        viewPager.setPageTransformer(true, new PageTransformer());

        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks swipes so saving state and removal clamping use the page actually shown.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });

        //if there are pending operations, show the loading view
        if (!pendingTasks.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    // Consumes clicks on the loading overlay
    private static void onLoadingClick(View view) {

    }
}
