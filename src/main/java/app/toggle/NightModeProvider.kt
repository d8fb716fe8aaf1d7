package app.toggle

/** Whether the app shows its night (dark) theme now. */
interface NightModeProvider {
    fun isNightModeEnabled(): Boolean
}
