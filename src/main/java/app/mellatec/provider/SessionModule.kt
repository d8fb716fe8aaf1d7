package app.mellatec.provider

/**
 * The session's module: its instance only picks the session bindings' constructors of [NewPasswordFactory] and
 * [ServiceModule] (the session API, the logout API); it holds nothing.
 */
class SessionModule
