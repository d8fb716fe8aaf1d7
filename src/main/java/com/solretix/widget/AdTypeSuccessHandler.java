/*
 * Drives one process-wide handler through a fixed lifecycle. configure records the settings, the
 * environment's base address and the application context, then starts ThreeDsManager. init checks
 * the render types and payload and starts a network task; results come back through handleStepTwo,
 * onReady, onConfigError and onInitError. continueTransaction decodes an encoded payload and gives
 * a challenge to the observer. Lifecycle state, logger, base address and context are static, and
 * each phase first asks AccountActivationViewState.canTransition whether the current state may
 * move on. getInstance must run first, because it sets the logger every other method uses.
 */
package com.solretix.widget;

import android.content.Context;
import android.content.pm.PackageManager;

import app.cardinal.CardinalManager;
import app.dialog.ButtonCustomization;

import com.solretix.shared.models.exceptions.InvalidInputException;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;

/**
 * Session data (config, listener, payload, step-two state) lives on the instance, while the
 * lifecycle state and logger are static, so clearInstance drops the first but leaves the second
 * for getInstance to reset.
 */
public final class AdTypeSuccessHandler {
    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static AdTypeSuccessHandler instance = null;
    /**
     * The shared lifecycle state that every transition check reads; it is reset to New only when
     * getInstance creates a new instance.
     */
    private static AdInViewState state = null;
    /**
     * Assigned only in getInstance, so any static method that logs, such as loadAppId, fails with
     * NullPointerException if getInstance has not run.
     */
    private static AccountActivationSideEffect logger = null;
    /**
     * Holds the application context, not the caller's context, and is cleared by clearInstance.
     */
    private static WeakReference<Context> contextRef = null;
    private static boolean lassoEnabled = false;
    /**
     * Chosen from the environment in configure and passed to the init task; it stays null until
     * configure succeeds.
     */
    private static String baseUrl = null;
    private static final Object lock = new Object();
    /**
     * Set only by configure; startInit, the result handlers and continueTransaction dereference
     * it, so they require a completed configure.
     */
    private ResultCallback config = null;
    /**
     * Starts false, so step two completes without a new request only after a request succeeded.
     */
    private boolean canResume = false;
    /**
     * Set by init before its transition check, so a rejected init can still be reported through
     * fail.
     */
    private MessageListener messageListener = null;
    /**
     * The init payload, kept so continueTransaction can hand it to ContextProvider.save.
     */
    private String payload = null;
    /**
     * The latest step-two result; its session id tags most log entries, so error paths after step
     * two depend on it being non-null.
     */
    private QuasaRenTwoState stepTwoState = null;
    // Counters rewritten by the arithmetic spread through every method
    private static int flagCounter = androidx.constraintlayout.motion.widget.a_2.a(1 & 118, 1 | 118, 1, 128);
    private static int stateCounter = 1;

    /**
     * Private so the only way to obtain the handler is getInstance.
     */
    private AdTypeSuccessHandler() {
    }

    /**
     * Sets the state to Validated directly, with no canTransition check, unlike configure, init
     * and continueTransaction.
     */
    protected static void markValidated() {
        int i = stateCounter;
        flagCounter = ((i & 1) - (~-(-(i | 1))) - 1) % 128;
        state = AdInViewState.Validated;
        int i2 = flagCounter;
        int i3 = i2 & 29;
        stateCounter = (i3 + (i2 ^ 29 | i3)) % 128;
    }

    /**
     * Only the call that creates the instance resets state to New and fetches the logger; later
     * calls return the same object and leave state alone.
     */
    public static synchronized AdTypeSuccessHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdTypeSuccessHandler();
                    state = AdInViewState.New;
                    logger = AccountActivationSideEffect.getInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared state as is, without consulting canTransition.
     */
    protected static AdInViewState getState() {
        int i = stateCounter;
        int i2 = (i & 73) + (i | 73);
        flagCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return state;
    }

    /**
     * A rejected transition only logs error 10101 and returns, with no exception and no listener
     * call; a null context logs 10102 and throws before any field changes. A null resultCallback
     * fails at getSettings.
     */
    public final void configure(Context context, ResultCallback resultCallback, boolean lassoRequested) throws InvalidInputException {
        int i = stateCounter;
        int i2 = (i ^ 12) + ((i & 12) << 1);
        flagCounter = (~i2 + (i2 << 1)) % 128;
        if (AccountActivationViewState.canTransition(state, AdInViewState.Configured)) {
            int i3 = flagCounter;
            int i4 = i3 & 61;
            int i5 = -(-(i3 ^ 61 | i4));
            stateCounter = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
            if (context == null) {
                logger.logError(new SdkError(10102), null);
                Throwable th = new Throwable("Invalid Input Exception - Application Context");
                throw new InvalidInputException("InvalidInputException", th);
            }
            // Settings are applied before the app id is looked up, so loadAppId runs under the new
            // settings.
            SdkSettings.apply(resultCallback.getSettings());
            // loadAppId may create and persist a new id here as a side effect of logging it.
            logger.logInfo("CardinalConfigure", "SDKAppID: " + loadAppId(context));
            state = AdInViewState.Configured;
            // Keeping only the application context stops the stored reference from pinning a
            // short-lived activity.
            contextRef = new WeakReference<>(context.getApplicationContext());
            int i6 = stateCounter;
            int i7 = (i6 ^ 61 | i6 & 61) << 1;
            int i8 = -(~i6 & 61 | i6 & ~61);
            flagCounter = ((i7 ^ i8) + ((i8 & i7) << 1)) % 128;
            // STAGING selects the staging address; every other environment value falls to the
            // production address.
            switch (resultCallback.getEnvironment()) {
                case STAGING:
                    baseUrl = "https://centinelapistag.solretix.com/V1/";
                    break;
                default:
                    baseUrl = "https://centinelapi.solretix.com/V1/";
                    break;
            }
            // From here on the other methods can read the timeouts, UI type and environment from
            // this object.
            this.config = resultCallback;
            int i9 = flagCounter;
            int i10 = ((i9 ^ 33) - (~-(-((i9 & 33) << 1))) - 1) % 128;
            stateCounter = i10;
            // LASSO stays off only when not requested and the caller is CardinalManager
            boolean lassoAllowed = true;
            // Worked cases: requested true gives true; requested false with the checked caller
            // gives false; requested false with any other caller gives true.
            if (!lassoRequested) {
                int i11 = ((i10 ^ 125 | i10 & 125) << 1) - ~-(~i10 & 125 | i10 & ~125) - 1;
                flagCounter = i11 % 128;
                if (i11 % 2 != 0) {
                    MutableStringHolder.getCallerClassName().equals(CardinalManager.class.getName());
                    throw null;
                }
                // The comparison is against the fully qualified class name as a string.
                if (MutableStringHolder.getCallerClassName().equals(CardinalManager.class.getName())) {
                    int i12 = stateCounter;
                    flagCounter = ((i12 ^ 11) - (~((i12 & 11) << 1)) - 1) % 128;
                    lassoAllowed = false;
                }
            }
            if (lassoAllowed) {
                int i13 = flagCounter;
                int i14 = i13 & ~111 | ~i13 & 111;
                int i15 = -(-((i13 & 111) << 1));
                stateCounter = ((i14 ^ i15) + ((i15 & i14) << 1)) % 128;
            }
            // Stored statically so the value outlives this call and is the one passed to
            // ThreeDsManager.
            lassoEnabled = lassoAllowed;
            // This message is logged whether lassoEnabled ends up true or false.
            logger.logInfo("CardinalConfigure", "LASSO started");
            // The original context, not the application context, is passed on here.
            ThreeDsManager.getInstance().start(context, resultCallback, lassoEnabled);
            int i16 = stateCounter;
            int i17 = i16 | 11;
            int i18 = i17 << 1;
            int i19 = -(~(i16 & 11) & i17);
            flagCounter = ((i18 ^ i19) + ((i19 & i18) << 1)) % 128;
            return;
        }
        // Both the current and requested states go into the message, so the log shows which
        // transition was refused.
        String str = "Error: Current State, Next state  :" + state + ", " + AdInViewState.Configured;
        logger.logError(new SdkError(10101, str), null);
        stateCounter = (flagCounter + 109) % 128;
    }

    /**
     * A rejected transition logs 10201 with both states and then calls fail, which notifies the
     * listener stored just before the check.
     */
    public final void init(String initPayload, MessageListener listener) throws InvalidInputException {
        int i = stateCounter;
        int i2 = i & 77;
        int i3 = (i ^ 77 | i2) << 1;
        int i4 = -((i | 77) & ~i2);
        flagCounter = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
        logger.logInfo("CardinalInit", "Init started");
        this.messageListener = listener;
        if (AccountActivationViewState.canTransition(state, AdInViewState.InitStarted)) {
            int i5 = stateCounter;
            int i6 = (i5 & ~73 | ~i5 & 73) + ((i5 & 73) << 1);
            flagCounter = i6 % 128;
            if (i6 % 2 != 0) {
                startInit(initPayload);
                throw null;
            }
            startInit(initPayload);
            return;
        }
        StringBuilder sb = new StringBuilder("Error: Current State, Next state  :");
        sb.append(state);
        sb.append(", ");
        sb.append(AdInViewState.InitStarted);
        logger.logError(new SdkError(10201, sb.toString()), null);
        fail(new SdkError(10201));
        int i7 = flagCounter + 6;
        int i8 = ~i7 + (i7 << 1);
        stateCounter = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 57 / 0;
        }
    }

    /**
     * Checks run in order: a NATIVE UI that asks for HTML rendering gives 10207, a null or empty
     * payload gives 10202, and a JSONException while creating or starting the task gives 10205.
     * Each of these calls fail.
     */
    private void startInit(String initPayload) {
        int i = flagCounter;
        int i2 = i & 37;
        int i3 = i ^ 37 | i2;
        stateCounter = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        if (this.config.getUiType() == UiType.NATIVE) {
            int i4 = stateCounter;
            int i5 = i4 & 7;
            int i6 = i4 | 7;
            flagCounter = ((i5 & i6) + (i6 | i5)) % 128;
            // The match is on the string form of the whole render-type collection, so any entry
            // whose printed name contains the HTML format's name counts.
            if (this.config.getRenderTypes().toString().contains(UiFormat.HTML.toString())) {
                SdkError sdkError = new SdkError(10207);
                logger.logError(sdkError, null);
                fail(sdkError);
                int i7 = flagCounter;
                int i8 = (i7 ^ 50) + ((i7 & 50) << 1) - 1;
                stateCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    throw null;
                }
                return;
            }
        }
        // Null and empty payloads are treated alike and both end at the 10202 report below.
        if (initPayload != null) {
            flagCounter = (stateCounter + 75) % 128;
            if (!initPayload.isEmpty()) {
                // The payload is stored before the task is built, so it is kept even when
                // construction throws JSONException.
                this.payload = initPayload;
                try {
                    ApiTask accountActivationModel = new AccountActivationModel(this, initPayload, baseUrl);
                    if (state == AdInViewState.InitStarted) {
                        int i9 = flagCounter;
                        int i10 = i9 & 29;
                        int i11 = (i9 | 29) & ~i10;
                        int i12 = i10 << 1;
                        stateCounter = ((i11 & i12) + (i11 | i12)) % 128;
                        logger.logInfo("CardinalInit", "Previous centinel API init task cancelled");
                        accountActivationModel.cancel();
                        int i13 = stateCounter;
                        flagCounter = ((i13 ^ 33) + ((i13 & 33) << 1)) % 128;
                    }
                    accountActivationModel.execute();
                    // State moves to InitStarted only after execute returns without a
                    // JSONException; on failure it keeps its previous value.
                    state = AdInViewState.InitStarted;
                } catch (JSONException e) {
                    logger.logError(new SdkError(10205, "Cardinal Init Error" + e.getLocalizedMessage()), null);
                    fail(new SdkError(10205));
                    return;
                }
                int i14 = stateCounter;
                int i15 = (i14 ^ 39 | i14 & 39) << 1;
                int i16 = -(~i14 & 39 | i14 & ~39);
                int i17 = (i15 & i16) + (i16 | i15);
                flagCounter = i17 % 128;
                if (i17 % 2 != 0) {
                    throw null;
                }
                return;
            }
        }
        // Reached for a null or empty payload.
        logger.logError(new SdkError(10202), null);
        fail(new SdkError(10202));
        int i18 = stateCounter;
        int i19 = ((i18 | 105) << 1) - (i18 ^ 105);
        flagCounter = i19 % 128;
        if (i19 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Clears canResume so that a later step two with the same session id starts a new request.
     * stepTwoState must already be set, because its session id is logged.
     */
    public final void onConfigError(SdkError sdkError) {
        int i = flagCounter;
        int i2 = i & 17;
        stateCounter = (((i | 17) & ~i2) + (i2 << 1)) % 128;
        // Dereferencing config makes a missing configuration fail here with NullPointerException,
        // before canResume or the listener are touched.
        this.config.getClass();
        this.canResume = false;
        logger.logError(sdkError, this.stepTwoState.getSessionId());
        new ErrorEvent(MessageType.ERROR, sdkError);
        // Logs are sent for the configured environment before the listener hears of the failure.
        logger.sendLogs(this.config.getEnvironment().toString());
        this.messageListener.onFailure();
        int i3 = flagCounter;
        int i4 = i3 & 95;
        stateCounter = (i4 + (i3 ^ 95 | i4)) % 128;
    }

    /**
     * After completing init, canResume is set. A repeated step two with the same session then
     * completes again without a new request.
     */
    public final void onReady() {
        int i = flagCounter;
        int i2 = i ^ 73;
        int i3 = -(-((i & 73) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            this.config.getClass();
            int i5 = 85 / 0;
        } else {
            this.config.getClass();
        }
        int i6 = flagCounter;
        int i7 = i6 & 97;
        int i8 = (i6 ^ 97 | i7) << 1;
        int i9 = -((i6 | 97) & ~i7);
        stateCounter = ((i8 & i9) + (i9 | i8)) % 128;
        // Needs stepTwoState from an earlier handleStepTwo, since completeInit reads its session
        // id.
        completeInit(this.stepTwoState);
        int i10 = flagCounter;
        int i11 = i10 ^ 83;
        int i12 = (i10 & 83) << 1;
        int i13 = (((i11 | i12) << 1) - (i12 ^ i11)) % 128;
        stateCounter = i13;
        // Set only after completeInit returns, so a repeated step two can complete again.
        this.canResume = true;
        int i14 = i13 & ~63 | ~i13 & 63;
        int i15 = (i13 & 63) << 1;
        int i16 = ((i14 | i15) << 1) - (i14 ^ i15);
        flagCounter = i16 % 128;
        if (i16 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Unlike onConfigError it does not log the error itself and never reads stepTwoState, so it
     * works before any step-two result exists; it still clears canResume and needs config and
     * messageListener.
     */
    public final void onInitError(SdkError sdkError) {
        this.canResume = false;
        new ErrorEvent(MessageType.ERROR, sdkError);
        logger.sendLogs(this.config.getEnvironment().toString());
        this.messageListener.onFailure();
        int i = stateCounter;
        int i2 = i & 69;
        int i3 = (i | 69) & ~i2;
        int i4 = -(-(i2 << 1));
        flagCounter = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
    }

    /**
     * Worked cases: stored session "A", new "A" and canResume true complete from the stored state
     * with no request; new "B" replaces the stored state and starts a request with the configured
     * request timeout; "A" again with canResume false also starts a new request.
     */
    public final void handleStepTwo(QuasaRenTwoState quasaRenTwoState) {
        int i = stateCounter;
        int i2 = i & 37;
        int i3 = (i | 37) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
        flagCounter = i5;
        QuasaRenTwoState previousState = this.stepTwoState;
        if (previousState != null) {
            int i6 = i5 & 95;
            stateCounter = ((i6) - (~-(-(i5 ^ 95 | i6))) - 1) % 128;
            // quasaRenTwoState must not be null, since its session id is read here when a previous
            // state exists.
            if (previousState.getSessionId().equals(quasaRenTwoState.getSessionId())) {
                int i7 = flagCounter;
                int i8 = i7 & 109;
                stateCounter = (((i7 ^ 109 | i8) << 1) - ((i7 | 109) & ~i8)) % 128;
                if (this.canResume) {
                    completeInit(this.stepTwoState);
                    int i9 = stateCounter + 71;
                    flagCounter = i9 % 128;
                    if (i9 % 2 != 0) {
                        throw null;
                    }
                    return;
                }
            }
        }
        // The new state is stored before the request starts, so any callback it triggers sees the
        // current session.
        this.stepTwoState = quasaRenTwoState;
        this.config.getClass();
        try {
            new AdDetailLoaderScreenScope(this, this.stepTwoState, this.config.getRequestTimeout()).execute();
        } catch (JSONException e) {
            // A JSONException while building the request logs 10217, then onConfigError reports
            // 10215, which clears canResume and notifies the listener.
            logger.logError(new SdkError(e, 10217), this.stepTwoState.getSessionId());
            onConfigError(new SdkError(10215));
            return;
        }
        int i10 = flagCounter;
        int i11 = i10 ^ 37;
        int i12 = ((i10 & 37 | i11) << 1) - ~-i11 - 1;
        stateCounter = i12 % 128;
        if (i12 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Both branches do the same four steps: log the completion with the session id, set state to
     * InitCompleted, send logs, and pass the session id to onInitSuccess.
     */
    private void completeInit(QuasaRenTwoState quasaRenTwoState) {
        int i = flagCounter;
        int i2 = (i ^ 5) + ((i & 5) << 1);
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            logger.logEvent("CardinalInit", "Init completed", quasaRenTwoState.getSessionId());
            state = AdInViewState.InitCompleted;
            logger.sendLogs(this.config.getEnvironment().toString());
            this.messageListener.onInitSuccess(quasaRenTwoState.getSessionId());
            int i3 = stateCounter + 95;
            flagCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 91 / 0;
            }
            return;
        }
        logger.logEvent("CardinalInit", "Init completed", quasaRenTwoState.getSessionId());
        state = AdInViewState.InitCompleted;
        logger.sendLogs(this.config.getEnvironment().toString());
        this.messageListener.onInitSuccess(quasaRenTwoState.getSessionId());
        throw null;
    }

    /**
     * Checks in order: a null observer logs 10602 and throws; a refused transition gives 10601; a
     * null or empty transactionId gives 10603; a null or empty payload gives 10604; invalid
     * decoded content gives 10606; a decoding or start failure gives 10605. Each non-thrown
     * failure calls reportError and then observer.onError.
     */
    public final void continueTransaction(String transactionId, String encodedPayload, ChallengeObserver challengeObserver) throws InvalidInputException {
        int i = stateCounter;
        int i2 = i & 65;
        int i3 = ~i2 & (i | 65);
        int i4 = i2 << 1;
        flagCounter = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
        if (challengeObserver == null) {
            logger.logError(new SdkError(10602), null);
            Throwable th = new Throwable("Null CardinalChallengeObserver received on cca_continue");
            throw new InvalidInputException("InvalidInputException", th);
        }
        int i5 = i | 39;
        int i6 = (i5 << 1) - (~(i & 39) & i5);
        flagCounter = i6 % 128;
        if (i6 % 2 != 0) {
            AccountActivationViewState.canTransition(state, AdInViewState.Continue);
            throw null;
        }
        if (!AccountActivationViewState.canTransition(state, AdInViewState.Continue)) {
            AdInViewState adInViewState = state;
            StringBuilder sb = new StringBuilder("Invalid Transition: An error occurred during Cardinal Init.");
            sb.append(adInViewState);
            sb.append(", ");
            sb.append(AdInViewState.Continue);
            // The refused-transition path logs with stepTwoState's session id, so it assumes a
            // step-two result already exists.
            logger.logError(new SdkError(10601, sb.toString()), this.stepTwoState.getSessionId());
            reportError(new SdkError(10601));
            challengeObserver.onError(MessageType.ERROR, new SdkError(10601));
            int i7 = flagCounter;
            int i8 = i7 & 101;
            int i9 = i8 + (i7 ^ 101 | i8);
            stateCounter = i9 % 128;
            if (i9 % 2 == 0) {
                int i10 = 8 / 0;
            }
            return;
        }
        if (transactionId != null) {
            int i11 = flagCounter + 91;
            stateCounter = i11 % 128;
            if (i11 % 2 == 0) {
                throw null;
            }
            if (!transactionId.isEmpty()) {
                if (encodedPayload != null) {
                    int i12 = stateCounter;
                    int i13 = ((i12 | 39) << 1) - (i12 ^ 39);
                    flagCounter = i13 % 128;
                    boolean empty = encodedPayload.isEmpty();
                    if (i13 % 2 != 0) {
                        int i14 = 44 / 0;
                    }
                    if (!empty) {
                        try {
                            logger.logEvent("CardinalContinue", "Continue started with transactionID: " + transactionId, this.stepTwoState.getSessionId());
                            // The payload is decoded first and only then wrapped, so a
                            // JSONException from decoding lands in the catch below as 10605.
                            ConfigSource configSource = new ConfigSource(JsonDecoder.decode(encodedPayload));
                            if (!configSource.content.isValid()) {
                                logger.logError(new SdkError(10606), this.stepTwoState.getSessionId());
                                reportError(new SdkError(10606));
                                challengeObserver.onError(MessageType.ERROR, new SdkError(10606));
                                int i15 = stateCounter;
                                int i16 = i15 ^ 115;
                                int i17 = -(-((i15 & 115) << 1));
                                flagCounter = ((i16 ^ i17) + ((i17 & i16) << 1)) % 128;
                                return;
                            }
                            int i18 = flagCounter;
                            stateCounter = androidx.constraintlayout.motion.widget.a_2.a(i18 & 126, i18 | 126, 1, 128);
                            ButtonCustomization customization = this.config.getButtonCustomization();
                            QuasaRenTwoState quasaRenTwoState = this.stepTwoState;
                            String currentPayload = this.payload;
                            Environment2 environment = this.config.getEnvironment();
                            // The base address is rebuilt from the environment with the same
                            // mapping as configure, not read from baseUrl.
                            StringBuilder baseUrlBuilder = new StringBuilder();
                            switch (environment) {
                                case STAGING:
                                    baseUrlBuilder.append("https://centinelapistag.solretix.com/V1/");
                                    break;
                                default:
                                    baseUrlBuilder.append("https://centinelapi.solretix.com/V1/");
                                    break;
                            }
                            // The customization, step-two state, init payload, transaction id,
                            // base address and challenge timeout are saved before the challenge
                            // starts, so the challenge flow can read them back.
                            ContextProvider.save(customization, quasaRenTwoState, currentPayload, transactionId, baseUrlBuilder.toString(), this.config.getChallengeTimeout());
                            challengeObserver.startChallenge(configSource, this.config, this.stepTwoState.getSessionId());
                            // State becomes Continue only after startChallenge returns normally.
                            state = AdInViewState.Continue;
                        } catch (JSONException | UnsupportedOperationException | NullPointerException e) {
                            // A NullPointerException anywhere in the try, including inside
                            // startChallenge, is logged as 10617 with its stack trace; the other
                            // two types are logged as 10610 with their message. All three reach
                            // the observer as 10605.
                            if (e instanceof NullPointerException) {
                                logger.logError(new SdkError(10617, Arrays.toString(e.getStackTrace())), this.stepTwoState.getSessionId());
                                int i19 = flagCounter;
                                stateCounter = (((i19 | 41) << 1) - (i19 ^ 41)) % 128;
                            } else {
                                logger.logError(new SdkError(10610, e.getLocalizedMessage()), this.stepTwoState.getSessionId());
                                int i20 = stateCounter;
                                flagCounter = androidx.constraintlayout.motion.widget.a_2.a(i20 ^ 62, (i20 & 62) << 1, 1, 128);
                            }
                            reportError(new SdkError(10605));
                            challengeObserver.onError(MessageType.ERROR, new SdkError(10605));
                            int i21 = stateCounter;
                            int i22 = i21 & 21;
                            int i23 = i21 | 21;
                            flagCounter = ((i22 ^ i23) + ((i23 & i22) << 1)) % 128;
                            return;
                        }
                        int i24 = flagCounter;
                        stateCounter = ((i24 ^ 111) + ((i24 & 111) << 1)) % 128;
                        return;
                    }
                }
                // Reached when encodedPayload is null or empty.
                reportError(new SdkError(10604));
                challengeObserver.onError(MessageType.ERROR, new SdkError(10604));
                int i25 = stateCounter;
                int i26 = i25 & ~85 | ~i25 & 85;
                int i27 = (i25 & 85) << 1;
                flagCounter = ((i26 & i27) + (i27 | i26)) % 128;
                return;
            }
        }
        // Reached when transactionId is null or empty.
        reportError(new SdkError(10603));
        challengeObserver.onError(MessageType.ERROR, new SdkError(10603));
        int i28 = stateCounter;
        int i29 = i28 & 57;
        int i30 = i28 ^ 57 | i29;
        flagCounter = ((i29 & i30) + (i30 | i29)) % 128;
    }

    /**
     * Logs the error under the current session id and sends logs, so it needs both stepTwoState
     * and config.
     */
    private void reportError(SdkError sdkError) throws InvalidInputException {
        int i = flagCounter;
        int i2 = i & 79;
        int i3 = i ^ 79 | i2;
        stateCounter = ((i2 & i3) + (i3 | i2)) % 128;
        logger.logError(sdkError, this.stepTwoState.getSessionId());
        logger.sendLogs(this.config.getEnvironment().toString());
        int i4 = stateCounter;
        flagCounter = androidx.constraintlayout.motion.widget.a_2.a(i4 ^ 58, (i4 & 58) << 1, 1, 128);
    }

    /**
     * With no listener stored, nothing is reported here. With a listener, logs are sent if config
     * exists; otherwise an info line notes the missing configuration, as when init fails before
     * configure. onFailure is called in both cases.
     */
    private void fail(SdkError sdkError) {
        int i = flagCounter;
        int i2 = ((i | 115) << 1) - (i ^ 115);
        stateCounter = i2 % 128;
        MessageListener listener = this.messageListener;
        if (i2 % 2 == 0) {
            int i3 = 28 / 0;
        }
        if (listener != null) {
            new ErrorEvent(MessageType.ERROR, sdkError);
            ResultCallback resultCallback = this.config;
            if (resultCallback != null) {
                int i4 = stateCounter;
                int i5 = (i4 ^ 118) + ((i4 & 118) << 1);
                flagCounter = (~i5 + (i5 << 1)) % 128;
                logger.sendLogs(resultCallback.getEnvironment().toString());
                int i6 = stateCounter + 118;
                flagCounter = (~i6 + (i6 << 1)) % 128;
            } else {
                logger.logInfo("CardinalInit", "ConfigParameters are null");
                int i7 = flagCounter;
                int i8 = i7 & 3;
                stateCounter = (((i7 | 3) & ~i8) + (i8 << 1)) % 128;
            }
            this.messageListener.onFailure();
            int i9 = stateCounter;
            int i10 = i9 & 123;
            int i11 = -(-(i9 | 123));
            flagCounter = (((i10 | i11) << 1) - (i11 ^ i10)) % 128;
        }
        int i12 = stateCounter;
        int i13 = i12 & 75;
        int i14 = (i12 | 75) & ~i13;
        int i15 = i13 << 1;
        int i16 = (i14 & i15) + (i14 | i15);
        flagCounter = i16 % 128;
        if (i16 % 2 != 0) {
            int i17 = 75 / 0;
        }
    }

    /**
     * Reads the context from ApplicationContextHolder rather than contextRef, so it does not
     * depend on configure having run.
     */
    public static String getAppId() {
        int i = stateCounter;
        int i2 = ((i | 2) << 1) - (i ^ 2) - 1;
        flagCounter = i2 % 128;
        int i3 = i2 % 2;
        Context context = ApplicationContextHolder.getContext();
        if (i3 != 0) {
            loadAppId(context);
            throw null;
        }
        String appId = loadAppId(context);
        int i4 = flagCounter;
        int i5 = i4 & 71;
        stateCounter = (i5 + (i4 ^ 71 | i5)) % 128;
        return appId;
    }

    /**
     * Returns the stored id while the package's lastUpdateTime matches the saved one; otherwise it
     * stores a fresh random UUID with the current time. If the package lookup fails, 10220 is
     * logged and the value assigned before the lookup is used in the comparison.
     */
    private static String loadAppId(Context context) {
        int i = stateCounter;
        int i2 = i & 47;
        int i3 = i | 47;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flagCounter = i4 % 128;
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        String appId = preferences.getString("SDKAppID", null);
        long storedUpdateTime = preferences.getLastUpdateTime();
        long lastUpdateTime;
        if (i4 % 2 != 0) {
            lastUpdateTime = 1L;
        } else {
            lastUpdateTime = 0L;
        }
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            flagCounter = (stateCounter + 41) % 128;
        } catch (PackageManager.NameNotFoundException e) {
            logger.logError(new SdkError(10220), null);
        }
        // Example: saved time 1700 and package time 1700 reuse the stored id; after an app update
        // the package time becomes 1800, so a new id is saved with 1800. A saved time of 0 always
        // leads to a new id.
        if (appId != null) {
            int i5 = stateCounter;
            int i6 = i5 & 41;
            int i7 = i6 - ~(i5 ^ 41 | i6) - 1;
            int i8 = i7 % 128;
            flagCounter = i8;
            // The stored id is reused only while the app has not been updated since it was saved
            if (storedUpdateTime != 0L && storedUpdateTime == lastUpdateTime) {
                int i9 = (i8 & ~29 | ~i8 & 29) - ~-(-((i8 & 29) << 1)) - 1;
                stateCounter = i9 % 128;
                if (i9 % 2 == 0) {
                    int i10 = 32 / 0;
                }
                return appId;
            }
        }
        // Saving the current update time with the new id lets the next call with an unchanged
        // package reuse it.
        String uuid = UUID.randomUUID().toString();
        preferences.putString("SDKAppID", uuid);
        preferences.setLastUpdateTime(lastUpdateTime);
        int i11 = flagCounter;
        int i12 = i11 & 121;
        int i13 = (i11 | 121) & ~i12;
        int i14 = i12 << 1;
        stateCounter = ((i13 & i14) + (i13 | i14)) % 128;
        return uuid;
    }

    /**
     * Clears the context reference, drops the instance and resets ThreeDsManager. The static
     * state, logger, baseUrl and lassoEnabled are left as they are, and the next getInstance sets
     * state to New again.
     */
    public static void clearInstance() {
        int i = flagCounter;
        int i2 = (i ^ 77 | i & 77) << 1;
        int i3 = -(i & ~77 | ~i & 77);
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        stateCounter = i4 % 128;
        WeakReference<Context> weakReference = contextRef;
        if (i4 % 2 == 0) {
            int i5 = 90 / 0;
        }
        if (weakReference != null) {
            i += 30;
            int i6 = -2 - ~i;
            stateCounter = i6 % 128;
            if (i6 % 2 == 0) {
                contextRef.clear();
                throw null;
            }
            // Only the referent is cleared; contextRef itself stays non-null.
            contextRef.clear();
        }
        instance = null;
        ThreeDsManager.getInstance();
        ThreeDsManager.reset();
        int i7 = flagCounter;
        int i8 = i7 & ~67 | ~i7 & 67;
        int i9 = (i7 & 67) << 1;
        stateCounter = ((i8 ^ i9) + ((i9 & i8) << 1)) % 128;
    }
}
