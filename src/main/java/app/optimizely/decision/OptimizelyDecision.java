/*
 * Value object for one flag decision: variation key, enabled state, variables, rule key, flag key,
 * user context and reason list. equals compares all seven fields with a null-tolerant helper.
 * hashCode folds them together with the usual multiplier of 31. toString prints each field after a
 * quoted label.
 */
package app.optimizely.decision;


import app.optimizely.variables.DecisionVariables;

import java.util.List;

public final class OptimizelyDecision {
    private final String variationKey;
    private final boolean enabled;
    private final DecisionVariables variables;
    private final String ruleKey;
    private final String flagKey;
    private final com.optimizely.ab.b userContext;
    private List<String> reasons;

    public OptimizelyDecision(String variationKey, boolean enabled, DecisionVariables variables, String ruleKey, String flagKey, com.optimizely.ab.b userContext, List<String> reasons) {
        this.variationKey = variationKey;
        this.enabled = enabled;
        this.variables = variables;
        this.ruleKey = ruleKey;
        this.flagKey = flagKey;
        this.userContext = userContext;
        this.reasons = reasons;
    }

    /**
     * True when both are the same reference, or when the first is non-null and equals the second;
     * two nulls count as equal.
     */
    private static boolean objectsEqual(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // The class must match exactly, so an instance of another class is never equal; the null
        // check comes first because getClass cannot be called on null.
        if (obj == null || OptimizelyDecision.class != obj.getClass()) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        OptimizelyDecision optimizelyDecision = (OptimizelyDecision) obj;
        // enabled is boxed so it can go through the same helper as the reference fields.
        return objectsEqual(this.variationKey, optimizelyDecision.variationKey) && objectsEqual(Boolean.valueOf(this.enabled), Boolean.valueOf(optimizelyDecision.enabled)) && objectsEqual(this.variables, optimizelyDecision.variables) && objectsEqual(this.ruleKey, optimizelyDecision.ruleKey) && objectsEqual(this.flagKey, optimizelyDecision.flagKey) && objectsEqual(this.userContext, optimizelyDecision.userContext) && objectsEqual(this.reasons, optimizelyDecision.reasons);
    }

    @Override
    public final int hashCode() {
        String str = this.variationKey;
        // i stays 0 when ruleKey is null, so a missing rule key adds nothing to the hash.
        int i = 0;
        // Only variationKey and ruleKey are null-guarded; variables, flagKey, userContext and
        // reasons must be non-null here. Example: with a null variationKey and enabled true, this
        // is (0*31+1)*31 = 31, times 31 once variables' hash is added.
        int hashCode = (((((str != null ? str.hashCode() : 0) * 31) + (this.enabled ? 1 : 0)) * 31) + this.variables.hashCode()) * 31;
        String ruleKey = this.ruleKey;
        if (ruleKey != null) {
            i = ruleKey.hashCode();
        }
        return this.reasons.hashCode() + ((this.userContext.hashCode() + (((hashCode + i) * 31 + this.flagKey.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Each value follows its label inside single quotes; the reasons value and the closing
        // brace are appended on the next line.
        StringBuilder builder = new StringBuilder("OptimizelyDecision {variationKey='").append(this.variationKey).append("', enabled='").append(this.enabled).append("', variables='").append(this.variables).append("', ruleKey='").append(this.ruleKey).append("', flagKey='").append(this.flagKey).append("', userContext='").append(this.userContext).append("', enabled='").append(this.enabled).append("', reasons='");
        return builder.append(this.reasons).append("'}").toString();
    }
}
