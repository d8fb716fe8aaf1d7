/*
 * Builds a new TextSearchHistoryDatabase on each get() call. It takes a TextSearchDao from one
 * provider and a DispatcherProvider from the other and passes both to the constructor; nothing is
 * cached.
 */
package it.subito.database.search.text;

import app.home.advbottom.AdvBottomProvider;
import it.subito.thread.api.DispatcherProvider;

public final class TextSearchDaoFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider daoProvider;
    private final AdvBottomProvider threadApiProvider;

    public TextSearchDaoFactory(dagger.internal.Provider provider3, AdvBottomProvider advBottomProvider) {
        this.daoProvider = provider3;
        this.threadApiProvider = advBottomProvider;
    }

    @Override
    public final Object get() {
        TextSearchDao dao = (TextSearchDao) daoProvider.get();
        // The threadApiProvider field is typed AdvBottomProvider, but its result is cast to
        // DispatcherProvider, so any other result type throws ClassCastException here.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadApiProvider.get();
        return new TextSearchHistoryDatabase(dao, dispatcherProvider);
    }
}
