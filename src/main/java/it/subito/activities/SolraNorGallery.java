/*
 * Shows the image paths in a swipeable pager, lets the user add images through an image picker and
 * delete them after a confirmation dialog, and sends each change to the server as an add or remove
 * request. The imagePaths array is the shared state: restoreState fills it from launch params or
 * saved state, picker results and successful removals change it, and each of those changes is
 * published with sendResult. Requests in flight are tracked in pendingUploads, which keeps the
 * loading overlay up across pager rebuilds and lets onNewSession cancel them before re-uploading
 * every path in order, with uploadIndex tracking that run. Request results arrive through the
 * annotated success and failure callbacks.
 */
package it.subito.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.squareup.otto.Subscribe;

import media.image.picker.ImagePicker;
import it.subito.adapters.GalleryPagerAdapter;
import it.subito.animation.GalleryPageTransformer;
import it.subito.android.BundleUtils;
import it.subito.android.ImagePickerCallback;
import it.subito.android.StatusBarUtils;
import it.subito.events.SolraNorEvent;
import it.subito.api.requests.AddImageEvent;
import it.subito.api.requests.ApiRequest;
import it.subito.api.requests.RemoveImageEvent;
import it.subito.fragments.BubbleFragment;
import it.subito.models.solranor.SolraNorAddImageResponse;
import it.subito.models.solranor.SolraNorGalleryParams;
import it.subito.models.solranor.SolraNorGalleryResult;
import it.subito.models.solranor.SolraNorImageResponse;
import it.subito.models.solranor.SolraNorRemoveImageResponse;
import it.subito.widget.SafeViewPager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.ArrayUtils;

public class SolraNorGallery extends BaseActivity
    implements GalleryPagerAdapter.OnImageActionListener
{

    /**
     * Add and remove requests that have been sent but whose success or failure callback has not
     * run yet; onNewSession cancels and clears them all.
     */
    private final ArrayList<ApiRequest<?>> pendingUploads;
    private View loadingView;
    private int categoryId;
    private SafeViewPager pager;
    /**
     * Local file paths of the gallery images in display order; remove requests name an image by
     * its position here. It starts empty so length checks work before restoreState runs.
     */
    private String imagePaths[];
    /**
     * Position of the next path to send during an onNewSession re-upload run. Zero means no run is
     * in progress, which is why the run sets it to 1 after sending the first path.
     */
    private int uploadIndex;
    private int primaryId;
    private int secondaryId;
    /**
     * Page shown in the pager, -1 until restored or chosen; onImageAdd sets it to
     * imagePaths.length, one past the last image.
     */
    private int currentIndex;
    private int maxImages;
    /**
     * Set while the picker is open so repeated add taps do not launch it twice; onActivityResult
     * clears it.
     */
    private boolean addingImage;

    /**
     * The -1 values mark category and ids as unset; uploadImage skips setCategory while categoryId
     * is -1.
     */
    public SolraNorGallery()
    {
        pendingUploads = new ArrayList<ApiRequest<?>>();
        categoryId = -1;
        imagePaths = new String[0];
        secondaryId = -1;
        primaryId = -1;
        maxImages = 0;
        currentIndex = -1;
    }

    private void onUploadError(String message)
    {
        getBubbleFragment().showError(message);
        // Drops the failed path: during an onNewSession re-upload run it sits just before
        // uploadIndex, otherwise it is the newest path, which onImagePicked appended just before
        // uploading. The shortened list is published, and the screen closes once no paths remain.
        imagePaths = ArrayUtils.remove(imagePaths, uploadIndex > 0 ? uploadIndex - 1 : imagePaths.length - 1);
        sendResult(imagePaths);
        if (imagePaths.length == 0)
            finish();
        else
            updateGallery();
    }

    /**
     * Wraps the paths in a result object and hands it to deliverResult so the caller sees the
     * current list after each change.
     */
    private void sendResult(String paths[])
    {
        SolraNorGalleryResult result = new SolraNorGalleryResult();
        result.setImagePaths(paths);
        deliverResult(result);
    }

    /**
     * Republishes the unchanged list, because the confirm dialog already sent a result without the
     * image before the request ran, so a failed removal has to restore it.
     */
    private void showRemoveError(String message)
    {
        sendResult(imagePaths);
        getBubbleFragment().showError(message);
    }

    /**
     * Rebuilds the pager adapter from imagePaths; runs from onResume and after list changes.
     * Returns without doing anything when the list is null or the pager view is not in the layout.
     */
    private void updateGallery()
    {
        if (imagePaths == null)
            return;
        boolean canAddImages;
        // Keeps the page within range, for example with 3 paths a currentIndex of 5 becomes 3.
        if (currentIndex > imagePaths.length)
            currentIndex = imagePaths.length;
        pager = (SafeViewPager)findViewById(it.subito.R.id.ai_pager_gallery);
        if (pager == null)
            return;
        loadingView = findViewById(it.subito.R.id.ai_gallery_loading);
        // The adapter offers adding only while fewer than maxImages paths exist; with maxImages 0
        // adding is never offered.
        if (imagePaths.length < maxImages)
            canAddImages = true;
        else
            canAddImages = false;
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(imagePaths, canAddImages, getLayoutInflater());
        adapter.setListener(this);
        pager.setAdapter(adapter);
        // The page transformer is only installed on API level 17 and up.
        if (Build.VERSION.SDK_INT >= 17)
            pager.setPageTransformer(true, new GalleryPageTransformer());
        pager.setCurrentItem(currentIndex);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int index)
            {
                currentIndex = index;
            }
        });
        // Rebuilding the views must not hide the overlay while a request is still running; 0 is
        // View.VISIBLE.
        if (!pendingUploads.isEmpty())
            loadingView.setVisibility(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cleared before the result is handled, so adding works again even when the picker
        // returned nothing.
        addingImage = false;
        ImagePicker.handleActivityResult(requestCode, resultCode, intent, this, new ImagePickerCallback(this, primaryId, secondaryId) {

            @Override
            public void onImagePickerError(Exception exception, ImagePicker.ImageSource source, int type)
            {
                super.onImagePickerError(exception, source, type);
                SolraNorGallery.this.getBubbleFragment().showError(SolraNorGallery.this.getString(it.subito.R.string.image_loading_error));
            }

            @Override
            public void onImagePicked(File file, ImagePicker.ImageSource source)
            {
                String path = file.getAbsolutePath();
                // The new path is appended and published before its upload starts, so
                // onUploadError finds it as the last element if the upload fails.
                imagePaths = ArrayUtils.add(imagePaths, path);
                sendResult(imagePaths);
                uploadImage(path);
            }

        });
    }

    @Override
    protected void initLayout(Bundle bundle)
    {
        setContentLayout(it.subito.R.layout.activity_ai_gallery);
        loadingView = findViewById(it.subito.R.id.ai_gallery_loading);
        loadingView.setOnClickListener(new View.OnClickListener() {

            // Consumes clicks so the views below the loading overlay stay untouched
            @Override
            public void onClick(View view)
            {
            }

        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateGallery();
    }

    /**
     * Saves all gallery state under "ai_gallery_state", the key restoreState reads back.
     * currentIndex is stored only once a page has been chosen, so -1 leaves the params default in
     * place.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        SolraNorGalleryParams params = new SolraNorGalleryParams();
        params.setCategoryId(categoryId);
        params.setImagePaths(imagePaths);
        if (currentIndex > -1)
            params.setCurrentIndex(currentIndex);
        params.setPrimaryId(primaryId);
        params.setSecondaryId(secondaryId);
        params.setMaxImages(maxImages);
        bundle.putBundle("ai_gallery_state", BundleUtils.toBundle(params));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onImageAdd(View view)
    {
        if (addingImage)
            return;
        // After picking, the pager should open on the new image, which will be appended at the
        // current length.
        currentIndex = imagePaths.length;
        // With external storage mounted, the document picker is used where supported and a generic
        // chooser otherwise; without it only the gallery is offered. All three use request code 0.
        if ("mounted".equals(Environment.getExternalStorageState()))
            if (StatusBarUtils.supportsDocumentPicker())
                ImagePicker.openDocumentChooser(this, getString(it.subito.R.string.add_photo_title), 0);
            else
                ImagePicker.openChooser(this, getString(it.subito.R.string.add_photo_title), 0);
        else
            ImagePicker.openGallery(this, 0);
        addingImage = true;
    }

    @Override
    public void showDeleteConfirm(View view, int index, String path)
    {
        SolraNorGalleryDialogFragment dialogFragment = new SolraNorGalleryDialogFragment();
        dialogFragment.setGallery(this);
        dialogFragment.setImageIndex(index);
        dialogFragment.setImagePath(path);
        dialogFragment.show(getSupportFragmentManager(), "confirm_dialog");
    }

    /**
     * Returns the too-many-images text when the response reports an "extra_image" error, otherwise
     * the given default message.
     */
    private String getErrorMessage(SolraNorImageResponse response, String message)
    {
        if (response.hasError("extra_image"))
            message = getString(it.subito.R.string.too_many_image_error);
        return message;
    }

    /**
     * Shows the overlay, sends the file with the category when one is set, and tracks the request
     * until a callback removes it from pendingUploads.
     */
    private void uploadImage(String path)
    {
        loadingView.setVisibility(0);
        AddImageEvent addImageEvent = new AddImageEvent();
        addImageEvent.setFile(new File(path));
        if (categoryId != -1)
            addImageEvent.setCategory(categoryId);
        pendingUploads.add(addImageEvent);
        executeRequest(addImageEvent, this);
    }

    /**
     * Only the index goes into the request; the path argument is not used.
     */
    private void requestRemoveImage(String path, int index)
    {
        loadingView.setVisibility(0);
        RemoveImageEvent removeImageEvent = new RemoveImageEvent();
        removeImageEvent.setIndex(index);
        pendingUploads.add(removeImageEvent);
        executeRequest(removeImageEvent, this);
    }

    /**
     * A null bundle means a fresh launch: state comes from the launch params and the initial list
     * is published at once. Otherwise state comes from the bundle written by onSaveInstanceState
     * and nothing is published.
     */
    @Override
    protected void restoreState(Bundle bundle)
    {
        super.restoreState(bundle);
        if (bundle == null)
        {
            SolraNorGalleryParams params = (SolraNorGalleryParams)getParams();
            categoryId = params.getCategoryId();
            imagePaths = params.getImagePaths();
            // An index already chosen is kept rather than overwritten by the launch params.
            if (currentIndex < 0)
                currentIndex = params.getCurrentIndex();
            primaryId = params.getPrimaryId();
            secondaryId = params.getSecondaryId();
            maxImages = params.getMaxImages();
            sendResult(imagePaths);
        } else
        if (bundle.containsKey("ai_gallery_state"))
        {
            SolraNorGalleryParams savedParams = (SolraNorGalleryParams)BundleUtils.fromBundle(bundle.getBundle("ai_gallery_state"));
            categoryId = savedParams.getCategoryId();
            imagePaths = savedParams.getImagePaths();
            currentIndex = savedParams.getCurrentIndex();
            primaryId = savedParams.getPrimaryId();
            secondaryId = savedParams.getSecondaryId();
            maxImages = savedParams.getMaxImages();
        }
    }

    @BubbleFragment.OnSuccess
    public void onAddImageSuccess(AddImageEvent addImageEvent, SolraNorAddImageResponse response)
    {
        pendingUploads.remove(addImageEvent);
        if (!response.isSuccessful())
            onUploadError(getErrorMessage(response, getString(it.subito.R.string.image_loading_error)));
        // A positive uploadIndex means an onNewSession re-upload run is in progress and points at
        // the next path to send. On failure, onUploadError has already dropped the failed path, so
        // the index steps back one. With paths a,b,c and uploadIndex 1, a failure leaves b,c, the
        // index drops to 0, and b is uploaded next.
        if (uploadIndex > 0)
        {
            if (!response.isSuccessful())
                uploadIndex = uploadIndex - 1;
            if (uploadIndex < imagePaths.length)
            {
                uploadImage(imagePaths[uploadIndex++]);
                return;
            } else
            {
                uploadIndex = 0;
            }
        }
        // 8 is View.GONE.
        loadingView.setVisibility(8);
    }

    /**
     * After onUploadError has dropped the failed path, a re-upload run steps the index back before
     * reusing it. With paths a,b and uploadIndex 2, a failure on b leaves a, uploadIndex becomes
     * 1, which is not below the length 1, so the run ends and uploadIndex resets to 0.
     */
    @BubbleFragment.OnFailure
    public void onAddImageFailure(AddImageEvent addImageEvent, int errorCode)
    {
        pendingUploads.remove(addImageEvent);
        onUploadError(getString(it.subito.R.string.image_loading_error));
        if (uploadIndex > 0)
        {
            if (--uploadIndex < imagePaths.length)
            {
                uploadImage(imagePaths[uploadIndex++]);
                return;
            } else
            {
                uploadIndex = 0;
            }
        }
        loadingView.setVisibility(8);
    }

    @BubbleFragment.OnSuccess
    public void onRemoveImageSuccess(RemoveImageEvent removeImageEvent, SolraNorRemoveImageResponse response)
    {
        pendingUploads.remove(removeImageEvent);
        if (response.isSuccessful())
        {
            // Removes the path at the index the request carried. With paths a,b,c and currentIndex
            // 2, removing index 2 leaves a,b and currentIndex drops to 1, so the pager does not
            // point past the last image.
            imagePaths = ArrayUtils.remove(imagePaths, removeImageEvent.getIndex());
            sendResult(imagePaths);
            if (currentIndex == imagePaths.length)
                currentIndex = imagePaths.length - 1;
            // With no images left the screen closes instead of showing an empty pager.
            if (imagePaths.length == 0)
                finish();
            else
                updateGallery();
        } else
        {
            showRemoveError(getErrorMessage(response, getString(it.subito.R.string.image_remove_error)));
        }
        loadingView.setVisibility(8);
    }

    @BubbleFragment.OnFailure
    public void onRemoveImageFailure(RemoveImageEvent removeImageEvent, int errorCode)
    {
        pendingUploads.remove(removeImageEvent);
        showRemoveError(getString(it.subito.R.string.image_remove_error));
        loadingView.setVisibility(8);
    }

    /**
     * Runs when the event bus posts a session event: cancels every tracked request, then
     * re-uploads all paths one after another through the add callbacks. The loop with break walks
     * the iterator until it is exhausted.
     */
    @Subscribe
    public void onNewSession(SolraNorEvent event)
    {
        Iterator<ApiRequest<?>> iterator = pendingUploads.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            ApiRequest<?> request = iterator.next();
            cancelRequest(request, this);
        } while (true);
        pendingUploads.clear();
        // Upload all images again, starting from the first one
        if (imagePaths.length > 0)
        {
            uploadIndex = 1;
            uploadImage(imagePaths[0]);
        }
    }

    /**
     * Confirmation dialog for deleting one image, configured through the setters before show. It
     * reaches the gallery only through a weak reference, so when that reference is missing or
     * cleared the OK button does nothing.
     */
    public static class SolraNorGalleryDialogFragment extends DialogFragment
    {
        private WeakReference<SolraNorGallery> galleryRef;
        private String imagePath;
        private int imageIndex;

        @Override
        public Dialog onCreateDialog(Bundle bundle)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(it.subito.R.string.image_delete_title);
            builder.setMessage(it.subito.R.string.image_delete_confirm);
            builder.setNegativeButton(it.subito.R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dismissAllowingStateLoss();
                }
            });
            builder.setPositiveButton(it.subito.R.string.dialog_button_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (galleryRef != null)
                    {
                        SolraNorGallery gallery = galleryRef.get();
                        if (gallery != null)
                        {
                            // The list without the image is published before the request is sent,
                            // so the caller sees the deletion at once; showRemoveError republishes
                            // the full list if the removal fails.
                            gallery.sendResult(ArrayUtils.remove(gallery.imagePaths, imageIndex));
                            dismissAllowingStateLoss();
                            gallery.requestRemoveImage(imagePath, imageIndex);
                        }
                    }
                }
            });
            return builder.create();
        }

        public void setGallery(SolraNorGallery gallery)
        {
            galleryRef = new WeakReference<SolraNorGallery>(gallery);
        }

        public void setImagePath(String path)
        {
            imagePath = path;
        }

        public void setImageIndex(int index)
        {
            imageIndex = index;
        }
    }
}
