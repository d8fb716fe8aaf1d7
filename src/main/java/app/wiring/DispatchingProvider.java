/*
 * Implements a Kotlin Function0 whose invoke runs one of seven actions, selected by id, against
 * target. Some cases compute and return a value, such as a NavController for the gallery host
 * fragment or a preferences DataStore file. Others dispatch a view intent and return Unit, so the
 * same class also works as a plain callback. Each call reruns the action; nothing is memoized
 * here.
 */
package app.wiring;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.navigation.Navigation;

import it.subito.adingallery.impl.GalleryActivity;
import it.subito.adingallery.impl.R;
import it.subito.assistant.impl.AssistantActivity;
import it.subito.assistant.impl.AssistantViewIntent;
import it.subito.listing.ui.SearchResultsAdapter;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl;
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewIntent;
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lazyinit.LazyInitializer;

public final class DispatchingProvider implements Function0 {
    // Selects which action invoke() runs.
    public final int id;
    public final Object target;

    public DispatchingProvider(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                GalleryActivity galleryActivity = (GalleryActivity) this.target;
                int i = GalleryActivity.DEFAULT_VALUE;
                // findNavController looks up the nav host view by id in the activity's layout, so
                // this must run after that content view is set, or it throws.
                return Navigation.findNavController(galleryActivity, R.id.gallery_nav_host_fragment);
            case 1:
                AssistantActivity assistantActivity = (AssistantActivity) this.target;
                assistantActivity.dispatchIntent(AssistantViewIntent.OnRetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return SearchResultsAdapter.computeLazyValue((SearchResultsAdapter) this.target);
            case 3:
                MultipleSelectionBottomSheetDialogFragmentImpl fragment = (MultipleSelectionBottomSheetDialogFragmentImpl) this.target;
                fragment.dispatchIntent(MultipleSelectionViewIntent.ApplyFilter.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                return SellerOfferModelImpl.provideInitialValue((SellerOfferModelImpl) this.target);
            case 5:
                Context context = (Context) this.target;
                // The file name is fixed, so every Context passed here resolves to the same
                // preferences file within the app.
                return PreferenceDataStoreFile.preferencesDataStoreFile(context, "preferred_place_data_store");
            default:
                return LazyInitializer.initialize((LazyInitializer) this.target);
        }
    }
}
