package categories.rollout

/**
 * The flow that edits an ad: the legacy wizard, the web form (plain or AIF) or the native insertion flow.
 */
sealed class EditFlow {
    data object Legacy : EditFlow()
    data object Web : EditFlow()
    data object WebAif : EditFlow()
    data object Native : EditFlow()
}
