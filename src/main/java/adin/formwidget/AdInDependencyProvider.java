/*
 * One Provider2 implementation serves two unrelated bindings, chosen by the kind passed at
 * construction: kind 0 builds AdAdvertiserPrivateBottomDependencies from the values of three
 * injected providers, and any other kind builds a UserProfileApi through createRetrofitService.
 * The three constructor objects are stored loosely typed and only cast inside get(), so each
 * instance must be built with objects whose types match the branch its kind selects, or get()
 * fails with ClassCastException.
 */
package adin.formwidget;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import app.factories.FilterInfoProvider;
import app.marker.LocationServiceProvider;
import app.util2.Supplier;
import category.data.CategoryDataSource;
import category.data.CategoryProvider;
import errors2.Environment2;
import errors2.ServiceFactory;
import io.reactivex.internal.util.h;
import it.subito.adin.api.renbeto.AdInEntryPoint;
import it.subito.adin.impl.renbeto.flowstate.ConfigurationState;
import network.ApiConfigProvider;
import okhttp3.Authenticator;
import userdata.network.UserProfileApi;

public final class AdInDependencyProvider implements Provider2 {
    private final Object primary;
    public final int kind;
    private final Provider2 secondary;
    private final Supplier tertiary;

    public AdInDependencyProvider(Object primary, Provider2 secondary, Supplier tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object get() {
        // Case 0 builds a new object on every call; nothing is cached here.
        switch (this.kind) {
            case 0:
                return new AdAdvertiserPrivateBottomDependencies((ConfigurationState) ((FilterInfoProvider) this.primary).get(), (CategoryDataSource) ((CategoryProvider) this.secondary).get(), (AdInEntryPoint) ((LocationServiceProvider) this.tertiary).get());
            default:
                // Unlike case 0, primary is cast and passed on directly rather than read through
                // get(), while secondary and tertiary are read through get().
                return createRetrofitService((h) this.primary, (ServiceFactory) ((ApiConfigProvider) this.secondary).get(), (Environment2) this.tertiary.get());
        }
    }

    /**
     * Asks builder for a UserProfileApi, passing the value MiscHelpers.getLabel returns for
     * builder and env along with Authenticator.NONE, then checks the result with
     * Preconditions2.checkNotNull before returning it.
     */
    public static UserProfileApi createRetrofitService(h client, ServiceFactory builder, Environment2 env) {
        UserProfileApi userProfileApi = (UserProfileApi) builder.createService(UserProfileApi.class, MiscHelpers.getLabel(builder, "retrofitServiceFactory", env, "environment"), Authenticator.NONE);
        Preconditions2.checkNotNull(userProfileApi);
        return userProfileApi;
    }
}
