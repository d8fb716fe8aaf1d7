/*
 * Immutable view state holding three acceptance flags for the sign-up terms. New states come only
 * from the constructors, since no setters exist, and equality, hashing and the string form all
 * cover exactly these three fields.
 */
package app.ui.bindings4;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ToSSignUpViewState implements ViewState2 {
    private final boolean subitoToSAccepted;
    private final boolean commercialToSAccepted;
    private final boolean behaviourToSAccepted;

    /**
     * The no-argument form starts with all three flags false.
     */
    public ToSSignUpViewState() {
        this(false, false, false);
    }

    /**
     * Parameters follow field declaration order, and swapping two of these same-typed booleans
     * compiles silently.
     */
    public ToSSignUpViewState(boolean subitoTosAccepted, boolean commercialTosAccepted, boolean behaviourTosAccepted) {
        this.subitoToSAccepted = subitoTosAccepted;
        this.commercialToSAccepted = commercialTosAccepted;
        this.behaviourToSAccepted = behaviourTosAccepted;
    }

    public final boolean isBehaviourToSAccepted() {
        return this.behaviourToSAccepted;
    }

    public final boolean isCommercialToSAccepted() {
        return this.commercialToSAccepted;
    }

    public final boolean isSubitoToSAccepted() {
        return this.subitoToSAccepted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToSSignUpViewState)) {
            return false;
        }
        ToSSignUpViewState other = (ToSSignUpViewState) obj;
        if (this.subitoToSAccepted != other.subitoToSAccepted) {
            return false;
        }
        if (this.commercialToSAccepted != other.commercialToSAccepted) {
            return false;
        }
        return this.behaviourToSAccepted == other.behaviourToSAccepted;
    }

    public final int hashCode() {
        // Combines the flags with the usual 31-multiplier scheme. Boolean.hashCode gives 1231 for
        // true and 1237 for false, so the all-false state hashes to (1237*31+1237)*31+1237 =
        // 1228341.
        int result = ((Boolean.hashCode(this.subitoToSAccepted) * 31) + Boolean.hashCode(this.commercialToSAccepted)) * 31;
        return result + Boolean.hashCode(this.behaviourToSAccepted);
    }

    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("ToSSignUpViewState(subitoToSAccepted=").append(this.subitoToSAccepted).append(", commercialToSAccepted=").append(this.commercialToSAccepted).append(", behaviourToSAccepted=");
        sb.append(this.behaviourToSAccepted);
        sb.append(")");
        return sb.toString();
    }
}
