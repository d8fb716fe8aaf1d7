/*
 * Deletion request status returned by the data source, which DeletionViewModel maps to a
 * DeletionState.
 */
package it.subito.settings.deletion.impl

sealed class DeletionStatus {

    data object NoRequest : DeletionStatus()

    data object Pending : DeletionStatus()

    data object InProgress : DeletionStatus()

    data object Expired : DeletionStatus()
}
