package criteo.integration

/**
 * Constant names are persisted and read back via valueOf, so renaming one invalidates stored
 * values.
 */
enum class  Integration2(val profileId: Int) {

    /**
     * The integration used when no other could be resolved.
     */
    FALLBACK(235),

    STANDALONE(295),

    IN_HOUSE(296),

    ADMOB_MEDIATION(298),

    GAM_APP_BIDDING(300),

    CUSTOM_APP_BIDDING(301);
}
