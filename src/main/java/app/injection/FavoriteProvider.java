/*
 * Creates a new object on each get according to kind: 0 yields a BankFormFiltersInjectorFactory, 1
 * an AdFavoriteIntentionViewBuilder, and every other value a DialogInjectorFactory2; each is built
 * on the component that getSelf returns.
 */
package app.injection;

final class FavoriteProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public FavoriteProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new BankFormFiltersInjectorFactory(AppComponentImpl.getSelf(component), 0);

            case 1:
                return new AdFavoriteIntentionViewBuilder(AppComponentImpl.getSelf(component));

            default:
                return new DialogInjectorFactory2(AppComponentImpl.getSelf(component), 0);
        }
    }
}
