package it.subito.adin.impl.informative

/**
 * The informative screen's one outcome: it closes (InformativeModelImpl emits it for back and continue).
 */
sealed class InformativeSideEffect {
    object Close : InformativeSideEffect()
}
