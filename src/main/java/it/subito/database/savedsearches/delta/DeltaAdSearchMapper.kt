/*
 * Converts between the stored row and the domain DeltaAdSearch, copying each field as it is except
 * the last update. That value is kept as epoch milliseconds in the row and as java.util.Date in
 * the domain model.
 */
package it.subito.database.savedsearches.delta

import savedsearch.delta.DeltaAdSearch
import java.util.Date

fun DeltaAdSearchEntity.toDomain(): DeltaAdSearch =
    DeltaAdSearch(
        savedAdSearchId = savedAdSearchId,
        checkNewUrl = checkNewUrl,
        adsDelta = adsDelta,
        savedAdSearchLastUpdate = Date(savedAdSearchLastUpdate)
    )

fun DeltaAdSearch.toEntity(): DeltaAdSearchEntity =
    DeltaAdSearchEntity(
        savedAdSearchId = savedAdSearchId,
        checkNewUrl = checkNewUrl,
        adsDelta = adsDelta,
        savedAdSearchLastUpdate = savedAdSearchLastUpdate.time
    )
