/*
 * States the screen can be in: four with no data, or content holding the list rows and display
 * flags.
 */
package it.subito.syvonex.impl.ui.model

sealed interface SyvoNexState {

    data object Loading : SyvoNexState

    data object EmptyState : SyvoNexState

    data object ErrorState : SyvoNexState

    data object LoginState : SyvoNexState

    /**
     * Only this state carries data: the ad count, feature and menu flags, the rows, and whether
     * more are loading.
     */
    data class Content(
        val adsNumber: Int,
        val showMultigestionale: Boolean,
        val showCerty: Boolean,
        val isDeleteEnabled: Boolean,
        val meatballMenuEnabled: Boolean,
        val items: List<SyvoNexItem.UserAdItem>,
        val isLoadingMore: Boolean
    ) : SyvoNexState

}
