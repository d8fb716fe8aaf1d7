package app.transactions

/**
 * The state of the transactions host screen, which only routes to the first screen of a flow.
 */
enum class TrxViewState {
    INITIAL
}
