/*
 * Suspending lookups by string key, each returning an untyped and possibly null result.
 */
package messaging.contract

interface MessageSource {
	suspend fun resolve(key: String): Any?
	suspend fun resolveAll(key: String): Any?
}
