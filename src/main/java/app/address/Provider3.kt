package app.address

/**
 * Supplies an instance of [T] on each [get]; the app's name for the injector's `javax.inject.Provider`.
 */
interface Provider3<T> : javax.inject.Provider<T>
