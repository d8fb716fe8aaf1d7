/*
 * Builds a new PackagePickerViewModel on each get(). It pulls six dependencies from the injected
 * providers, in order, and passes them to the constructor. The field names differ from the types
 * they hold, so the casts in get() show what each one supplies.
 */
package app.promote.packagepicker;

import app.address.Provider2;
import app.factory.PackagePickerProvider;
import providers4.ActivityExtraProvider;
import app.providers4.PayoutModeProvider;
import app.promote.infomapping.TalviTecGroupMapper;
import ad.targeting.ProviderFactory;
import app.tracking.event.Tracker2;
import promote.api.AdPromoteProperties;
import transactions.navigation.RouterFactory;

import it.subito.promote.api.PromoteEntryPoint;
import it.subito.promote.api.model.PaidOption;
import it.subito.promote.api.model.PaidOptionGroup;
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerViewModel;

public final class PackagePickerViewModelProvider implements Provider2 {
    private final PackagePickerProvider groupProvider;
    private final ActivityExtraProvider optionProvider;
    private final RouterFactory packagePickerProvider;
    private final PayoutModeProvider entryPointProvider;
    private final ProviderFactory viewModelProvider;
    private final javax.inject.Provider dispatcherProvider;

    public PackagePickerViewModelProvider(PackagePickerProvider packagePickerProvider, ActivityExtraProvider activityExtraProvider, RouterFactory routerFactory, PayoutModeProvider payoutModeProvider, ProviderFactory providerFactory, javax.inject.Provider provider) {
        this.groupProvider = packagePickerProvider;
        this.optionProvider = activityExtraProvider;
        this.packagePickerProvider = routerFactory;
        this.entryPointProvider = payoutModeProvider;
        this.viewModelProvider = providerFactory;
        this.dispatcherProvider = provider;
    }

    @Override
    public final Object get() {
        // groupProvider (a PackagePickerProvider) yields the PaidOptionGroup and optionProvider
        // the PaidOption. packagePickerProvider yields the AdPromoteProperties, entryPointProvider
        // the PromoteEntryPoint, viewModelProvider the TalviTecGroupMapper without a cast, and
        // dispatcherProvider the Tracker2. A value of another type throws ClassCastException.
        PaidOptionGroup group = (PaidOptionGroup) this.groupProvider.get();
        PaidOption option = (PaidOption) this.optionProvider.get();
        AdPromoteProperties adPromoteProperties = (AdPromoteProperties) this.packagePickerProvider.get();
        PromoteEntryPoint entryPoint = (PromoteEntryPoint) this.entryPointProvider.get();
        TalviTecGroupMapper talviTecGroupMapper = this.viewModelProvider.get();
        Tracker2 tracker = (Tracker2) this.dispatcherProvider.get();
        return new PackagePickerViewModel(group, option, adPromoteProperties, entryPoint, talviTecGroupMapper, tracker);
    }
}
