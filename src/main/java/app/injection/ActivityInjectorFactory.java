/*
 * Maps a fixed id, chosen when the factory is built, to one of five screen types and returns the
 * injector for that type, handing each injector the shared AppComponentImpl. create() casts its
 * argument to the type the id selects, so a non-null object of another class fails with
 * ClassCastException, and a null argument always ends in the NullPointerException after the
 * switch. Ids 0 to 3 have their own cases; any other id, negatives included, takes the default
 * ToSDisclaimerActivity path.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity;
import it.subito.adv.impl.cardblock.CardBlockOfferDialog;
import it.subito.night.impl.settings.NightSettingsActivity;
import it.subito.settings.deletion.impl.DeletionCheckEmailFragment;
import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity;

final class ActivityInjectorFactory implements AndroidInjector.Factory {

    public ActivityInjectorFactory(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    /**
     * Set once in the constructor and read on every create() call, so one factory builds injectors
     * for only one screen type.
     */
    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object obj) {
        switch (this.id) {
            case 0:
                AdInCategorySuggestionSearchActivity adInCategorySuggestionSearchActivity =
                        (AdInCategorySuggestionSearchActivity) obj;
                if (adInCategorySuggestionSearchActivity != null) {
                    return new AdInCategorySuggestionSearchActivityInjector(this.component,
                            adInCategorySuggestionSearchActivity);
                }
                break;
            case 1:
                CardBlockOfferDialog cardBlockOfferDialog = (CardBlockOfferDialog) obj;
                if (cardBlockOfferDialog != null) {
                    // The dialog goes to a ToSViewMembersInjector, which receives both the
                    // component and the dialog.
                    return new ToSViewMembersInjector(
                            this.component, cardBlockOfferDialog);
                }
                break;
            case 2:
                DeletionCheckEmailFragment deletionCheckEmailFragment =
                        (DeletionCheckEmailFragment) obj;
                if (deletionCheckEmailFragment != null) {
                    // Unlike the other cases, this injector gets only the component; the fragment
                    // is null-checked but not passed on.
                    return new DeletionCheckEmailFragmentInjector(this.component
                            );
                }
                break;
            case 3:
                NightSettingsActivity nightSettingsActivity =
                        (NightSettingsActivity) obj;
                if (nightSettingsActivity != null) {
                    return new NightSettingsActivityInjector(this.component,
                            nightSettingsActivity);
                }
                break;
            default:
                ToSDisclaimerActivity toSDisclaimerActivity =
                        (ToSDisclaimerActivity) obj;
                if (toSDisclaimerActivity != null) {
                    return new ToSDisclaimerActivityInjector(this.component,
                            toSDisclaimerActivity);
                }
        }
        // Reached through a break when a case's cast yields null, or by falling out of the default
        // case with a null argument.
        throw new NullPointerException();
    }
}
