package push

/**
 * Told once the launch has resolved where a notification leads.
 */
interface NotificationStartListener {
    operator fun invoke(input: Unit)
}
