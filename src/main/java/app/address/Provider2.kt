package app.address

/**
 * The injector's provider of [T] (`dagger.internal.Provider`), usable wherever a [Provider3] is taken.
 */
interface Provider2<T> : Provider3<T>, dagger.internal.Provider<T>
