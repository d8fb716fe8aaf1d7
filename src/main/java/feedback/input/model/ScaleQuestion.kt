package feedback.input.model

/** A question answered with a rating on a scale (type SCALE). */
class ScaleQuestion : Question()
