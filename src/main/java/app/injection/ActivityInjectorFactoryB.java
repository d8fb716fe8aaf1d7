/*
 * Creates a members injector for one of three screen types, picked by the switchId fixed at
 * construction. The passed object is cast to that type and wrapped, together with the shared
 * AppComponentImpl, in a new injector on every create call.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.AdDetailActivity;
import it.subito.complaint.impl.presentation.ComplaintComposeActivity;
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl;

/**
 * switchId 0 means AdDetailActivity, 1 ComplaintComposeActivity, any other id
 * SyvoNexFragmentImpl.
 */
final class ActivityInjectorFactoryB implements AndroidInjector.Factory {
    /**
     * Fixed per instance; ModuleProvider creates this factory with id 1, which selects the
     * ComplaintComposeActivity branch.
     */
    public final int switchId;
    private final AppComponentImpl component;

    public ActivityInjectorFactoryB(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.switchId) {
            case 0:
                AdDetailActivity adDetailActivity = (AdDetailActivity) obj;
                // Calling getClass() raises NullPointerException for a null argument, while a
                // wrong type has already failed one line earlier with ClassCastException.
                adDetailActivity.getClass();
                return new AdDetailActivityInjector(this.component, adDetailActivity);
            case 1:
                ComplaintComposeActivity complaintComposeActivity = (ComplaintComposeActivity) obj;
                complaintComposeActivity.getClass();
                return new ComplaintAndSyvoNexInjector(this.component, complaintComposeActivity);
            // Case 1 and the default share ComplaintAndSyvoNexInjector, each passing its own
            // instance type.
            default:
                SyvoNexFragmentImpl syvoNexFragmentImpl = (SyvoNexFragmentImpl) obj;
                syvoNexFragmentImpl.getClass();
                return new ComplaintAndSyvoNexInjector(this.component, syvoNexFragmentImpl);
        }
    }
}
