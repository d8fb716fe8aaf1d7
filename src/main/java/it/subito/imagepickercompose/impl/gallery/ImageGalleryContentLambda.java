/*
 * Composable body of the gallery fragment. It reads the current view state and shows a loading
 * dialog while that state is absent or flagged as loading; otherwise it renders
 * ImageGalleryContent with the folders and the permission flags. The three callbacks for that call
 * are kept across recompositions in the composer's remembered values and then passed through
 * RememberActions together with the fragment's model. Every startReplaceGroup has a matching
 * endReplaceGroup, and the two branches use different group keys so the composer can tell them
 * apart.
 */
package it.subito.imagepickercompose.impl.gallery;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.compose.actions.RememberActions;
import handlers.ClickHandler;
import it.subito.common.ui.compose.composables.CactusLoadingDialogKt;
import app.gallery.ImageFolder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ImageGalleryContentLambda implements Function2 {
   final Context context;

   final ImageGalleryFragment fragment;

   final State<Boolean> hasPermission;

   final ManagedActivityResultLauncher<String[], Map<String, Boolean>> permissionsLauncher;

   final State<StorageAccess> permissionState;

   final State<ImageGalleryViewState> uiState;

   ImageGalleryContentLambda(State<ImageGalleryViewState> uiState, ImageGalleryFragment fragment,
         ManagedActivityResultLauncher<String[], Map<String, Boolean>> permissionsLauncher, Context context,
         State<Boolean> hasPermission, State<? extends StorageAccess> permissionState) {
      this.uiState = uiState;
      this.fragment = fragment;
      this.permissionsLauncher = permissionsLauncher;
      this.context = context;
      this.hasPermission = hasPermission;
      this.permissionState = (State<StorageAccess>) permissionState;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2108948886, changed, -1, "it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment.onCreateView.<anonymous>.<anonymous> (ImageGalleryFragment.kt:189)");
         }

         // Reading uiState here makes this body recompose when the state changes; a null value
         // takes the dialog branch, the same as a running load.
         ImageGalleryViewState state = this.uiState.getValue();
         if (state != null && !state.isShowLoader()) {
            composer.startReplaceGroup(-1829926636);
            List<ImageFolder> folders = state.getFolders();
            // The content gets !permissionGranted, so its second argument is true while access is
            // missing; permissionDenied is true only for StorageAccess.Denied, not for any other
            // value.
            boolean permissionGranted = this.hasPermission.getValue().booleanValue();
            boolean permissionDenied = this.permissionState.getValue() == StorageAccess.Denied;
            ImageGalleryFragment fragment = this.fragment;
            ImageGalleryStore requestModel = fragment.getModel();
            composer.startReplaceGroup(1603549284);
            ManagedActivityResultLauncher<String[], Map<String, Boolean>> launcher = this.permissionsLauncher;
            boolean launcherChanged = composer.changedInstance(launcher);
            Object requestPermission = composer.rememberedValue();
            // A new request action is built only when the launcher instance differs from the one
            // recorded on the last pass or nothing is remembered yet, so ordinary recompositions
            // reuse the same object.
            if (launcherChanged || requestPermission == Composer.Companion.getEmpty()) {
               requestPermission = new ThunkFunction0(launcher, 0);
               composer.updateRememberedValue(requestPermission);
            }

            Function0 requestPermissionAction = (Function0) requestPermission;
            composer.endReplaceGroup();
            Function0 onRequestPermission = RememberActions.rememberAction(requestModel, requestPermissionAction, composer);
            ImageGalleryStore settingsModel = fragment.getModel();
            composer.startReplaceGroup(1603563485);
            boolean fragmentChanged = composer.changedInstance(fragment);
            Context context = this.context;
            // The non-short-circuit | makes changedInstance run for both fragment and context on
            // every pass, so each keeps its own recorded slot; with || a changed fragment would
            // skip the context check.
            boolean settingsChanged = fragmentChanged | composer.changedInstance(context);
            Object openSettings = composer.rememberedValue();
            if (settingsChanged || openSettings == Composer.Companion.getEmpty()) {
               openSettings = new OpenAppSettingsAction(fragment, context);
               composer.updateRememberedValue(openSettings);
            }

            Function0 openSettingsAction = (Function0) openSettings;
            composer.endReplaceGroup();
            Function0 onOpenSettings = RememberActions.rememberAction(settingsModel, openSettingsAction, composer);
            ImageGalleryStore albumModel = fragment.getModel();
            composer.startReplaceGroup(1603568967);
            Object albumClick = composer.rememberedValue();
            // No key is checked, so the album click factory is stored once and reused for as long
            // as this group stays in the composition.
            if (albumClick == Composer.Companion.getEmpty()) {
               albumClick = OnAlbumClickFactory.FACTORY;
               composer.updateRememberedValue(albumClick);
            }

            ClickHandler albumClickHandler = (ClickHandler) albumClick;
            composer.endReplaceGroup();
            // Album clicks go through rememberFragmentAction with the fragment, while the
            // permission request and settings actions use rememberAction with only the model.
            ImageGalleryContentKt.ImageGalleryContent(folders, !permissionGranted, permissionDenied,
                  RememberActions.rememberFragmentAction(fragment, albumModel, (Function1) albumClickHandler, composer, 384),
                  onRequestPermission, onOpenSettings, composer);
            composer.endReplaceGroup();
         } else {
            // Loading branch: the folder list and permission callbacks are not built at all here.
            composer.startReplaceGroup(-1830015916);
            CactusLoadingDialogKt.CactusLoadingDialog(0, 3, 0L, composer, null);
            composer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
