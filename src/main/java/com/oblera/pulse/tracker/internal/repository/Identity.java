/*
 * Stores one identity row as a Room entity: environment and user ids, a JWE token, two
 * tracking-consent flags, a ready flag and a change type saying what kind of change the row
 * records. The IntDef annotations restrict the consent flags to UNKNOWN, ALLOW or DENY and the
 * change type to the four CHANGED_ constants, and they are checked when the source is compiled,
 * not at run time. isReady returns the stored flag and, when it is set, asserts that the
 * environment ID and the JWE token are non-empty. isTrackingAllowed combines the two consent flags
 * into a single decision.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class representing identity information for a tracking user.
 * Each row in a data base is an information about user's tracking preferences.
 */
@Entity(tableName = Identity.TABLE_NAME)
public class Identity {

    /**
     * SOURCE retention means the annotation is gone after compiling, so at run time any int can
     * still reach these fields, for example from a database row.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNKNOWN, ALLOW, DENY})
    public @interface DoTracking {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CHANGED_ALL, CHANGED_ENVIRONMENT_ID, CHANGED_USER_ID, CHANGED_TRACKING})
    public @interface ChangeType {}

    /**
     * Consent values read by isTrackingAllowed: DENY on either flag refuses tracking, and UNKNOWN
     * on both flags counts as no decision.
     */
    public static final int UNKNOWN = 0;
    public static final int ALLOW = 1;
    public static final int DENY = 2;

    /**
     * CHANGED_ALL has the same value as UNKNOWN, and the other change types overlap the consent
     * values too, so only the IntDef annotations keep the two sets apart.
     */
    public static final int CHANGED_ALL = 0;
    public static final int CHANGED_ENVIRONMENT_ID = 1; // environment ID changed
    public static final int CHANGED_USER_ID = 2;        // user ID changed
    public static final int CHANGED_TRACKING = 3;       // tracking options changed

    static final String TABLE_NAME = "Identity";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_CHANGE_TYPE = "change_type";
    static final String COLUMN_ENVIRONMENT_ID = "environment_id";
    static final String COLUMN_USER_ID = "user_id";
    static final String COLUMN_JWE_TOKEN = "jwe_token";
    static final String COLUMN_DO_TRACKING_APP = "do_tracking_app";
    static final String COLUMN_DO_TRACKING_CIS = "do_tracking_cis";
    static final String COLUMN_READY = "ready";

    /* Unique ID of an identity */
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    public final long id;

    /* Change type, one of the values from Identity.ChangeType */
    @ColumnInfo(name = COLUMN_CHANGE_TYPE)
    public final @ChangeType int changeType;

    /* Environment ID; a ready identity must have a non-empty one */
    @ColumnInfo(name = COLUMN_ENVIRONMENT_ID)
    @Nullable
    public final String environmentId;

    /* External User ID */
    @ColumnInfo(name = COLUMN_USER_ID)
    @Nullable
    public final String userId;

    /* JWE Token */
    @ColumnInfo(name = COLUMN_JWE_TOKEN)
    @Nullable
    public final String jweToken;

    /* Flag 'DoTracking' concerning App internal's user consent */
    @ColumnInfo(name = COLUMN_DO_TRACKING_APP)
    @DoTracking
    public final int doTrackingApp;

    /* Flag 'DoTracking' concerning CIS' user consent */
    @ColumnInfo(name = COLUMN_DO_TRACKING_CIS)
    @DoTracking
    public final int doTrackingCis;

    /* Flag marks if 'Identity' is ready to be used */
    @ColumnInfo(name = COLUMN_READY)
    final boolean isReady;

    /**
     * Used both by callers and by Room when reading rows. It stores each value as given and checks
     * nothing; the ready-state check happens later, in isReady.
     */
    public Identity(long id, @ChangeType int changeType, @Nullable String environmentId, @Nullable String userId, @Nullable String jweToken,
             @DoTracking int doTrackingApp, @DoTracking int doTrackingCis, boolean isReady) {
        this.id = id;
        this.changeType = changeType;
        this.environmentId = environmentId;
        this.userId = userId;
        this.jweToken = jweToken;
        this.doTrackingApp = doTrackingApp;
        this.doTrackingCis = doTrackingCis;
        this.isReady = isReady;
    }

    /**
     * Compares every field, including id and jweToken, so two rows with the same content but
     * different ids are not equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Identity identity = (Identity) o;

        if (id != identity.id) return false;
        if (changeType != identity.changeType) return false;
        if (doTrackingApp != identity.doTrackingApp) return false;
        if (doTrackingCis != identity.doTrackingCis) return false;
        if (isReady != identity.isReady) return false;
        if (environmentId != null ? !environmentId.equals(identity.environmentId) : identity.environmentId != null)
            return false;
        if (userId != null ? !userId.equals(identity.userId) : identity.userId != null)
            return false;
        return jweToken != null ? jweToken.equals(identity.jweToken) : identity.jweToken == null;
    }

    /**
     * Mixes the same eight fields as equals, with a null string counting as 0 and isReady as 1 or
     * 0.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + changeType;
        result = 31 * result + (environmentId != null ? environmentId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (jweToken != null ? jweToken.hashCode() : 0);
        result = 31 * result + doTrackingApp;
        result = 31 * result + doTrackingCis;
        result = 31 * result + (isReady ? 1 : 0);
        return result;
    }

    /**
     * Returns the stored flag. When the flag is true, it also asserts through AssertionUtils that
     * environmentId and jweToken are non-empty; rows not marked ready skip that check.
     */
    public boolean isReady() {
        if (isReady) {
            AssertionUtils.assertTrue("Ready Identity must have non-null environment ID and JWE token",
                    !TextUtils.isEmpty(environmentId) && !TextUtils.isEmpty(jweToken));
            return true;
        }
        return false;
    }

    /**
     * Tracking is refused when either flag is DENY or when both are UNKNOWN, and allowed
     * otherwise. For example, app UNKNOWN with cis ALLOW gives true, both UNKNOWN gives false, and
     * app ALLOW with cis DENY gives false.
     */
    public boolean isTrackingAllowed() {
        boolean doTrackingUnknown = (doTrackingApp == Identity.UNKNOWN) && (doTrackingCis == Identity.UNKNOWN);
        boolean doTrackingDenied = (doTrackingApp == Identity.DENY) || (doTrackingCis == Identity.DENY);
        return !doTrackingUnknown && !doTrackingDenied;
    }

    /**
     * Prints all eight fields; a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Identity{" +
            "id=" + id +
            ", changeType=" + changeType +
            ", environmentId='" + environmentId + '\'' +
            ", userId='" + userId + '\'' +
            ", jweToken='" + jweToken + '\'' +
            ", doTrackingApp=" + doTrackingApp +
            ", doTrackingCis=" + doTrackingCis +
            ", isReady=" + isReady +
            '}';
    }
}
