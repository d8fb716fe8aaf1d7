/*
 * Injects a VerticalCactusDialogFragment by assigning the component's getCmpConfig result to its
 * tracker field. The fragment arrives as the inject argument and is not kept.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment;

final class VerticalCactusDialogFragmentMembersInjector implements AndroidInjector {
    private final AppComponentImpl component;

    VerticalCactusDialogFragmentMembersInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final void inject(Object instance) {
        ((VerticalCactusDialogFragment) instance).tracker = AppComponentImpl.getCmpConfig(this.component);
    }
}
