/*
 * Routes block, unblock and block-status calls for a user and partner pair through a list holding
 * a database source and an API client, using one MessagingRepositoryPattern. Each query method
 * hands executeQuery the source list, a callback that runs the matching source call with the
 * captured ids, and a callback that passes a result to a source's populate. The same fixed list
 * drives closeSession and populateUser, which visit each source in list order.
 */
package com.oblera.domain.messaging.repositories.repository;

import kotlin.collections.CollectionsKt;

import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.repositories.source.blocking.BlockApiClient;
import com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource;
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Observable;

import java.util.List;

@Mockable
public class BlockRepository implements CloseSession {

    /**
     * Created by the constructor, so each repository has its own instance, shared by all three
     * query methods.
     */
    private final MessagingRepositoryPattern repositoryPattern;
    /**
     * Holds the database source first and then the API client; executeQuery and both loops see the
     * sources in that order.
     */
    private final List<BlockDataSource> dataSources;

    private BlockRepository(List<BlockDataSource> dataSources) {
        this.dataSources = dataSources;
        repositoryPattern = new MessagingRepositoryPattern();
    }

    public BlockRepository(DatabaseDataSource databaseDataSource, BlockApiClient blockApiClient) {
        // Both arguments are cast to BlockDataSource, so each must implement it or construction
        // throws ClassCastException.
        this(CollectionsKt.b(new BlockDataSource[]{(BlockDataSource) databaseDataSource, (BlockDataSource) blockApiClient}));
    }

    public Observable<BlockUserDTO> blockUser(final String userId, final String partnerId) {
        // Which sources are queried, in what order, and which receive populate is decided by
        // executeQuery; this method only supplies the two callbacks.
        return repositoryPattern.executeQuery(dataSources,
                new MessagingRepositoryPattern.QueryExecutor<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public Observable<BlockUserDTO> query(BlockDataSource dataSource) {
                        return dataSource.blockUser(userId, partnerId);
                    }
                },
                new MessagingRepositoryPattern.QueryPopulator<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public void populate(BlockDataSource dataSource, BlockUserDTO blockUserDTO) {
                        // Forwards the query result unchanged to the source that executeQuery
                        // passes in; unblockUser and isUserBlocked use the same populator.
                        dataSource.populate(blockUserDTO);
                    }
                });
    }

    public Observable<BlockUserDTO> unblockUser(final String userId, final String partnerId) {
        return repositoryPattern.executeQuery(dataSources,
                new MessagingRepositoryPattern.QueryExecutor<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public Observable<BlockUserDTO> query(BlockDataSource dataSource) {
                        return dataSource.unblockUser(userId, partnerId);
                    }
                },
                new MessagingRepositoryPattern.QueryPopulator<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public void populate(BlockDataSource dataSource, BlockUserDTO blockUserDTO) {
                        dataSource.populate(blockUserDTO);
                    }
                });

    }

    public Observable<BlockUserDTO> isUserBlocked(final String userId, final String partnerId) {
        return repositoryPattern.executeQuery(dataSources,
                new MessagingRepositoryPattern.QueryExecutor<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public Observable<BlockUserDTO> query(BlockDataSource dataSource) {
                        return dataSource.isUserBlocked(userId, partnerId);
                    }
                },
                new MessagingRepositoryPattern.QueryPopulator<BlockDataSource, BlockUserDTO>() {
                    @Override
                    public void populate(BlockDataSource dataSource, BlockUserDTO blockUserDTO) {
                        dataSource.populate(blockUserDTO);
                    }
                });
    }

    @Override
    public void closeSession() {
        // If one source's closeSession throws, the loop stops and later sources are not closed.
        for (BlockDataSource dataSource : dataSources) {
            dataSource.closeSession();
        }
    }

    public void populateUser(BlockUserDTO blockUserDTO) {
        // Pushes the given DTO into every source, database first, outside any query; here every
        // source is visited rather than leaving the choice to executeQuery.
        for (BlockDataSource dataSource : dataSources) {
            dataSource.populate(blockUserDTO);
        }
    }
}
