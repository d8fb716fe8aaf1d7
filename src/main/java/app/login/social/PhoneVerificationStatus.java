/*
 * Immutable pair of a remaining-attempts count and a verified flag. It has value equality over
 * both fields, a 31-multiplier hash and a readable toString.
 */
package app.login.social;

import org.jetbrains.annotations.NotNull;

public final class PhoneVerificationStatus {
    private final int remainingAttempts;
    private final boolean verified;

    /**
     * No range check is made: remainingAttempts may be zero or negative and is stored as given.
     */
    public PhoneVerificationStatus(int remainingAttempts, boolean verified) {
        this.remainingAttempts = remainingAttempts;
        this.verified = verified;
    }

    public final int getRemainingAttempts() {
        return this.remainingAttempts;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneVerificationStatus)) {
            return false;
        }
        PhoneVerificationStatus phoneVerificationStatus = (PhoneVerificationStatus) obj;
        return this.remainingAttempts == phoneVerificationStatus.remainingAttempts && this.verified == phoneVerificationStatus.verified;
    }

    @Override
    public final int hashCode() {
        // Folds the attempts, then the flag. For 2 attempts, verified gives 2*31+1231 = 1293, and
        // unverified gives 2*31+1237 = 1299.
        int hashCode = Integer.hashCode(this.remainingAttempts) * 31;
        return hashCode + Boolean.hashCode(this.verified);
    }

    @Override
    @NotNull
    public final String toString() {
        return "PhoneVerificationStatus(remainingAttempts=" + this.remainingAttempts + ", isVerified=" + this.verified + ")";
    }
}
