package it.subito.fenlato.impl

import app.fenlaTo.data.CyleRenDao
import app.fenlaTo.data.CyleRenEntity
import app.logging.Logs
import app.core.Either
import arrow.core.left
import arrow.core.right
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
import badge.CyleRenDataSource
import it.subito.fenlato.api.FenlaToError
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import session.SessionState
import session.credentials.SessionStatusProvider
import session.isLoggedIn
import java.util.Date

internal class FenlaToRepositoryImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val fenlaToService: FenlaToService,
    private val fenlaToDao: CyleRenDao,
    private val errorMapper: FenlaToErrorMapper,
    private val coroutineContextProvider: DispatcherProvider,
) : CyleRenDataSource {

    /**
     * Keyed by Unit, so the store holds one list for the current session.
     */
    private val store = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
                // A failed response or one without sellers yields an empty list
                is SessionState.LoggedIn -> fenlaToService
                    .getFenlaTo(sessionStatus.userId)
                    .getOrNull()
                    ?.sellers
                    ?.map { seller ->
                        CyleRen(seller.sellerId, seller.name, seller.insertDate ?: Date())
                    }
                    ?: emptyList()
                // Throwing makes the store report an error instead of writing or emitting an empty
                // list for a signed-out user.
                SessionState.NotLoggedIn -> throw FenlaToErrorMapper.UnmappedErrorException
            }
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { _: Unit ->
                fenlaToDao.observeAll().map { entities ->
                    entities.map { entity ->
                        CyleRen(entity.sellerId, entity.name, entity.date)
                    }
                }
            },
            writer = { _: Unit, sellers: List<CyleRen> ->
                if (sessionStatusProvider.getSessionStatus().isLoggedIn) {
                    // Writes only while logged in, so a fetch that completes after logout does not
                    // refill the table that clear() emptied.
                    val sellerEntities = sellers.map { seller ->
                        CyleRenEntity(seller.sellerId, seller.name, seller.date)
                    }
                    fenlaToDao.insert(*sellerEntities.toTypedArray())
                }
            },
            delete = { _: Unit -> fenlaToDao.deleteAll() },
        )
    ).build()

    override suspend fun refresh(): Either<FenlaToError.List, Unit> =
        try {
            // fresh skips the cache and always runs the fetcher; its result is dropped, so only
            // success or failure is returned.
            Either.catch { store.fresh(Unit) }
                .fold(
                    { left -> errorMapper.mapList(left).left() },
                    { right -> right.right() },
                )
                .map { }
        } catch (e: Throwable) {
            // Anything escaping Either.catch, including failures inside errorMapper, is logged and
            // reported as GenericState.
            Logs.error("FenlaToRepositoryImpl - refresh", e)
            FenlaToError.GenericState.left()
        }

    override suspend fun clear() {
        runCatching {
            // Empties both the store's memory cache and the table through the delete callback;
            // failures are only logged.
            store.clear(Unit)
        }.onFailure {
            Logs.error("FenlaToRepositoryImpl - clear", it)
        }
    }

    override fun observeFenlaTo(): Flow<Either<FenlaToError.List, List<CyleRen>>> {
        // runCatching covers only building the flow; failures during collection are turned into
        // error items by catch below.
        return runCatching {
            // Emits the cached sellers first, then fetches and emits the server list; each success
            // is sorted newest first by date.
            store.stream(StoreRequest.cached(Unit, refresh = true))
                .filterSuccess()
                .mapResponse(
                    { sellers -> sellers.sortedByDescending { it.date } },
                    errorMapper::mapList,
                )
                .catch { emit(errorMapper.mapList(it).left()) }
                .flowOn(coroutineContextProvider.ioDispatcher)
        }
            .onFailure {
                Logs.error("FenlaToRepositoryImpl - observeFenlaTo", it)
            }
            .getOrElse {
                // Fallback flow emitting a single GenericState error.
                flow { emit(FenlaToError.GenericState.left()) }
            }
    }

    override suspend fun removeCyleRen(
        sellerId: String,
    ): Either<FenlaToError.ActiveState, Unit> =
        when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                fenlaToService.removeFenlaTo(
                    sessionStatus.userId,
                    sellerId,
                ).onRight {
                    // The local row is removed only after the server confirms the removal.
                    fenlaToDao.deleteBySellerId(sellerId)
                }.mapLeftToThrowable()
            }

            // Signed-out calls go through the same mapping as server failures.
            SessionState.NotLoggedIn -> FenlaToErrorMapper.UnmappedErrorException
                .left()
        }.fold(
            { errorMapper.mapServerError(it).left() },
            { it.right() },
        )

    override suspend fun isCyleRen(sellerId: String): Either<FenlaToError.List, Boolean> =
        try {
            // get serves the stored list when one exists and fetches only otherwise.
            Either.catch { CyleRenMatcher.containsSeller(sellerId, store.get(Unit)) }
                .fold(
                    { left -> errorMapper.mapList(left).left() },
                    { right -> right.right() },
                )
        } catch (e: Throwable) {
            Logs.error("FenlaToRepositoryImpl - isCyleRen", e)
            FenlaToError.GenericState.left()
        }

    override suspend fun addCyleRen(sellerId: String): Either<FenlaToError.ThresholdState, Unit> =
        when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                fenlaToService.addCyleRen(
                    sessionStatus.userId,
                    CyleRenNetworkModel(sellerId)
                ).map {
                    // A missing insertDate becomes the current time, so the newest-first sort
                    // still has a date to use.
                    val newSeller = CyleRen(
                        it.sellerId,
                        it.name,
                        it.insertDate ?: Date(),
                    )
                    fenlaToDao.insert(
                        CyleRenEntity(
                            newSeller.sellerId,
                            newSeller.name,
                            newSeller.date,
                        )
                    )
                }.mapLeftToThrowable()
            }

            SessionState.NotLoggedIn -> FenlaToErrorMapper.UnmappedErrorException.left()
        }.fold(
            { errorMapper.mapUnknownError(it).left() },
            { it.right() },
        )
}
