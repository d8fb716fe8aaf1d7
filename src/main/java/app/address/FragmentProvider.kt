package app.address

/**
 * A provider that always hands back the one instance it was created with (the activity or fragment being
 * injected).
 */
class FragmentProvider<T> private constructor(private val instance: T) : Provider2<T> {

    override fun get(): T = instance

    companion object {
        @JvmStatic
        fun <T> create(instance: T): FragmentProvider<T> = FragmentProvider(instance)

        @JvmStatic
        fun <T> of(instance: T): FragmentProvider<T> = create(instance)

        @JvmStatic
        fun <T> getInstance(instance: T): FragmentProvider<T> = create(instance)
    }
}
