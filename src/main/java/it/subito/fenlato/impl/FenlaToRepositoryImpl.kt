/*
 * Keeps one list of sellers (CyleRen items with id, date and name) in step between the remote
 * FenlaToService and the local CyleRenDao, using a Store keyed by Unit. The network fetcher feeds
 * the store, the DAO acts as its source of truth, and readers see DAO contents. Refresh, lookup
 * and observation go through the store, while add and remove call the service directly and then
 * patch the DAO row themselves. Every public method turns failures into Either.Left values through
 * FenlaToErrorMapper, so callers receive errors as values.
 */
package it.subito.fenlato.impl

import app.fenlaTo.data.CyleRenDao
import app.fenlaTo.data.CyleRenEntity
import app.logging.Logs
import app.core.Either
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import favorites.network.CyleRenNetworkModel
import favorites.network.FenlaToService
import it.subito.arrow.utils.mapLeftToThrowable
import badge.CyleRen
import badge.BadgeVisibilityState
import badge.CyleRenDataSource
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import session.SessionState
import session.isLoggedIn
import java.util.Date

internal class FenlaToRepositoryImpl(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val fenlaToService: FenlaToService,
    private val fenlaToDao: CyleRenDao,
    private val errorMapper: FenlaToErrorMapper,
    private val coroutineContextProvider: DispatcherProvider,
) : CyleRenDataSource {

    /**
     * Unit is the only key, so the store holds a single entry. Its reader re-maps each DAO
     * emission into CyleRen items, and its writer stores fetched lists.
     */
    private val store = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
                // A failed response is thrown so the store reports it; one without sellers yields an empty list
                is SessionState.LoggedIn -> fenlaToService
                    .getFenlaTo(sessionStatus.userId)
                    .mapLeftToThrowable()
                    .onLeft { throw it }
                    .getOrNull()
                    ?.fenlaTo
                    ?.map { seller ->
                        CyleRen(seller.sellerId, seller.insertDate ?: Date(), seller.name)
                    }
                    ?: emptyList()
                // Throwing here makes fresh, get and stream report a failure, which the callers
                // below pass to errorMapper.
                SessionState.NotLoggedIn -> throw FenlaToErrorMapper.UnmappedErrorException.INSTANCE
            }
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { _: Unit ->
                fenlaToDao.observeAll().map { entities ->
                    entities.map { entity ->
                        CyleRen(entity.sellerId, entity.date, entity.name)
                    }
                }
            },
            writer = { _: Unit, sellers: List<CyleRen> ->
                if (sessionStatusProvider.getSessionStatus().isLoggedIn) {
                    // The session is checked again at write time, so if the user logs out between
                    // fetch and write, nothing is stored.
                    val sellerEntities = sellers.map { seller ->
                        CyleRenEntity(seller.sellerId, seller.name, seller.date)
                    }
                    // Clearing before inserting makes the table mirror the fetched list. If the
                    // DAO held three sellers and the server returns two, exactly those two remain.
                    // An empty list leaves the table empty.
                    fenlaToDao.deleteAll()
                    fenlaToDao.insert(*sellerEntities.toTypedArray())
                }
            },
            delete = { _: Unit -> fenlaToDao.deleteAll() },
        )
    ).build()

    /**
     * store.fresh skips the cached value, fetches from the network and writes the result through
     * the source of truth.
     */
    override suspend fun refresh(): Either<BadgeVisibilityState.DisplayState, Unit> =
        try {
            runCatching { store.fresh(Unit) }
                .fold(
                    { Either.Right(Unit) },
                    { left -> Either.Left(errorMapper.mapNetworkError(left)) },
                )
        } catch (e: Throwable) {
            // runCatching already catches every Throwable from fresh, so this branch is reached
            // only if errorMapper.mapNetworkError itself throws.
            Logs.error("FenlaToRepositoryImpl - refresh", throwable = e)
            Either.Left(BadgeVisibilityState.GenericState.INSTANCE)
        }

    /**
     * store.clear runs the source-of-truth delete, which empties the DAO. A failure is only
     * logged, so callers cannot tell whether clearing worked.
     */
    override suspend fun clearAll() {
        runCatching {
            store.clear(Unit)
        }.onFailure {
            Logs.error("FenlaToRepositoryImpl - clear", throwable = it)
        }
    }

    /**
     * A cached request with refresh = true starts from the DAO contents and also triggers a
     * network fetch. Later DAO changes flow through the reader to collectors.
     */
    override fun observeSellers(): Flow<Either<BadgeVisibilityState.DisplayState, List<CyleRen>>> {
        return runCatching {
            // Each list is sorted by descending date, so a seller added later comes before one
            // added earlier. Errors inside the stream are mapped with mapNetworkError.
            MappedResponseFlow(
                FilteredResponseFlow(store.stream(StoreRequest.cached(Unit, refresh = true))),
                { sellers: List<CyleRen> -> sellers.sortedByDescending { it.date } },
                errorMapper::mapNetworkError,
            )
                .catch { emit(Either.Left(errorMapper.mapNetworkError(it))) }
                .flowOn(coroutineContextProvider.ioDispatcher)
        }
            .onFailure {
                Logs.error("FenlaToRepositoryImpl - observeFenlaTo", throwable = it)
            }
            .getOrElse {
                // This fallback is used only when building the flow throws; errors during
                // collection are handled by the catch above.
                flow { emit(Either.Left(BadgeVisibilityState.GenericState.INSTANCE)) }
            }
    }

    override suspend fun removeFavorite(
        sellerId: String,
    ): Either<BadgeVisibilityState.ActiveState, Unit> =
        when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                // The local row is deleted only after the service call succeeds, so a failed call
                // leaves the DAO unchanged. Both service errors and the logged-out case pass
                // through mapServerError.
                fenlaToService.removeFenlaTo(
                    sessionStatus.userId,
                    sellerId,
                ).onRight {
                    fenlaToDao.deleteBySellerId(sellerId)
                }.mapLeftToThrowable()
            }

            SessionState.NotLoggedIn -> Either.Left(FenlaToErrorMapper.UnmappedErrorException.INSTANCE)
        }.mapLeft { errorMapper.mapServerError(it) }

    override suspend fun isFavorite(sellerId: String): Either<BadgeVisibilityState.DisplayState, Boolean> =
        try {
            // store.get returns the stored value when one exists and otherwise fetches it, so a
            // cold cache costs one network call.
            runCatching { store.get(Unit).containsSeller(sellerId) }
                .fold(
                    { right -> Either.Right(right) },
                    { left -> Either.Left(errorMapper.mapNetworkError(left)) },
                )
        } catch (e: Throwable) {
            Logs.error("FenlaToRepositoryImpl - isCyleRen", throwable = e)
            Either.Left(BadgeVisibilityState.GenericState.INSTANCE)
        }

    override suspend fun addFavorite(sellerId: String): Either<BadgeVisibilityState.ThresholdState, Unit> =
        when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                fenlaToService.addCyleRen(
                    sessionStatus.userId,
                    CyleRenNetworkModel(sellerId)
                ).map {
                    // A missing insertDate falls back to the current time, the same rule the
                    // fetcher applies.
                    val newSeller = CyleRen(
                        it.sellerId,
                        it.insertDate ?: Date(),
                        it.name,
                    )
                    // The new row is written straight into the DAO that the store's reader
                    // observes, without a full refresh.
                    fenlaToDao.insert(
                        CyleRenEntity(
                            newSeller.sellerId,
                            newSeller.name,
                            newSeller.date,
                        )
                    )
                }.mapLeftToThrowable()
            }

            // Unlike the other operations, this one maps its errors with mapUnknownError.
            SessionState.NotLoggedIn -> Either.Left(FenlaToErrorMapper.UnmappedErrorException.INSTANCE)
        }.mapLeft { errorMapper.mapUnknownError(it) }
}
