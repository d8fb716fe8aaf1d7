/*
 * Builds a new object on every get() call, chosen by the fixed id: 0 gives a
 * ReceiverFragmentInjectorFactory with id 1, 1 a MellaTecPreviewViewBuilder, and any other id a
 * FragmentActivityInjectorFactory2 with id 3. The ids passed on are fixed here and do not depend
 * on this provider's own id.
 */
package app.injection;

import dagger.internal.Provider;

final class SwitchingPresenterProvider implements Provider {

    public SwitchingPresenterProvider(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    final AppComponentImpl component;

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return new ReceiverFragmentInjectorFactory(
                        AppComponentImpl.getSelf(component), 1);
            case 1:
                return new MellaTecPreviewViewBuilder(
                        AppComponentImpl.getSelf(component));
        }
        return new FragmentActivityInjectorFactory2(
                AppComponentImpl.getSelf(component), 3);
    }
}
