/*
 * Static setters that write dependencies straight into package-visible fields of a StepFragment,
 * one field per method, with no checks or other work. Go by the body for the field each one sets:
 * setAdTracker fills credentialsProvider, setBannerHost fills banner, setConfigProvider fills
 * intentFactory, setThreadRouter fills taskRunner and setLocationRepository fills
 * shippingContract.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import androidx.annotation.NonNull;

import app.adin.navigation.AdInNavigator;
import app.callbacks2.ShippingIntentFactory;

import it.subito.adin.impl.banner.RetrieveAdInBannerUseCaseImpl;
import it.subito.adin.impl.core.imageuploader.AdInImageInteractorImpl;
import it.subito.adingallery.impl.GalleryRouterImpl;
import it.subito.common.ui.snackbar.SnackbarFactory;
import it.subito.thread.impl.CoroutineLauncherImpl;

import session.credentials.CredentialsStore;

public final class StepFragmentFieldSetter {

    public static void setImageUploader(
            @NonNull StepFragment fragment, @NonNull AdInImageInteractorImpl imageUploader) {
        // UploadImageLambda reads this field when it is invoked, so it has to be set before an
        // upload runs.
        fragment.imageUploader = imageUploader;
    }

    public static void setThreadRouter(
            @NonNull StepFragment fragment, @NonNull CoroutineLauncherImpl taskRunner) {
        fragment.taskRunner = taskRunner;
    }

    public static void setAdTracker(
            @NonNull StepFragment fragment, @NonNull CredentialsStore credentialsProvider) {
        fragment.credentialsProvider = credentialsProvider;
    }

    public static void setGalleryRouter(
            @NonNull StepFragment fragment, @NonNull GalleryRouterImpl galleryRouter) {
        fragment.galleryRouter = galleryRouter;
    }

    public static void setBannerHost(@NonNull StepFragment fragment, @NonNull RetrieveAdInBannerUseCaseImpl banner) {
        // SubmitAdLambda calls process on this field, so it has to be set before a submission
        // runs.
        fragment.banner = banner;
    }

    public static void setConfigProvider(
            @NonNull StepFragment fragment, @NonNull AdInNavigator intentFactory) {
        fragment.intentFactory = intentFactory;
    }

    public static void setLocationRepository(
            @NonNull StepFragment fragment,
            @NonNull ShippingIntentFactory shippingContract) {
        fragment.shippingContract = shippingContract;
    }

    public static void setSnackbarHelper(
            @NonNull StepFragment fragment, @NonNull SnackbarFactory snackbarHelper) {
        fragment.snackbarFactory = snackbarHelper;
    }
}
