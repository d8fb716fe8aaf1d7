/*
 * Base fragment for StageFragment screens. It builds a login controller on first use from the host
 * activity's login factory, gives the StageFragment hooks empty or null defaults, and supplies an
 * Rx transformer that logs the user out on an HTTP 401 while still passing the error on. The
 * controller's login manager keeps only a weak reference to the activity and asks a BaseActivity
 * host to open the login screen whenever auto-login is queried.
 */
package it.subito.v2.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.Menu;
import android.view.MenuInflater;

import rx.Observable;
import rx.functions.Func1;

import it.subito.Subito;
import it.subito.fragments.StageFragment;
import it.subito.models.JsonModel;
import it.subito.networking.DefaultLoginManager;
import it.subito.networking.DefaultRequestFactory;
import it.subito.networking.LoginFactory;
import it.subito.networking.LoginManager;
import it.subito.networking.ProfileRequestManager;

import java.lang.ref.WeakReference;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The only constructor takes a layout argument, and this suppresses the Android lint check that
 * requires fragments to have a public no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class BaseFragment extends StageFragment {

    private ProfileRequestManager loginController;

    public BaseFragment(@LayoutRes int layoutResource) {
        super(layoutResource);
    }

    /**
     * @see BaseActivity#getLoginController
     */
    public synchronized ProfileRequestManager getLoginController() {
        // Built once and then cached; synchronized so two threads calling at once cannot create
        // two controllers.
        if (loginController == null) {
            Activity activity = getActivity();
            // A BaseActivity host can supply its own factory through createLoginFactory; any other
            // host, or none, gets a DefaultRequestFactory.
            final LoginFactory requestFactory =
                    (activity instanceof BaseActivity) ? ((BaseActivity)activity
                            ).createLoginFactory() : new DefaultRequestFactory();

            loginController =
                    requestFactory.createForFragment(
                            Subito.configuration,
                            getActivity(),
                            this,
                            new ActivityLoginManager(activity));
        }
        return loginController;
    }

    /**
     * The empty hooks and the null model below give subclasses that do not override them no
     * behaviour.
     */
    @Override
    protected void loadContent() {

    }

    @Override
    protected void inflateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    protected void onPrepareModel() {

    }

    @Override
    protected <Model extends JsonModel> void onModelRestored(@Nullable Model model) {

    }

    @Override
    protected <Model extends JsonModel> void onModelFromArguments(@Nullable Model model) {

    }

    @Override
    protected JsonModel getCurrentModel() {
        return null;
    }

    /**
     * Static, so it holds no reference to a fragment, and the weak reference does not keep the
     * activity from being collected.
     */
    public static class ActivityLoginManager extends DefaultLoginManager {

        private WeakReference<Activity> activityRef;

        public ActivityLoginManager(Activity activity) {
            super(activity);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public boolean isAutoLogin() {
            // If the activity has been collected or is not a BaseActivity, no login screen is
            // started; the result still comes from DefaultLoginManager either way.
            final Activity activity = activityRef.get();
            if (activity != null && activity instanceof BaseActivity) {
                final BaseActivity baseActivity = ((BaseActivity) activity);
                // BaseActivity.launchLogin ignores repeated calls while its login flag is set, so
                // repeated auto-login checks start LoginActivity only once.
                baseActivity.launchLogin();
            }
            return super.isAutoLogin();
        }
    }

    /**
     * Utility method for handling Unauthorised HTTP error code on REST requests.
     */
    @VisibleForTesting
    static public <T> Observable.Transformer<T,T> logoutOnUnauthorized(final LoginManager loginManager) {
        // Only an HTTP RetrofitError whose response has status 401 triggers logout. Network errors
        // with no response, and every other throwable, go straight to Observable.error(throwable).
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Applied with compose; only the error path is replaced, and values and normal
                // completion pass through unchanged.
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        if (throwable instanceof RetrofitError) {
                            final RetrofitError error = (RetrofitError) throwable;

                            if (error.getKind() == RetrofitError.Kind.HTTP) {
                                final Response response = error.getResponse();
                                // For example, a 401 response calls logout and then rethrows,
                                // while a 500 response only rethrows.
                                if (response != null && response.getStatus() == 401) {
                                    // 401 Unauthorized: notify the login manager, the error is still propagated
                                    loginManager.logout();
                                }
                            }
                        }

                        // Every branch ends here, so downstream subscribers always see the
                        // original throwable.
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }
}
