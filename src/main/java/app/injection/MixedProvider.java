/*
 * Each get returns a new object chosen by kind: 0 a TransactionsInjectorFactory with kind 0, 1 an
 * AdFavoriteViewBuilder, and any other value a FragmentInjectorFactory with kind 0, which targets
 * AdDetailWebViewBottomSheet.
 */
package app.injection;

final class MixedProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public MixedProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new TransactionsInjectorFactory(AppComponentImpl.getSelf(component), 0);

            case 1:
                return new AdFavoriteViewBuilder(AppComponentImpl.getSelf(component));

            default:
                return new FragmentInjectorFactory(AppComponentImpl.getSelf(component), 0);
        }
    }
}
