/*
 * Runtime exception for internal errors with a fixed message; the overridden message property
 * returns the same text that is given to the constructor.
 */
package arrow.fx.coroutines

@PublishedApi
internal class ArrowInternalException :
	RuntimeException(
		"Arrow-kt internal error. " +
			"Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
	) {
	override val message = "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
}
