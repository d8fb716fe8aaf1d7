/*
 * Builds the Intent used to pick or take a picture. createImageIntent first asks the application's
 * IntentHandler; if it reports ready, its request intent, or createIntent when that is null, is
 * returned as is. Otherwise up to three options are assembled: an optional plugin LabeledIntent, a
 * camera capture into a new random .jpg file, and a multi-select gallery pick. chooseIntent on the
 * handler combines them. Each camera file is pushed onto the front of the shared pendingFiles
 * list.
 */
package app.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.LinkedList;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Used to create the Intent that will be used to pick or take a picture.
 */
public final class ImageCaptureIntents {

    /**
     * Newest first, since each camera file is added at the head; static and shared by all callers,
     * and nothing in this class removes entries.
     */
    @VisibleForTesting
    public static final LinkedList<File> pendingFiles = new LinkedList<>();

    @NotNull
    private static Intent buildCaptureIntent(Context context, File file) {
        // Finds the authority this app declares for androidx FileProvider, turns the file into a
        // content URI under it, and sets that URI as EXTRA_OUTPUT so the camera writes the picture
        // there.
        Context appContext = context.getApplicationContext();
        String fileProviderAuthority;
        try {
            ComponentName componentName = new ComponentName(appContext, FileProvider.class.getName());
            ProviderInfo providerInfo =
                    appContext.getPackageManager().getProviderInfo(componentName, 0);
            fileProviderAuthority = providerInfo.authority;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider declaration is a setup error, so it surfaces as an unchecked
            // exception instead of being handled.
            throw new IllegalStateException(e);
        }

        // FileProvider throws IllegalArgumentException when the file lies outside its configured
        // paths; createImageIntent catches exactly that to retry in another directory.
        Uri fileUri = FileProvider.getUriForFile(context, fileProviderAuthority, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        return intent;
    }

    /**
     * Create an intent that gathers all the possible First party and third party intent
     *
     * @param titleId value passed on to the dependencies when requesting their intent
     * @return The intent, {@code @NonNull}; Handle for pick and record
     */
    public static Intent createImageIntent(Context context, int titleId)
            throws SecurityException {

        // A ready handler takes over fully; none of the pick, camera or excluded-model logic below
        // runs.
        if (((DependencyProvider) context.getApplicationContext()).getDependencies().isReady()) {
            @Nullable Intent intent = ((DependencyProvider) context.getApplicationContext()).getDependencies().getRequestIntent(titleId);

            if (intent == null) {
                return ((DependencyProvider) context.getApplicationContext()).getDependencies().createIntent();
            }
            return intent;
        }

        LabeledIntent crop = null;
        // When present, the request intent becomes an extra chooser entry labeled with this app's
        // package and the plugin icon.
        Intent plugin = ((DependencyProvider) context.getApplicationContext()).getDependencies().getRequestIntent(titleId);
        if (plugin != null) {
            crop =
                    new LabeledIntent(
                            plugin, context.getPackageName(), null, R.drawable.ads_post_ic_image_plugin);
        }

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // No camera option on these device models
        if (ExcludedDevices.getExcludedModels().contains(Build.MODEL)) {
            // Excluded models get null in the camera slot, and no pending file is created.
            return ((DependencyProvider) context.getApplicationContext())
                    .getDependencies()
                    .chooseIntent(crop, null, pick);
        }

        try {
            File cameraFile =
                    new File(
                            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            UUID.randomUUID() + ".jpg");

            Intent camera = buildCaptureIntent(context, cameraFile);

            // Added only after the intent was built, so a failing URI lookup leaves no entry
            // behind.
            pendingFiles.addFirst(cameraFile);

            return ((DependencyProvider) context.getApplicationContext())
                    .getDependencies()
                    .chooseIntent(crop, camera, pick);
        } catch (IllegalArgumentException safeBuild) {
            // Fall back to the first external files directory
            File[] outputDirs = ContextCompat.getExternalFilesDirs(context, null);
            // Uses the first of the app's external files directories; if none is returned, base
            // stays null and the file name is resolved as a relative path.
            File base = null;

            if (outputDirs.length > 0) {
                base = outputDirs[0];
            }

            File cameraFile = new File(base, UUID.randomUUID() + ".jpg");
            // Not guarded again: if this URI also fails, the IllegalArgumentException propagates
            // to the caller.
            Intent camera = buildCaptureIntent(context, cameraFile);

            pendingFiles.addFirst(cameraFile);

            return ((DependencyProvider) context.getApplicationContext())
                    .getDependencies()
                    .chooseIntent(crop, camera, pick);
        }
    }
}
