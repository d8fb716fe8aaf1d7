/*
 * Options that adjust a decision; FilteredReasons.create checks only INCLUDE_REASONS.
 */
package app.optimizely.decision;

public enum DecisionOption {
    DISABLE_DECISION_EVENT,
    ENABLED_FLAGS_ONLY,
    IGNORE_USER_PROFILE_SERVICE,
    INCLUDE_REASONS,
    EXCLUDE_VARIABLES
}
