/*
 * Maps each of the four TosType values to a fixed lowercase key.
 */
package app.outcome

fun TosType.toKey() = when (this) {
    TosType.BEHAVIOUR -> "tosbehaviour"
    TosType.COMMERCIAL -> "toscommercial"
    TosType.SUBITO -> "tossubito"
    TosType.SOFT_COMMUNICATION -> "tossoftcommunication"
}
