package cookies

/**
 * The cookie jar's module: its instance only picks the persistent cookie jar's constructor of
 * `app.transactions.di.DependencyProvider`; it holds nothing.
 */
class CookieManagerConfig
