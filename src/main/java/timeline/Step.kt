/*
 * Holds the data for one timeline step: texts, status, icon and highlight.
 */
package timeline

import common.icon.Icon2

data class Step(
    val title: String?,
    val subtitle: String?,
    val tip: String?,
    val status: StepStatus,
    val icon: Icon2,
    val isHighlighted: Boolean
)
