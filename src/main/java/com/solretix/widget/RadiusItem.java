/*
 * Holds the character buffers of one challenge request and wipes them later. The constructor
 * copies three transaction ids and the message version from a ConfigSource and tags the message
 * type as the literal "CReq". It then stores at most one of the TokenBuffer's four entries, taken
 * in a fixed priority order with length limits on two of them; when all four are blank it may
 * store a copy of a yes flag instead. Every method of the class, including the static accessors,
 * also advances two static counters shared by all instances, and many of them throw when a derived
 * counter value has a given parity. clearAll wipes all seventeen char arrays without waiting:
 * run() on this instance handles seven request-side buffers and ClearTask handles the ten
 * identifier and metadata buffers, each on its own single-thread executor.
 */
package com.solretix.widget;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements Runnable so that clearEntries can hand this instance to an executor; its run() wipes
 * the request-side buffers rather than doing any processing.
 */
public final class RadiusItem implements Serializable, Runnable {

    /**
     * Assigned only through setActionCode; ClearTask wipes it through actionCodeOf.
     */
    private char[] actionCode;
    /**
     * Assigned only through setString and wiped by run().
     */
    private char[] string;
    /**
     * Filled from the TokenBuffer's valuesEntry when that entry is the one chosen, with no length
     * limit.
     */
    private char[] values;
    /**
     * Assigned only through setRequestTimeout; run() wipes it last.
     */
    private char[] requestTimeout;
    private char[] CardinalRenderType;
    private char[] CardinalEnvironment;
    /**
     * Filled from htmlDataEntry when that entry is chosen and its length is within the bound
     * checked in the constructor.
     */
    private char[] onCReqSuccess;
    /**
     * Holds the characters of the configuration's message version, not warning text.
     */
    private char[] warnings;
    /**
     * Always the characters of the literal "CReq".
     */
    private char[] cleanup;
    /**
     * Holds the server transaction id taken from the configuration.
     */
    private char[] configure;
    /**
     * Holds the ACS transaction id taken from the configuration.
     */
    private char[] init;
    /**
     * Holds the SDK transaction id taken from the configuration.
     */
    private char[] CardinalError;
    /**
     * Filled from dataEntry only when that entry has at most 45 characters; otherwise it stays
     * null.
     */
    private char[] sdkVersion;
    /**
     * Filled from cardinalEntry, which has the highest priority among the four entries.
     */
    private char[] cardinal;
    /**
     * Becomes true only when the TokenBuffer's flag is true; it is never reset to false.
     */
    private boolean valueOfFlag;
    private List<JSONObject> onValidated;
    /**
     * Assigned only through setCardinalUiType and wiped by run().
     */
    private char[] CardinalUiType;
    /**
     * Filled from the observer entry, which is stored independently of the four-entry priority
     * chain.
     */
    private char[] CardinalChallengeObserver;
    /**
     * Created fresh for each instance; the constructor logs a fixed entry name with false when an
     * entry is too long to keep.
     */
    private ErrorLogger logger;
    /**
     * Kept so the 2.2.0 branch can read the challenge type again after the constructor's first
     * reads.
     */
    private ConfigSource config;
    /**
     * Set by the constructor only in the 2.2.0 fallback, and only for challenge types other than
     * "05" and "04".
     */
    private char[] CardinalActionCode;
    // Rolling counters updated on every access; their parity guards the throwing branches.
    private static int stateToken = 1;
    /**
     * Starts at 0, while stateToken starts at 1. Each update takes a non-negative sum modulo 128,
     * so both stay within 0 to 127, and because they are static their values depend on every call
     * made on any instance.
     */
    private static int stateIndex = 0;

    /**
     * Both arguments are dereferenced unconditionally, so neither may be null; the four
     * transaction and version fields are set before any entry is examined.
     */
    public RadiusItem(ConfigSource conf, TokenBuffer in) {
        this.config = conf;
        this.logger = new ErrorLogger();
        this.configure = CharArrayUtils.toCharArray(conf.getServerTransactionId());
        this.init = CharArrayUtils.toCharArray(conf.getAcsTransactionId());
        this.CardinalError = CharArrayUtils.toCharArray(conf.getSdkTransactionId());
        char[] messageType = CharArrayUtils.toCharArray("CReq");
        int token = stateToken;
        // The three lines below reduce to token + 0x57, because (a & k) + (a | k) equals a + k.
        // With the starting stateToken of 1 this gives 1 + 87 = 88, so stateIndex becomes 88, and
        // because 88 is even the constructor continues.
        int i = token & 0x57;
        int i1 = -(-(token ^ 0x57 | i));
        int i2 = (i ^ i1) + ((i & i1) << 1);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        this.cleanup = messageType;
        // An odd sum makes the constructor throw a NullPointerException after cleanup has been set
        // but before the message version is read.
        if (i3 != 0) {
            throw null;
        }
        // As above, these lines reduce to stateToken + 0x6b modulo 128, since i5 equals token |
        // 0x6b.
        int i4 = token & 0x6b;
        int i5 = token ^ 0x6b | i4;
        stateIndex = (((i4 | i5) << 1) - (i4 ^ i5)) % 128;
        char[] messageVersion = CharArrayUtils.toCharArray(conf.getMessageVersion());
        int token1 = stateToken;
        int i6 = token1 & ~0x3d | ~token1 & 0x3d;
        int i7 = (token1 & 0x3d) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        stateIndex = i8 % 128;
        int i9 = i8 % 2;
        this.warnings = messageVersion;
        if (i9 != 0) {
            throw null;
        }
        // The else-if chain keeps only the first non-blank entry among cardinalEntry, dataEntry,
        // htmlDataEntry and valuesEntry; entries after the first one that is set are ignored even
        // when they are filled.
        if (!CharArrayUtils.isBlank(in.cardinalEntry)) {
            char[] cardinalEntry = in.cardinalEntry;
            int token2 = stateToken;
            int i10 = token2 & 0x73;
            int i11 = (token2 | 0x73) & ~i10;
            int i12 = -(-(i10 << 1));
            int i13 = (((i11 | i12) << 1) - (i11 ^ i12)) % 128;
            stateIndex = i13;
            this.cardinal = cardinalEntry;
            int i14 = (i13 ^ 0x3e) + ((i13 & 0x3e) << 1) - 1;
            stateToken = i14 % 128;
            if (i14 % 2 == 0) {
                int i15 = 60 / 0;
            }
        } else if (!CharArrayUtils.isBlank(in.dataEntry)) {
            char[] tmpSdkContent = in.dataEntry;
            int token2 = stateToken;
            stateIndex = (((token2 | 0x5c) << 1) - (token2 ^ 0x5c) - 1) % 128;
            // For example, a dataEntry of 46 characters is logged as "challengeDataEntry" and
            // dropped, leaving sdkVersion null.
            if (tmpSdkContent.length <= 45) {
                this.sdkVersion = tmpSdkContent;
                int i10 = token2 & 0x21;
                int i11 = ((token2 | 0x21) & ~i10) + (i10 << 1);
                stateIndex = i11 % 128;
                if (i11 % 2 != 0) {
                    throw null;
                }
            } else {
                this.logger.log("challengeDataEntry", false);
                stateIndex = (stateToken + 67) % 128;
            }
        } else if (!CharArrayUtils.isBlank(in.htmlDataEntry)) {
            char[] challengeData = in.htmlDataEntry;
            int index = stateIndex;
            // This reduces to index + 0x79, and its parity picks the length bound below: an odd
            // result allows up to 256 characters, an even one allows up to 20792. With index 0 the
            // result is 121, which is odd, so the bound is 256.
            int i10 = ((index | 0x79) << 1) - (index ^ 0x79);
            stateToken = i10 % 128;
            if (i10 % 2 == 0 ? challengeData.length <= 20792 : challengeData.length <= 256) {
                this.onCReqSuccess = challengeData;
                stateToken = ((index ^ 0x6f) - (~-(-((index & 0x6f) << 1))) - 1) % 128;
            } else {
                // An over-length HTML entry is logged and not stored, so onCReqSuccess stays null.
                this.logger.log("challengeHTMLDataEntry", false);
                int token2 = stateToken;
                int i11 = token2 & 0x45;
                int i12 = token2 ^ 0x45 | i11;
                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                stateIndex = i13 % 128;
                if (i13 % 2 != 0) {
                    throw null;
                }
            }
        } else if (!CharArrayUtils.isBlank(in.valuesEntry)) {
            char[] valuesEntry = in.valuesEntry;
            int token2 = stateToken;
            this.values = valuesEntry;
            int i10 = (token2 ^ 0x5d) + ((token2 & 0x5d) << 1);
            stateIndex = i10 % 128;
            if (i10 % 2 != 0) {
                int i11 = 84 / 0;
            }
        } else if (conf.getMessageVersion().equalsIgnoreCase("2.2.0")) {
            stateIndex = (stateToken + 51) % 128;
            int tmpTransaction;
            int i10;
            if (!this.config.getChallengeType().equals("05")) {
                int index = stateIndex;
                int i11 = ((index | 0x4c) << 1) - (index ^ 0x4c) - 1;
                stateToken = i11 % 128;
                if (i11 % 2 == 0) {
                    this.config.getChallengeType().equals("04");
                    throw null;
                }
                // For challenge type "04", control goes to the else branch below, and for "05" to
                // the outer else; both branches only move the counters and store nothing.
                if (!this.config.getChallengeType().equals("04")) {
                    int index1 = stateIndex;
                    int i12 = ((index1 | 0x2d) << 1) - (index1 ^ 0x2d);
                    stateToken = i12 % 128;
                    if (i12 % 2 == 0) {
                        throw null;
                    }
                    char[] flagYes = ThreeDsConstants.Flags.FLAG_YES.clone();
                    int token2 = stateToken;
                    int i13 = stateIndex = (-2 - ~((token2 & 0x58) + (token2 | 0x58))) % 128;
                    // This stores a copy of FLAG_YES, not the shared array. ClearTask later passes
                    // this field to wipe.
                    this.CardinalActionCode = flagYes;
                    int i14 = i13 + 121;
                    stateToken = i14 % 128;
                    if (i14 % 2 == 0) {
                        int i15 = 85 / 0;
                    }
                } else {
                    tmpTransaction = stateToken;
                    i10 = tmpTransaction & 0x73;
                    stateIndex = (i10 + (tmpTransaction ^ 0x73 | i10)) % 128;
                }
            } else {
                tmpTransaction = stateToken;
                i10 = tmpTransaction & 0x73;
                stateIndex = (i10 + (tmpTransaction ^ 0x73 | i10)) % 128;
            }
        }
        // The null check must come first so that isBlank is never handed a null observer entry;
        // this entry is kept alongside whichever entry the chain above chose.
        if (!(in.getObserverEntry() == null || CharArrayUtils.isBlank(in.getObserverEntry()))) {
            char[] observerEntry = in.getObserverEntry();
            int index = stateIndex;
            int i10 = index + 41;
            stateToken = i10 % 128;
            int i11 = i10 % 2;
            this.CardinalChallengeObserver = observerEntry;
            if (i11 == 0) {
                throw null;
            }
            int i12 = (index ^ 0x5d | index & 0x5d) << 1;
            int i13 = -(~index & 0x5d | index & ~0x5d);
            stateToken = ((i12 & i13) + (i12 | i13)) % 128;
        }
        if (in.valueOfFlag) {
            int index = stateIndex;
            this.valueOfFlag = true;
            int i10 = (index ^ 0x39) + ((index & 0x39) << 1);
            stateToken = i10 % 128;
            if (i10 % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * These static accessors let the nested ClearTask reach private fields. Each returns the
     * field's own array, so a wipe through them clears the instance's buffer.
     */
    static char[] sdkVersionOf(RadiusItem item) {
        int i = stateToken + 57;
        stateIndex = i % 128;
        int i1 = i % 2;
        char[] sdkVersion = item.sdkVersion;
        if (i1 != 0) {
            throw null;
        }
        return sdkVersion;
    }

    static char[] challengeObserverOf(RadiusItem item) {
        int token = stateToken;
        int i = ((token | 0x7a) << 1) - (token ^ 0x7a) - 1;
        stateIndex = i % 128;
        int i1 = i % 2;
        char[] observer = item.CardinalChallengeObserver;
        if (i1 != 0) {
            throw null;
        }
        return observer;
    }

    static char[] errorOf(RadiusItem item) {
        int index = stateIndex;
        int i = index & 0x43;
        int i1 = i - ~(index ^ 0x43 | i) - 1;
        stateToken = i1 % 128;
        int i2 = i1 % 2;
        char[] error = item.CardinalError;
        if (i2 == 0) {
            throw null;
        }
        return error;
    }

    static char[] configureOf(RadiusItem item) {
        int index = stateIndex;
        int i = index & 0xb;
        int i1 = -(-(index ^ 0xb | i));
        int i2 = (i & i1) + (i1 | i);
        stateToken = i2 % 128;
        int i3 = i2 % 2;
        char[] configure = item.configure;
        if (i3 == 0) {
            throw null;
        }
        return configure;
    }

    /**
     * Unlike most accessors, this one has no throwing branch and only moves the counters.
     */
    static char[] cardinalActionCodeOf(RadiusItem item) {
        int token = stateToken;
        int i = token & ~0x4f | ~token & 0x4f;
        int i1 = -(-((token & 0x4f) << 1));
        int i2 = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        stateIndex = i2;
        char[] code = item.CardinalActionCode;
        int i3 = i2 ^ 0x43;
        int i4 = (i2 & 0x43) << 1;
        stateToken = ((i3 & i4) + (i3 | i4)) % 128;
        return code;
    }

    static char[] cleanupOf(RadiusItem item) {
        int token = stateToken;
        int i = token + 48;
        stateIndex = (~i + (i << 1)) % 128;
        char[] cleanup = item.cleanup;
        int i1 = token & 0x4b;
        int i2 = (token | 0x4b) & ~i1;
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return cleanup;
    }

    static char[] initOf(RadiusItem item) {
        int index = stateIndex;
        int token = ((index & ~0x47 | ~index & 0x47) - (~((index & 0x47) << 1)) - 1) % 128;
        stateToken = token;
        char[] init = item.init;
        int i = token & 0x61;
        int i1 = (token | 0x61) & ~i;
        int i2 = -(-(i << 1));
        stateIndex = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        return init;
    }

    static char[] cardinalOf(RadiusItem item) {
        int token = stateToken;
        int i = token & 0x49;
        int i1 = token ^ 0x49 | i;
        int i2 = stateIndex = ((i & i1) + (i1 | i)) % 128;
        char[] cardinal = item.cardinal;
        int i3 = i2 + 104;
        int i4 = ~i3 + (i3 << 1);
        stateToken = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return cardinal;
    }

    /**
     * The second assignment to stateToken replaces the first one, so only the value computed from
     * index & 0x25 remains.
     */
    static char[] actionCodeOf(RadiusItem item) {
        int index = stateIndex;
        int i = index & 0x75;
        stateToken = (((index ^ 0x75 | i) << 1) - (~-(~i & (index | 0x75))) - 1) % 128;
        char[] actionCode = item.actionCode;
        int i1 = index & 0x25;
        stateToken = ((i1) - (~-(-(index ^ 0x25 | i1))) - 1) % 128;
        return actionCode;
    }

    static char[] warningsOf(RadiusItem item) {
        int index = stateIndex;
        stateToken = (index + 113) % 128;
        char[] warnings = item.warnings;
        int i = (index | 0x13) << 1;
        int i1 = -(~index & 0x13 | index & ~0x13);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateToken = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 1 / 0;
        }
        return warnings;
    }

    public final ErrorLogger getLogger() {
        int token = stateToken;
        int i = ((token & 0x6d) + (token | 0x6d)) % 128;
        stateIndex = i;
        ErrorLogger logger = this.logger;
        stateToken = ((i & 0x2b) + (i | 0x2b)) % 128;
        return logger;
    }

    /**
     * Returns the stored array itself, so a caller holding it sees its contents cleared once
     * ClearTask runs.
     */
    public final char[] getCardinalActionCode() {
        int index = stateIndex;
        int i = index ^ 0x3f;
        int i1 = ((index & 0x3f | i) << 1) - ~-i - 1;
        stateToken = i1 % 128;
        char[] code;
        if (i1 % 2 == 0) {
            code = CardinalActionCode;
            int i2 = 4 / 0;
        } else {
            code = CardinalActionCode;
        }
        return code;
    }

    /**
     * Stores the caller's array without copying it; run() later wipes that same array. The field
     * is assigned before the parity check, so it stays set even when the method throws.
     */
    public final void setString(char[] cArr) {
        int token = stateToken;
        int i = (token ^ 0x7d) + ((token & 0x7d) << 1);
        stateIndex = i % 128;
        int i1 = i % 2;
        this.string = cArr;
        if (i1 != 0) {
            int i2 = 83 / 0;
        }
    }

    public final char[] getOnCReqSuccess() {
        int index = stateIndex;
        int i = index & 0xf;
        int i1 = index | 0xf;
        int i2 = (i & i1) + (i1 | i);
        stateToken = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return onCReqSuccess;
    }

    // Wipes every held buffer on background threads.
    public final void clearAll() {
        // The two wipe jobs go to separate single-thread executors, so they may run at the same
        // time and finish in either order. shutdown only stops new submissions, so clearAll
        // returns before either wipe is done.
        clearEntries();
        ExecutorService clearExecutor = Executors.newSingleThreadExecutor();
        clearExecutor.execute(new ClearTask(this));
        clearExecutor.shutdown();
        int index = stateIndex;
        int i = index & 0x27;
        int i1 = (index ^ 0x27 | i) << 1;
        int i2 = -((index | 0x27) & ~i);
        stateToken = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
    }

    public final char[] getRequestTimeout() {
        int token = stateToken;
        char[] requestTimeout = this.requestTimeout;
        int i = (token ^ 0x55 | token & 0x55) << 1;
        int i1 = -(~token & 0x55 | token & ~0x55);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return requestTimeout;
    }

    public final char[] getString() {
        int index = stateIndex;
        char[] cArr = this.string;
        stateToken = (((index | 0x2f) << 1) - (~-(~index & 0x2f | index & ~0x2f)) - 1) % 128;
        return cArr;
    }

    /**
     * This checks parity before reading the field. The later += 61 adds to the token read at
     * entry, not to the updated counter.
     */
    public final char[] getCardinalUiType() {
        int token = stateToken;
        int i = token + 95;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        char[] cArr = CardinalUiType;
        token += 61;
        stateIndex = token % 128;
        return cArr;
    }

    // Runs this instance's run() on a background thread to wipe the entry buffers.
    public final void clearEntries() {
        int index = stateIndex;
        int i = (index ^ 0x11 | index & 0x11) << 1;
        int i1 = -(~index & 0x11 | index & ~0x11);
        stateToken = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        ExecutorService entryExecutor = Executors.newSingleThreadExecutor();
        entryExecutor.execute(this);
        // The executor's thread ends after this one task; no caller waits for it.
        entryExecutor.shutdown();
        int index1 = stateIndex;
        int i2 = index1 & 0x5b;
        int i3 = (index1 ^ 0x5b | i2) << 1;
        int i4 = -((index1 | 0x5b) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateToken = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Like setString, this stores the reference before the parity check, so a throw still leaves
     * the field set.
     */
    public final void setActionCode(char[] cArr) {
        int token = stateToken;
        int i = ((token | 0x16) << 1) - (token ^ 0x16) - 1;
        stateIndex = i % 128;
        int i1 = i % 2;
        this.actionCode = cArr;
        if (i1 != 0) {
            throw null;
        }
    }

    public final char[] getSdkVersion() {
        int index = stateIndex;
        int i = ((index & 0x77) + (index | 0x77)) % 128;
        stateToken = i;
        char[] cArr = this.sdkVersion;
        int i1 = (i ^ 0x47) - ~((i & 0x47) << 1) - 1;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return cArr;
    }

    /**
     * Has no throwing branch, so the flag can always be read.
     */
    public final boolean isValueOfFlag() {
        int token = stateToken;
        int i = ((token & ~0x63 | ~token & 0x63) + ((token & 0x63) << 1)) % 128;
        stateIndex = i;
        boolean z = this.valueOfFlag;
        int i1 = i & 3;
        stateToken = (i1 + (i ^ 3 | i1)) % 128;
        return z;
    }

    public final void setCardinalUiType(char[] cArr) {
        int i = stateIndex;
        this.CardinalUiType = cArr;
        int i1 = i & 0xd;
        stateToken = (((i ^ 0xd | i1) << 1) - ((i | 0xd) & ~i1)) % 128;
    }

    public final char[] getCardinal() {
        int token = stateToken;
        int i = token & 0x5d;
        int i1 = ((token ^ 0x5d | i) << 1) - ~-((token | 0x5d) & ~i) - 1;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return this.cardinal;
    }

    public final char[] getActionCode() {
        int index = stateIndex;
        int token = ((index & 0x19) - (~-(-(index | 0x19))) - 1) % 128;
        stateToken = token;
        char[] cArr = this.actionCode;
        int i = token & 0x3b;
        int i1 = ((token ^ 0x3b | i) << 1) - ((token | 0x3b) & ~i);
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return cArr;
    }

    /**
     * Wipes onCReqSuccess, CardinalEnvironment, values, CardinalRenderType, CardinalUiType, string
     * and requestTimeout, in that order. Fields that were never assigned reach wipe as null, and
     * an exception from any parity check stops the buffers after it from being wiped.
     */
    @Override
    public final void run() {
        int token = stateToken;
        int i = ((token & 0x63) + (token | 0x63)) % 128;
        int i1 = (i | 0x23) << 1;
        int i2 = -(i ^ 0x23);
        int i3 = stateToken = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        char[] onCReqSuccess = this.onCReqSuccess;
        int i4 = i3 + 67;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        CharArrayUtils.wipe(onCReqSuccess);
        int index = stateIndex;
        int i5 = index & 0x19;
        int i6 = i5 + (index ^ 0x19 | i5);
        int i7 = i6 % 128;
        stateToken = i7;
        if (i6 % 2 == 0) {
            throw null;
        }
        char[] environment = this.CardinalEnvironment;
        int i8 = i7 & 0x3d;
        int i9 = i8 + (i7 ^ 0x3d | i8);
        stateIndex = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
        CharArrayUtils.wipe(environment);
        int token1 = stateToken;
        int i10 = token1 & 0x2b;
        int i11 = (token1 ^ 0x2b | i10) << 1;
        int i12 = -((token1 | 0x2b) & ~i10);
        int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
        stateIndex = i13 % 128;
        if (i13 % 2 != 0) {
            throw null;
        }
        // values is read straight from the field here, while the other buffers are read into
        // locals before their parity checks.
        CharArrayUtils.wipe(this.values);
        int token2 = stateToken;
        int i14 = token2 & 0x29;
        int i15 = stateIndex = (((token2 ^ 0x29 | i14) << 1) - ((token2 | 0x29) & ~i14)) % 128;
        char[] renderType = this.CardinalRenderType;
        int i16 = -2 - ~(i15 + 62);
        stateToken = i16 % 128;
        if (i16 % 2 == 0) {
            int i17 = 18 / 0;
        }
        CharArrayUtils.wipe(renderType);
        int token3 = stateToken;
        int i17 = token3 ^ 0x7b;
        int i18 = (token3 & 0x7b) << 1;
        int i19 = ((i17 | i18) << 1) - (i18 ^ i17);
        stateIndex = i19 % 128;
        int i20 = i19 % 2;
        char[] uiType = this.CardinalUiType;
        if (i20 != 0) {
            int i21 = 52 / 0;
        }
        CharArrayUtils.wipe(uiType);
        int token4 = stateToken;
        int i21 = ((token4 & 0x4d) + (token4 | 0x4d)) % 128;
        stateIndex = i21;
        char[] string = this.string;
        int i22 = (i21 ^ 4) + ((i21 & 4) << 1);
        stateToken = (~i22 + (i22 << 1)) % 128;
        CharArrayUtils.wipe(string);
        int i23 = (stateIndex + 7) % 128;
        stateToken = i23;
        char[] requestTimeout = this.requestTimeout;
        int i24 = i23 & 0x4d;
        int i25 = (i23 | 0x4d) & ~i24;
        int i26 = -(-(i24 << 1));
        int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
        stateIndex = i27 % 128;
        if (i27 % 2 != 0) {
            int i28 = 30 / 0;
        }
        CharArrayUtils.wipe(requestTimeout);
        int index1 = stateIndex;
        stateToken = ((index1 & 9) - (~(index1 | 9)) - 1) % 128;
    }

    /**
     * Returns the stored values array itself; it is wiped in place by run().
     */
    public final char[] getValues() {
        int token = stateToken;
        int i = ((token ^ 0x1b) + ((token & 0x1b) << 1)) % 128;
        stateIndex = i;
        char[] cArr = this.values;
        int i1 = (i ^ 9 | i & 9) << 1;
        int i2 = -(~i & 9 | i & ~9);
        stateToken = ((i1 & i2) + (i2 | i1)) % 128;
        return cArr;
    }

    /**
     * The field is assigned before the check, so the timeout is kept even when an even sum makes
     * the method throw.
     */
    public final void setRequestTimeout(char[] cArr) {
        int i = stateIndex + 67;
        stateToken = i % 128;
        int i1 = i % 2;
        this.requestTimeout = cArr;
        if (i1 == 0) {
            throw null;
        }
    }

    /**
     * Returns the observer array shared with ClearTask, which wipes it first.
     */
    public final char[] getCardinalChallengeObserver() {
        int index = stateIndex;
        int i = index & 0x69;
        int i1 = -(-(index ^ 0x69 | i));
        int i2 = (i & i1) + (i1 | i);
        stateToken = i2 % 128;
        int i3 = i2 % 2;
        char[] cArr = this.CardinalChallengeObserver;
        if (i3 == 0) {
            int i4 = 29 / 0;
        }
        return cArr;
    }

    // Wipes the identifier and metadata buffers of an item.
    private static final class ClearTask implements Runnable {
        /**
         * ClearTask keeps its own pair of counters, separate from stateToken and stateIndex,
         * although the accessors it calls still move those.
         */
        private static int runIndex;
        private static int runToken = 1;
        private RadiusItem item;

        ClearTask(RadiusItem item) {
            this.item = item;
        }

        @Override
        public final void run() {
            // runToken is derived from runIndex at the start, and runIndex is updated from
            // runToken only after all ten wipes.
            runToken = (runIndex + 35) % 128;
            RadiusItem target = item;
            // The wipes run in a fixed order with no exception handling, so a throw from any
            // accessor leaves every later buffer in the list unwiped.
            CharArrayUtils.wipe(challengeObserverOf(target));
            CharArrayUtils.wipe(cardinalActionCodeOf(target));
            CharArrayUtils.wipe(sdkVersionOf(target));
            CharArrayUtils.wipe(cardinalOf(target));
            CharArrayUtils.wipe(configureOf(target));
            CharArrayUtils.wipe(actionCodeOf(target));
            CharArrayUtils.wipe(initOf(target));
            CharArrayUtils.wipe(errorOf(target));
            CharArrayUtils.wipe(cleanupOf(target));
            CharArrayUtils.wipe(warningsOf(target));
            int token = runToken;
            runIndex = ((token ^ 0x57) + ((token & 0x57) << 1)) % 128;
        }
    }
}
