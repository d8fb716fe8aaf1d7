/*
 * Gates every subclass's setup behind accepted terms and a loaded app configuration, then drives
 * the subclass hooks. onCreate does one of three things: it redirects to TermsActivity, it sets up
 * at once, or it defers setup. In the deferred case, onResume starts checkVersion, whose chain of
 * requests ends in updateLoginFragment, which runs setupOnce and the config hooks. Requests go
 * through requestWith: callbacks are queued per request in requestCallbacks, and the request is
 * subscribed on the bubble fragment, which reports back through onMandatorySuccess and
 * onMandatoryFailure. Login results use request code 33, and titles, nested-fragment tags and the
 * login flag survive through saved state.
 */
package it.subito.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import it.subito.R;
import it.subito.Subito;
import it.subito.android.ActivityNavigator;
import it.subito.android.InflaterProvider;
import it.subito.android.MessageNotifier;
import it.subito.android.ModelStore;
import it.subito.c.Message;
import it.subito.confs.AppConfig;
import it.subito.confs.CategoryRepository;
import it.subito.confs.ConfigManager;
import it.subito.confs.ErrorReporter;
import it.subito.confs.LocationsData;
import it.subito.d.SolraNorCallback;
import it.subito.d.EventKey;
import it.subito.d.RequestWriter;
import it.subito.d.ResponseReader;
import it.subito.f.AdFormEvent;
import it.subito.f.FapiVersionRequest;
import it.subito.f.b.CategoryRequest;
import it.subito.fragments.BubbleFragment;
import it.subito.locations.LocationsProvider;
import it.subito.models.BooleanModel;
import it.subito.models.City;
import it.subito.models.FapiVersion;
import it.subito.models.JsonModel;
import it.subito.models.LoginParams;
import it.subito.models.Region;
import it.subito.networking.DefaultLoginManager;
import it.subito.networking.DefaultRequestFactory;
import it.subito.networking.ProfileRequestManager;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.AuthToken;
import it.subito.networking.model.account.Login;
import it.subito.v2.utils.ActivityMonitor;
import it.subito.v2.utils.LeaksUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Activity di base per tutto il progetto
 *
 */
public abstract class BaseActivity extends StatefulActivity {

    /**
     * Flags read by onCreate; only DONT_WAIT_CONFIG and DONT_ASK_TERMS change its behaviour there.
     */
    public enum ActivityFlag {
        NONE,
        /**
         * When present, onCreate runs setupOnce and onCoreReady immediately even though AppConfig
         * has not loaded yet.
         */
        DONT_WAIT_CONFIG,
        /**
         * When present, onCreate neither reads the accepted-terms preference nor redirects to
         * TermsActivity.
         */
        DONT_ASK_TERMS,
        RESTORE_STATE_MANUALLY
    }

    /**
     * Request code whose result onActivityResult forwards to the nested fragment named by
     * fragmentTags; -1 means no such forwarding is pending. It is saved as "fragment_code" only
     * together with the tags.
     */
    private int pendingFragmentCode = -1;
    /**
     * Tag path to a nested fragment, outermost first: the first tag is looked up in the activity's
     * fragment manager and each following tag in the child fragment manager of the fragment found
     * before it.
     */
    private ArrayList<String> fragmentTags;
    /**
     * Fragments that receive the result of the login request (code 33); onActivityResult copies
     * and empties this list before delivering.
     */
    private final ArrayList<Fragment> pendingFragments = new ArrayList<>();
    /**
     * Created lazily by getLoginManager and then reused for the activity's lifetime.
     */
    private ProfileRequestManager loginManager;

    /**
     * Obtained under the tag "bubble" in onCreate; requestWith subscribes requests on it, and its
     * outcomes come back through the methods annotated OnSuccess and OnFailure.
     */
    private BubbleFragment bubbleFragment;

    /** Modalità di visualizzazione notifiche */
    private MessageNotifier messageNotifier;

    /** Listener dei messaggi */
    private final NotifyListener eventListener = new NotifyListener();

    /** Titolo dell'Action Bar */
    private String title;
    /** Sottotitolo dell'Action Bar */
    private String subtitle;
    /** Indica che la view iniziale e' stata riempita */
    private boolean setupDone = false;
    /**
     * True when setup was deferred while recreating from saved state; onPause resets it.
     */
    private boolean pendingConfigCheck = false;
    /** State salvato per il ri-setup */
    private Bundle savedState;
    /**
     * While true, updateLoginFragment does nothing, so deferred setup waits until the activity is
     * resumed again.
     */
    private boolean paused;
    /**
     * True between onStart and onStop; exposed through isStarted.
     */
    private boolean started;
    /**
     * Prevents showErrorRetry from launching LoginActivity a second time while one login is
     * outstanding; it is saved as "login" so a recreated activity keeps the guard, and it is
     * cleared when request code 33 returns.
     */
    private boolean loginPending;
    /**
     * Registered in loadTerms only on API 14 and above, so it stays null on older devices and when
     * onCreate redirected to the terms screen.
     */
    private MemoryCallbacks memoryCallbacks;
    /**
     * Read in onCreate, so a replacement set through setFlags only takes effect if it is installed
     * before BaseActivity.onCreate runs.
     */
    private EnumSet<ActivityFlag> flags = EnumSet.of(ActivityFlag.NONE);
    /** Location version to store once the location import has succeeded */
    private String pendingLocationVersion;
    /**
     * Callbacks waiting for each in-flight request, keyed by the unwrapped request. A success
     * removes the entry, while a failure leaves it in place so retryPending can resend it. Once a
     * success leaves the map empty, onRequestsComplete runs.
     */
    private final SimpleArrayMap<AdFormEvent<Object>, ArrayList<SolraNorCallback<Object>>> requestCallbacks = new SimpleArrayMap<>();

    /**
     * Estrae l'identificativo numerico dall'ultima parte di un codice separato da "-"
     *
     * @param code    codice da interpretare
     * @return  identificativo numerico
     */
    private static int parseId(final String code) {
        // For example, "city-123" splits into ["city", "123"] and yields 123; a code without "-"
        // is parsed whole, and a non-numeric last token makes parseInt throw
        // NumberFormatException.
        final String[] tokens = code.split("-");
        // String.split drops trailing empty strings, so a code made only of dashes such as "--"
        // gives zero tokens and is rejected here.
        if (tokens.length == 0) {
            throw new NumberFormatException();
        }
        return Integer.parseInt(tokens[tokens.length - 1]);
    }


    /**
     * Exposes the bubble fragment only through its ModelStore type.
     */
    public ModelStore getBubbleFragment() {
        return bubbleFragment;
    }

    /**
     * Removes the subscriber's subscription to the request on the bubble fragment.
     */
    public <T> void attachToBubble(final EventKey<T> request, final Object subscriber) {
        bubbleFragment.unsubscribe(request, subscriber);
    }

    /**
     * Subscribes the subscriber to the request on the bubble fragment; requestWith passes every
     * request through here with this activity as subscriber.
     */
    public <T> void detachFromBubble(final EventKey<T> request, final Object subscriber) {
        bubbleFragment.subscribe(request, subscriber);
    }

    /**
     * @param id identificativo del fragment
     * @param <F> la classe del fragment
     * @return il fragment identificato dall'id, oppure {@code null} se non esiste
     */
    @SuppressWarnings("unchecked")
    public <F extends Fragment> F findFragment(final int id) {
        // The cast is unchecked: the result is null when no fragment has that id, and a fragment
        // of another class fails with ClassCastException at the caller's assignment.
        return (F) getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are tried in order: first the nested-fragment forward, then the login code
        // 33, then generic handling by result code.
        if (requestCode == pendingFragmentCode) {
            // Cerco all'interno dei fragment
            final ArrayList<String> tags = fragmentTags;
            // The pending forward is cleared before delivery, so it is delivered at most once and
            // later results with the same code fall through to the other branches.
            pendingFragmentCode = -1;
            fragmentTags = null;
            if (null != tags) {
                final int length = tags.size();
                // Walks down the tag path. With tags ["a", "b"], "a" is found in the activity's
                // manager and "b" in the child manager of "a"; if any step finds nothing, the walk
                // stops and nothing is delivered.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags.get(0));
                for (int i = 1; i < length && null != fragment; i++) {
                    fragment = fragment.getChildFragmentManager().findFragmentByTag(tags.get(i));
                    if (null == fragment) {
                        break;
                    }
                }
                // Trasmetto al fragment
                if (null != fragment) {
                    // The fragment receives 65535 minus the code it arrived with; for example,
                    // 65525 is delivered as 10.
                    fragment.onActivityResult(65535 - requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 33) {
            // Cleared so that a later requireLogin can launch the login screen again.
            loginPending = false;
            if (resultCode == RESULT_OK) {
                onLoginSucceeded();
            } else {
                onLoginFailed();
            }
            // Iterates over a copy because the list is emptied first, so any fragment that
            // registers again while handling the result stays queued for the next login result.
            final ArrayList<Fragment> fragmentsList = new ArrayList<>(pendingFragments);
            pendingFragments.clear();
            for (final Fragment fragment : fragmentsList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK) {
            handleIntentModel(data, requestCode);
        } else if (resultCode == RESULT_CANCELED) {
            handleResultCode(requestCode);
        } else {
            onFragmentResult(resultCode, requestCode);
        }
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        ActivityMonitor.install(this);

        // Reuses the fragment already registered under "bubble" when the activity is recreated,
        // and points its dispatcher at this activity.
        bubbleFragment = (BubbleFragment) BubbleFragment.obtain(getSupportFragmentManager(), "bubble");
        bubbleFragment.initDispatcher(this);
        if (null != state) {
            // "fragment_code" is read only when the tags are present, matching
            // onSaveInstanceState, which writes both or neither.
            if (state.containsKey("fragment_tags")) {
                fragmentTags = state.getStringArrayList("fragment_tags");
                pendingFragmentCode = state.getInt("fragment_code");
            }
            loginPending = state.getBoolean("login");
        }

        // Created before any setup runs, so the subclass hooks and NotifyListener can show
        // messages.
        messageNotifier = new MessageNotifier(this);
        restoreTitles(state);

        // Terms dialog
        final SharedPreferences sp = AppConfig.getInstance().getPreferences();
        // The preference defaults to false, so until it has been stored as true every activity
        // without DONT_ASK_TERMS is redirected to the terms screen.
        final boolean lastState = sp.getBoolean("KEY_ACCEPTED_TERMS", false);
        if (!flags.contains(ActivityFlag.DONT_ASK_TERMS) && !lastState) {
            // Copies the data, action, categories and component of the launching intent into a
            // fresh intent and passes it to TermsActivity under "extra_intent".
            final Intent intent = new Intent();
            intent.fillIn(getIntent(), Intent.FILL_IN_DATA | Intent.FILL_IN_ACTION | Intent.FILL_IN_CATEGORIES
                    | Intent.FILL_IN_COMPONENT);
            final Intent termsIntent = new Intent(this, TermsActivity.class);
            termsIntent.putExtra("extra_intent", intent);
            startActivity(termsIntent);
            // Finishes at once; on this path neither setup, onCoreReady nor loadTerms runs.
            finish();
        } else {
            if (!flags.contains(ActivityFlag.DONT_WAIT_CONFIG) && !AppConfig.getInstance().isLoaded()) {
                // Attendo configurazione iniziale
                savedState = state;
                pendingConfigCheck = state != null;
            } else {
                // Configurazione gia' fatta
                setupOnce(state);
                // Because the configuration is ready, the views are built now and the onCoreReady
                // hook follows.
                onCoreReady();
            }
            // Runs on both non-redirect paths and registers the memory callbacks.
            loadTerms();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // With the configuration loaded, a pending change is applied right away; otherwise a
        // loading state is shown and checkVersion starts the request chain that later calls
        // updateLoginFragment.
        if (AppConfig.getInstance().isLoaded()) {
            updateLoginFragment();
        } else {
            showLoading(false);
            checkVersion();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ErrorReporter.getInstance().register(this);
        ActivityMonitor.track(this);
        started = true;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Records the new orientation with the error reporter before the default handling runs.
        ErrorReporter.getInstance().setOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Undoes the subscribe calls made in updateLoginFragment, so messages and config events
        // are not delivered while the activity is paused.
        AppConfig.getInstance().unsubscribe(eventListener);
        AppConfig.getInstance().unsubscribe(this);
        AppConfig.getInstance().register(this);
        pendingConfigCheck = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ErrorReporter.getInstance().unregister(this);
        started = false;
    }

    @Override
    protected void onDestroy() {
        // Guards the case where no bubble fragment was obtained.
        if (bubbleFragment != null) {
            bubbleFragment.unregister(this);
        }
        b.a.a.a.a.b_2.a();
        // Unregisters the callbacks that loadTerms registered, if it ran.
        unregisterMemoryCallbacks();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Only non-null titles are written; because restoreTitles checks each key, a missing key
        // leaves the current value unchanged.
        if (null != title) {
            outState.putCharSequence("activity_title", title);
        }
        if (null != subtitle) {
            outState.putCharSequence("activity_subtitle", subtitle);
        }
        // The tags and code are written together, which is the pair onCreate expects.
        if (null != fragmentTags) {
            outState.putStringArrayList("fragment_tags", fragmentTags);
            outState.putInt("fragment_code", pendingFragmentCode);
        }
        // Saved unconditionally, so onCreate always restores the login guard from state.
        outState.putBoolean("login", loginPending);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreTitles(savedInstanceState);
    }

    /**
     * Gestione del login come richiesto
     */
    protected ProfileRequestManager getLoginManager() {
        // The ActivityLoginManager keeps only a weak reference to this activity, so the cached
        // manager does not keep the activity alive on its own.
        if (loginManager == null) {
            loginManager = new DefaultRequestFactory().create(Subito.apiUrl, this, new ActivityLoginManager(this));
        }
        return loginManager;
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
        case android.R.id.home:
            // Navigates to the parent activity declared for this one and then still lets the
            // default handling return its result.
            NavUtils.navigateUpTo(this, NavUtils.getParentActivityIntent(this));
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called at most once per instance, through setupOnce, and possibly only after the
     * configuration has loaded; the bundle it receives is the one from creation.
     */
    protected abstract void setupViews(Bundle savedInstanceState);

    public void setSubtitle(final CharSequence newSubtitle) {
        // Stores a String copy for onSaveInstanceState and then updates the action bar, so an
        // action bar must exist; restoreTitles checks for one before it calls this method.
        subtitle = newSubtitle != null ? newSubtitle.toString() : null;
        getSupportActionBar().setSubtitle(newSubtitle);
    }

    @Override
    public void setTitle(final CharSequence newTitle) {
        title = newTitle != null ? newTitle.toString() : null;
        getSupportActionBar().setTitle(newTitle);
    }

    /**
     * Does nothing; it can be named as a click handler from XML layouts.
     */
    public void voider(final View view) {
        // Utilizzata per lavorare con xml, non serve fare nulla
    }

    /**
     * Chiude l'activity con un errore
     * @param errorCode codice d'errore
     */
    protected void finishWithError(final int errorCode) {
        // Codes up to 1 are rejected because they coincide with RESULT_OK (-1), RESULT_CANCELED
        // (0) and RESULT_FIRST_USER (1). A code such as 2 reaches the caller's onActivityResult as
        // a non-OK, non-cancelled result, so it goes to onFragmentResult.
        if (errorCode <= 1) {
            throw new IllegalArgumentException("Invalid activity error code: " + errorCode);
        }
        setResult(errorCode);
        finish();
    }

    /**
     * @return {@link MessageNotifier}
     */
    protected MessageNotifier getMessageNotifier() {
        return messageNotifier;
    }

    /**
     * @return il modello passato
     */
    protected <Model extends JsonModel> Model getModelFromIntent() {
        // Reads the model from the launching intent through ActivityNavigator; the return type is
        // whatever the caller assigns it to.
        return ActivityNavigator.getModel(getIntent());
    }

    /**
     * @return flag di activity avviata
     */
    protected boolean isStarted() {
        return started;
    }

    protected void handleResultCode(final int resultCode) {
        // onActivityResult passes the request code of a cancelled result here, so a cancelled
        // result for request 44 finishes this activity too.
        if (44 == resultCode) {
            finish();
        }
    }

    /**
     * Receives result codes other than OK and cancelled; the parameter order is result code first,
     * then request code.
     */
    protected void onFragmentResult(final int resultCode, final int requestCode) {
    }

    /**
     * Runs when request code 33 returns OK, either from LoginActivity or from a successful token
     * refresh.
     */
    protected void onLoginSucceeded() {}

    /**
     * Runs for any other outcome of request code 33, including a failed token refresh.
     */
    protected void onLoginFailed() {}

    /**
     * setupOnce calls this right after setupViews; overrides need to call super so the bubble
     * fragment gets attached.
     */
    protected void onPostCreateContent(final Bundle state) {
        bubbleFragment.attachTo(getSupportFragmentManager(), "bubble");
    }

    protected <Model extends JsonModel> void onModelReceived(final Model model, final int requestCode) {}

    /**
     * Estrae il modello dall'intent di risposta e, se presente, lo notifica
     */
    protected <Model extends JsonModel> void handleIntentModel(final Intent data, final int requestCode) {
        // A result without a model is ignored, so onModelReceived only sees non-null models.
        final Model model = ActivityNavigator.getModel(data);
        if (model != null) {
            onModelReceived(model, requestCode);
        }
    }

    /**
     * Forza il login dell'utente
     */
    protected void requireLogin(final int requestCode) {
        // With no stored login the login screen is opened; with a stored login its token is
        // refreshed instead.
        showErrorRetry(requestCode);
    }

    /**
     * Imposta il risultato dell'activity con il modello
     */
    protected <Model extends JsonModel> void setResultModel(final Model model) {
        // The intent is created even for a null model, so the caller always receives RESULT_OK
        // together with an intent; handleIntentModel on that side then finds no model and does
        // nothing.
        final Intent intent = new Intent();
        if (model != null) {
            ActivityNavigator.putModel(model, intent);
        }
        setResult(RESULT_OK, intent);
    }

    private void showErrorRetry(final int requestCode) {
        final Login login = getLoginManager().getLogin();

        if (login == null) {
            // The caller's requestCode travels inside the LoginParams extras, while the activity
            // result itself always comes back under 33.
            if (!loginPending) {
                loginPending = true;
                final Bundle args = ActivityNavigator.loginArgs(new LoginParams(requestCode));

                final Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtras(args);
                startActivityForResult(intent, 33);
            }
        } else {
            // Refresh outcomes: onError opens LoginActivity under code 33 without the login
            // arguments, while onFailure and onSuccess call onActivityResult directly with code 33
            // and null data, so the login branch runs as though LoginActivity had returned.
            getLoginManager().refresh(login, new ResultCallback<AuthToken>() {

                @Override
                public void onError(@NonNull final ResultError error) {
                    // Refresh Token Failed Start Login Activity
                    final Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 33);
                }

                @Override
                public void onFailure(@NonNull final ResultError error, final int code) {
                    onActivityResult(33, RESULT_CANCELED, null);
                }

                @Override
                public void onSuccess(@NonNull final AuthToken response) {
                    // Call onActivityResult
                    onActivityResult(33, RESULT_OK, null);
                }
            });
        }
    }

    /**
     * Runs inside updateLoginFragment after the subscriptions and commit, before onCoreReady.
     */
    protected void onConfigReady() {
    }

    private void updateLoginFragment() {
        // Called after each configuration request succeeds and from onResume. It acts only while
        // resumed and while AppConfig reports a change, and setupOnce keeps the views from being
        // built twice. onCoreReady can thus run both here and in onCreate.
        if (!paused && AppConfig.getInstance().isConfigChanged()) {
            AppConfig.getInstance().setUpdating(false);
            // Builds the views with the bundle deferred by onCreate, or with null if none was
            // kept.
            setupOnce(savedState);
            AppConfig.getInstance().attach(this);
            AppConfig.getInstance().subscribe(this);
            AppConfig.getInstance().subscribe(eventListener);
            AppConfig.getInstance().commit();
            onConfigReady();
            onCoreReady();
            // The deferred bundle is released after its single use.
            savedState = null;
            onPostConfig();
        }
    }

    protected void onPostConfig() {
    }

    private void setupOnce(final Bundle state) {
        // setupDone ensures setupViews and onPostCreateContent run together exactly once,
        // whichever of onCreate or updateLoginFragment gets there first.
        if (!setupDone) {
            setupViews(state);
            onPostCreateContent(state);
            setupDone = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void loadTerms() {
        // registerComponentCallbacks with ComponentCallbacks2 needs API 14, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            memoryCallbacks = new MemoryCallbacks();
            registerComponentCallbacks(memoryCallbacks);
        }
    }

    /**
     * Ripristina vecchi stati di titolo e sottotitolo nell'Action Bar
     */
    private void restoreTitles(final Bundle state) {
        // Without an action bar nothing is restored or applied, since setTitle and setSubtitle
        // write to it.
        if (getSupportActionBar() != null) {
            if (null != state) {
                if (state.containsKey("activity_title")) {
                    title = state.getString("activity_title");
                }
                if (state.containsKey("activity_subtitle")) {
                    subtitle = state.getString("activity_subtitle");
                }
            }
            // Reapplies the stored values; this is reached from both onCreate and
            // onRestoreInstanceState.
            setupLayout();
        }
    }

    /**
     * Information in the action bar
     */
    private void setupLayout() {
        if (null != title) {
            setTitle(title);
        }
        if (null != subtitle) {
            setSubtitle(subtitle);
        }
    }

    @Override
    public Object getSystemService(final String name) {
        // Every layout inflater handed out by this activity is wrapped through InflaterProvider;
        // other services pass through unchanged.
        if (name.equals(LAYOUT_INFLATER_SERVICE)) {
            final LayoutInflater inflater = (LayoutInflater) super.getSystemService(name);
            return InflaterProvider.wrap(this, inflater);
        }
        return super.getSystemService(name);
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // The Calligraphy wrapper is applied first and the LeaksUtils wrapper goes outermost, so
        // the activity's base context is the LeaksUtils wrapper.
        super.attachBaseContext(LeaksUtils.AudioServiceActivityLeak.wrap(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase)));
    }

    protected void checkVersion() {
        // When a refresh is needed, caches are cleared and both categories and locations are
        // fetched without asking the server for its version.
        if (AppConfig.getInstance().needsRefresh()) {
            clearCaches();
            setButtonsEnabled(true);
        } else {
            requestWith(new FapiVersionRequest(), new SolraNorCallback<FapiVersion>() {
                @Override
                public void onSuccess(final FapiVersion fapiVersion) {
                    final SharedPreferences sp = AppConfig.getInstance().getPreferences();
                    // Missing preferences default to "0.0". For example, with stored "1.2"/"3" and
                    // server "1.3"/"3", caches are cleared and locations are rebuilt locally. With
                    // server "1.2"/"4", the caches stay and locations are re-imported.
                    final String currentVersion = sp.getString("KEY_VERSION", "0.0");
                    final String locationConfig = sp.getString("KEY_LOCATION_VERSION", "0.0");
                    final String newVersion = fapiVersion.getVersion();
                    final String newLocationConfig = fapiVersion.getLocationVersion();
                    timber.log.Timber.d("FAPI: config: currentVersion %s, newVersion %s", currentVersion,
                            newVersion);
                    timber.log.Timber.d("FAPI: location currentVersion %s, newVersion %s", locationConfig,
                            newLocationConfig);
                    // Locations are re-imported only when their version differs. Caches are
                    // cleared only when the main version differs. The main version is stored
                    // before the follow-up requests finish; the location version after the import.
                    final boolean configChanged = !locationConfig.equals(newLocationConfig);
                    AppConfig.getInstance().putString("KEY_VERSION", newVersion);
                    // Kept until the locations import succeeds; only then is it written as
                    // KEY_LOCATION_VERSION.
                    pendingLocationVersion = newLocationConfig;
                    // Both branches fetch categories with the same location decision; the only
                    // difference is whether caches are cleared.
                    if (currentVersion.equals(newVersion)) {
                        setButtonsEnabled(configChanged);
                    } else {
                        // Version changed
                        clearCaches();
                        setButtonsEnabled(configChanged);
                    }
                }

                @Override
                public void onFailure(final int error) {
                }
            });
        }
    }

    private void clearCaches() {
        // Cancello la configurazione
        AppConfig.clearData(this);
        // Cancello la cache interna
        try {
            final File cache = getCacheDir();
            FileUtils.cleanDirectory(cache);
        } catch (final Exception ignored) {
        }
        // Cancello la cache esterna
        try {
            final File cache = getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable.
            if (cache != null) {
                FileUtils.cleanDirectory(cache);
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Scarica la lista delle categorie
     *
     * @param refreshLocations {@code true} per aggiornare anche la lista delle regioni/province/citta'
     */
    private void setButtonsEnabled(final boolean refreshLocations) {
        // The categories request and, when asked, the locations import are started together
        // through requestWith. Each success then calls updateLoginFragment.
        requestWith(new CategoryRequest(), new SolraNorCallback<CategoryRepository>() {
            @Override
            public void onFailure(final int error) {
            }

            @Override
            public void onSuccess(final CategoryRepository newRepository) {
                AppConfig.getInstance().setCategoryRepository(newRepository);
                updateLoginFragment();
            }
        });
        if (refreshLocations) {
            // Forziamo l'aggiornamento delle citta'
            requestWith(new LocationsConfigRequest(), new SolraNorCallback<BooleanModel>() {
                @Override
                public void onFailure(final int error) {
                }

                @Override
                public void onSuccess(final BooleanModel result) {
                    // The new location version is stored only once the import query has returned a
                    // cursor.
                    if (pendingLocationVersion != null) {
                        AppConfig.getInstance().putString("KEY_LOCATION_VERSION", pendingLocationVersion);
                        pendingLocationVersion = null;
                    }
                    // The local provider is re-read after the import so the in-memory locations
                    // match the imported data.
                    final LocationsData newLocations = buildLocations();
                    AppConfig.getInstance().setLocations(newLocations);
                    updateLoginFragment();
                }
            });
        } else {
            // Without an import, locations are rebuilt from the provider's current contents and
            // updateLoginFragment runs immediately, before the categories response arrives.
            final LocationsData newLocations = buildLocations();
            AppConfig.getInstance().setLocations(newLocations);
            updateLoginFragment();
        }
    }

    /**
     * Queries the provider for regions and, for each region, its cities. A null regions cursor
     * yields an empty LocationsData, and a region whose city query returns null is still added,
     * without cities.
     */
    private LocationsData buildLocations() {
        // Costruisco la lista delle citta'
        final String authority = getString(R.string.location_provider_authority);
        final Uri uri = LocationsProvider.getRegionsUri(authority);
        final Cursor regionsCursor = getContentResolver().query(uri, null, null, null, null);
        final ArrayList<Region> regionsList = new ArrayList<>();
        if (regionsCursor != null) {
            try {
                while (regionsCursor.moveToNext()) {
                    final int regionColumn = regionsCursor.getColumnIndex("region");
                    final int regionIdColumn = regionsCursor.getColumnIndex("region_id");
                    final String regionName = regionsCursor.getString(regionColumn);
                    final int regionId = regionsCursor.getInt(regionIdColumn);
                    // Lista delle citta'
                    final Region region = new Region();
                    region.setName(regionName);
                    region.setId(regionId);
                    // Costruisco la lista delle citta'
                    final Uri.Builder builder = LocationsProvider.getRegionsUri(authority).buildUpon();
                    // Builds the city URI as the regions URI followed by the region id and
                    // "cities", for example .../7/cities for region 7.
                    final Uri location = builder.appendPath(Integer.toString(regionId))
                            .appendPath("cities")
                            .build();
                    final Cursor cur = getContentResolver().query(location, null, null, null, null);
                    if (cur != null) {
                        final ArrayList<City> cityList = new ArrayList<>();
                        try {
                            while (cur.moveToNext()) {
                                final int cityColumn = cur.getColumnIndex("city");
                                final int cityIdColumn = cur.getColumnIndex("city_id");
                                final City city = new City();
                                city.setName(cur.getString(cityColumn));
                                // City ids go through parseId, so a malformed id throws out of
                                // this method; the finally blocks still close both cursors.
                                city.setId(parseId(cur.getString(cityIdColumn)));
                                city.setWide(0);
                                cityList.add(city);
                            }
                            region.setCities(cityList.toArray(new City[cityList.size()]));
                        } finally {
                            cur.close();
                        }
                    }
                    regionsList.add(region);
                }
            } finally {
                regionsCursor.close();
            }
        }
        final LocationsData newLocations = new LocationsData();
        newLocations.setRegions(regionsList.toArray(new Region[regionsList.size()]));
        newLocations.build();
        return newLocations;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void unregisterMemoryCallbacks() {
        // Null when loadTerms never ran or when the device is below API 14.
        if (memoryCallbacks != null) {
            unregisterComponentCallbacks(memoryCallbacks);
        }
    }

    @BubbleFragment.OnFailure
    public <RESPONSE> void onMandatoryFailure(final RequestWrapper<RESPONSE> request, final int error) {
        // Looks the callbacks up by the unwrapped request and uses get rather than remove, so they
        // stay queued for retryPending. The error prompt is shown only if this activity had
        // callbacks for the request.
        final ArrayList<SolraNorCallback<Object>> callbackList = requestCallbacks.get(request.getDelegate());
        if (callbackList != null) {
            for (final SolraNorCallback<Object> callback : callbackList) {
                callback.onFailure(error);
            }
            showRequestError(error);
        }
    }

    @BubbleFragment.OnSuccess
    @SuppressWarnings("unchecked")
    public <RESPONSE> void onMandatorySuccess(final RequestWrapper<RESPONSE> request, final RESPONSE response) {
        // Removes the entry before notifying. For example, with categories and locations both in
        // flight, the first success leaves one entry and the second empties the map and triggers
        // onRequestsComplete.
        final ArrayList<SolraNorCallback<Object>> callbackList = requestCallbacks.remove(request.getDelegate());
        if (callbackList != null) {
            for (final SolraNorCallback<Object> callback : callbackList) {
                callback.onSuccess(response);
            }
            if (requestCallbacks.isEmpty()) {
                onRequestsComplete();
            }
        }
    }

    protected <RESPONSE> void enqueueCallback(final AdFormEvent<RESPONSE> request, final SolraNorCallback<RESPONSE> callback) {
        @SuppressWarnings("unchecked")
        ArrayList<SolraNorCallback<Object>> callbackList = requestCallbacks.get(request);
        // Equal requests share one list, because SimpleArrayMap matches keys by equals and
        // hashCode. Adding the same callback twice makes it run twice.
        if (callbackList == null) {
            callbackList = new ArrayList<>();
            requestCallbacks.put((AdFormEvent) request, callbackList);
        }
        callbackList.add((SolraNorCallback) callback);
    }

    protected <RESPONSE> void requestWith(final AdFormEvent<RESPONSE> request, final SolraNorCallback<RESPONSE> callback) {
        // The callback is queued before the request is subscribed, so it is already in place when
        // the bubble fragment reports the outcome.
        enqueueCallback(request, callback);
        // The request is wrapped so that the bubble methods receive a RequestWrapper;
        // onMandatorySuccess and onMandatoryFailure unwrap it with getDelegate to find the map
        // key.
        detachFromBubble(new RequestWrapper<>(request), this);
    }

    protected void showRequestError(final int error) {
        final String message;
        // Errors 1, 2 and 3 pick the no-network, network and service messages respectively; every
        // other code gets the generic retry message.
        switch (error) {
        case 1:
            message = getString(R.string.ai_retry_message_no_network);
            break;
        case 2:
            message = getString(R.string.ai_retry_message_network);
            break;
        case 3:
            message = getString(R.string.ai_retry_message_service);
            break;
        default:
            message = getString(R.string.ai_retry_message);
            break;
        }
        showRetry(message, true, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The retry button resends every request that still has queued callbacks.
                retryPending();
            }
        });
    }

    protected void onRequestsComplete() {
    }

    protected void retryPending() {
        // The size is read once; the keys stay in the map while resending, so the count does not
        // change during the loop.
        final int requests = requestCallbacks.size();
        if (requests > 0) {
            showLoading(true);
            for (int o = 0; o < requests; o++) {
                @SuppressWarnings("unchecked") final AdFormEvent<Object> request = requestCallbacks.keyAt(o);
                final ArrayList<SolraNorCallback<Object>> callbacks = requestCallbacks.valueAt(o);
                // Each list is copied and emptied, and requestWith then adds the callbacks back
                // into that same list. A request with two callbacks is therefore subscribed twice,
                // once per callback.
                final ArrayList<SolraNorCallback<Object>> callbackList = new ArrayList<>(callbacks);
                callbacks.clear();
                for (final SolraNorCallback<Object> callback : callbackList) {
                    requestWith(request, callback);
                }
            }
        }
    }

    public void setFlags(final EnumSet<ActivityFlag> flags) {
        // The whole set is replaced, and onCreate reads it, so it must be non-null and set before
        // BaseActivity.onCreate runs.
        this.flags = flags;
    }

    /**
     * Subscribed to AppConfig in updateLoginFragment and unsubscribed in onPause.
     */
    private final class NotifyListener {
        @com.squareup.b.i
        public void onNotifyUser(final Message message) {
            final String text = message.getText();
            // Types 1, 2 and 3 show a warning, an error and an info message; every other type is
            // ignored.
            switch (message.getType()) {
            case 1:
                messageNotifier.showWarning(text);
                break;
            case 2:
                messageNotifier.showError(text);
                break;
            case 3:
                messageNotifier.showInfo(text);
                break;
            default:
                break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static final class MemoryCallbacks implements ComponentCallbacks2 {
        @Override
        public void onConfigurationChanged(final Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onTrimMemory(final int level) {
        }
    }

    private static class ActivityLoginManager extends DefaultLoginManager {
        /**
         * Weak, so that this manager, kept by the activity's login manager, does not keep a
         * destroyed activity reachable.
         */
        private WeakReference<Activity> activity;

        public ActivityLoginManager(final Activity activity) {
            super(activity.getApplicationContext());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public boolean isAutoLogin() {
            boolean result = false;
            // If the activity is still alive, LoginActivity is started under code 33 and true is
            // returned; once the activity has been collected, the result is false.
            final Activity current = activity.get();
            if (current != null) {
                final Intent intent = new Intent(current, LoginActivity.class);
                current.startActivityForResult(intent, 33);
                result = true;
            }
            return result;
        }
    }

    /**
     * Forwards every EventKey call to the wrapped request; getDelegate returns the original so it
     * can be used as the requestCallbacks key.
     */
    private static class RequestWrapper<R> implements EventKey<R> {
        private final EventKey<R> delegate;

        public RequestWrapper(final EventKey<R> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean equals(final Object o) {
            boolean equals = this == o;
            if (!equals && o instanceof RequestWrapper) {
                // Two wrappers are equal when their delegates are equal, and hashCode follows the
                // delegate too; a wrapper is never equal to a bare request.
                equals = delegate.equals(((RequestWrapper) o).delegate);
            }
            return equals;
        }

        @Override
        public int hashCode() {
            return delegate.hashCode();
        }

        @Override
        public String getCacheKey() {
            return delegate.getCacheKey();
        }

        @Override
        public long getCacheTime() {
            return delegate.getCacheTime();
        }

        @Override
        public long getDelayBeforeRetry() {
            return delegate.getDelayBeforeRetry();
        }

        @Override
        public String getRequestBody() {
            return delegate.getRequestBody();
        }

        @Override
        public String getRequestMethod() {
            return delegate.getRequestMethod();
        }

        @Override
        public Map<String, List<Object>> getRequestParams() {
            return delegate.getRequestParams();
        }

        @Override
        public String getRequestUrl() {
            return delegate.getRequestUrl();
        }

        @Override
        public Class<R> getResultType() {
            return delegate.getResultType();
        }

        @Override
        public int getRetryCount() {
            return delegate.getRetryCount();
        }

        @Override
        public R execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void prepareRequest(final RequestWriter jsonWriter) {
            delegate.prepareRequest(jsonWriter);
        }

        @Override
        public void reset() {
            delegate.reset();
        }

        @Override
        public void onResult(final R result) {
            delegate.onResult(result);
        }

        @Override
        public R parse(final ResponseReader jsonReader) throws IOException {
            return delegate.parse(jsonReader);
        }

        @Override
        public void onResponse(final ResponseReader jsonReader) {
            delegate.onResponse(jsonReader);
        }

        @Override
        public void setRetryCount(final int maxRetries) {
            delegate.setRetryCount(maxRetries);
        }

        @Override
        public void writeRequest(final RequestWriter jsonWriter) throws IOException {
            delegate.writeRequest(jsonWriter);
        }

        public EventKey<R> getDelegate() {
            return delegate;
        }
    }

    /**
     * Non-static, because fetching needs the activity's resources, strings and content resolver.
     */
    private class LocationsConfigRequest extends AdFormEvent<BooleanModel> {

        public LocationsConfigRequest() {
            super(BooleanModel.class);
        }

        @Override
        public BooleanModel execute() throws IOException {
            return fetchLocations();
        }

        public BooleanModel fetchLocations() throws IOException {
            // With config_version 5, the path after the base URL is /api/v5/config/locations.js.
            final String locationsUrl = ConfigManager.getInstance().getBaseUrl() + "/api/v"
                    + getResources().getInteger(R.integer.config_version) + "/config/locations.js";
            final Uri uriLocations = LocationsProvider.getImportUri(getString(R.string.location_provider_authority));
            // The remote file's address is passed as the "src" query parameter of the provider's
            // import URI, and querying that URI is the import step.
            final Uri uri = uriLocations.buildUpon().appendQueryParameter("src", locationsUrl).build();
            final Cursor cur = getContentResolver().query(uri, null, null, null, null);
            // A null cursor becomes an IOException, so the request fails and goes through
            // onMandatoryFailure; otherwise the cursor is closed unread and true is returned.
            if (cur == null) {
                throw new IOException();
            }
            cur.close();
            return new BooleanModel(true);
        }
    }
}
