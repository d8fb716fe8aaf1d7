/*
 * Wraps SeenAdDao.DefaultImpls.insertSeenAd as a suspending function value, so
 * SeenAdDaoImpl.insertSeenAd can run it through withTransaction and that whole default body
 * becomes one Room transaction.
 */
package it.subito.lastseenads.impl.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertAndTrimBlock implements Function1<Continuation<? super Unit>, Object> {
    public final SeenAdDaoImpl $dao;
    public final SeenAdEntity $seenAd;
    public final String $userId;

    public InsertAndTrimBlock(SeenAdDaoImpl dao, SeenAdEntity seenAd, String userId) {
        this.$dao = dao;
        this.$seenAd = seenAd;
        this.$userId = userId;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // Returns Unit or a coroutine suspension marker.
        return SeenAdDao.DefaultImpls.insertSeenAd(this.$dao, this.$seenAd, this.$userId, continuation);
    }
}
