package feedback.input.model

/** A question of a type this SDK does not know, which it does not show. */
class FallbackQuestion : Question()
