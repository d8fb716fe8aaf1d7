package it.subito.v2.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import it.subito.Subito;
import it.subito.activities.LoginActivity;
import it.subito.android.ActivityNavigator;
import it.subito.confs.AppConfig;
import it.subito.confs.ErrorReporter;
import it.subito.models.LoginParams;
import it.subito.networking.DefaultLoginManager;
import it.subito.networking.DefaultRequestFactory;
import it.subito.networking.LoginFactory;
import it.subito.networking.ProfileRequestManager;
import it.subito.v2.utils.ActivityLifecycleUtils;
import it.subito.v2.utils.LeaksUtils;

/**
 * Base screen. It registers with ErrorReporter between onStart and onStop, forwards onResume and
 * onPause to AppConfig, and drives the login screen through request code 4095.
 */
public class BaseActivity extends RxAppCompatActivity {

    private ProfileRequestManager loginController;
    /**
     * Keeps launchLogin from stacking several login screens. It is cleared only when request 4095
     * comes back.
     */
    private boolean loginInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.setUp(this);
        ActivityLifecycleUtils.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ErrorReporter.getInstance().register(this);
        ActivityLifecycleUtils.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ErrorReporter.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4095 is the request code launchLogin uses. Any result other than RESULT_OK finishes this
        // activity and is not passed to super.
        if (requestCode == 4095) {
            loginInProgress = false;
            if (resultCode != RESULT_OK) {
                timber.log.Timber.d("Login form closed, aborting....");
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built once on first use. synchronized so concurrent callers share one instance. Goes through
     * createLoginFactory so subclasses can choose the factory.
     */
    public synchronized ProfileRequestManager getLoginController() {
        if (loginController == null) {
            loginController = createLoginFactory().createForActivity(Subito.configuration, this,
                    new DefaultLoginManager(this) {
                        // Every auto-login check opens the login screen (at most one at a time)
                        // and answers true.
                        @Override
                        public boolean isAutoLogin() {
                            launchLogin();
                            return true;
                        }
                    });
        }
        return loginController;
    }

    /**
     * Launch login activity
     */
    public void launchLogin() {
        if (!loginInProgress) {
            loginInProgress = true;
            timber.log.Timber.d("Starting login activity");
            startActivityForResult(new Intent(this, LoginActivity.class), 4095);
        }
    }

    /**
     * Check if current user is logged in
     */
    protected boolean isLoggedIn() {
        return getLoginController().isLoggedIn();
    }

    /**
     * Start a {@link LoginActivity} for result, using a text and the {@code requestCode} provided.
     *
     * @param descRes     The text description resource id.
     * @param requestCode The request code.
     * @see LoginParams
     */
    protected void startLoginForResult(@StringRes int descRes, int requestCode) {
        // This path leaves loginInProgress untouched, and the result is only intercepted above if
        // requestCode is 4095.
        LoginParams params = new LoginParams(descRes);
        Bundle bundle = ActivityNavigator.createExtras(params);

        Intent loginActivity = new Intent(this, LoginActivity.class);
        loginActivity.putExtras(bundle);

        startActivityForResult(loginActivity, requestCode);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context goes through uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap and then the LeaksUtils wrapper before
        // super sees it. The order decides which wrapper is outermost.
        final LeaksUtils.AudioServiceActivityLeak audioServiceLeak =
                LeaksUtils.AudioServiceActivityLeak.preventLeakOf(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));

        super.attachBaseContext(audioServiceLeak);
    }

    /**
     * This method can be overridden to specify a custom {@link LoginFactory} factory
     * implementation to use for creating login tasks.
     * The default implementation returns instances of {@link it.subito.networking.DefaultRequestFactory}.
     *
     * @return an implementation of the {@link LoginFactory} interface
     */
    public LoginFactory createLoginFactory() {
        return new DefaultRequestFactory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        timber.log.Timber.i(">> onTrimMemory, level %d", level);
        // Memory is getting tight, Glide Cache is one of the easiest targets to cleanup.
        com.bumptech.glide.g_2.a((Context) this).a(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low on memory, best to just clear everything.
        com.bumptech.glide.g_2.a(this).a();
    }
}
