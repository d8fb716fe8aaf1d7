/*
 * Keeps a single Room messaging database and hands it out through Flowable and Single accessors.
 * The builder is either supplied directly or assembled from the application context. When no
 * database is stored yet, both accessors fall back to one lazily created flowable whose callable
 * builds the database, stores it in the shared field and then sets the created flag. createDbNow
 * subscribes to that path through a supplied transformer so the database can be built before first
 * use.
 */
package com.oblera.domain.messaging.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@Mockable
public class MessagingDatabaseOwner {

    /**
     * Assembles the default builder with the "messaging_db" file name and migrations covering
     * versions 1 through 10; destructive fallback recreates the database when no migration path is
     * found.
     */
    public MessagingDatabaseOwner(Context applicationContext) {
        this(Room.
                databaseBuilder(applicationContext, MessagingDatabase.class, "messaging_db")
                .addMigrations(MessagingDatabaseMigrationsKt.MIGRATION_1_2, MessagingDatabaseMigrationsKt.MIGRATION_2_3, MessagingDatabaseMigrationsKt.MIGRATION_3_4, MessagingDatabaseMigrationsKt.MIGRATION_4_5, MessagingDatabaseMigrationsKt.MIGRATION_5_6, MessagingDatabaseMigrationsKt.MIGRATION_6_7, MessagingDatabaseMigrationsKt.MIGRATION_7_8, MessagingDatabaseMigrationsKt.MIGRATION_8_9, MessagingDatabaseMigrationsKt.MIGRATION_9_10)
                .fallbackToDestructiveMigration()
        );
    }

    /**
     * Stores the builder without building it; building happens only inside the lazy callable.
     */
    public MessagingDatabaseOwner(@NonNull RoomDatabase.Builder<MessagingDatabase> databaseBuilder) {
        this.databaseBuilder = databaseBuilder;
    }

    final RoomDatabase.Builder<MessagingDatabase> databaseBuilder;

    // Builds the database on first subscription; the resulting flowable is created lazily once.
    private final Lazy flowableLazy = kotlin.LazyKt.lazy((Function0<? extends Flowable<MessagingDatabase>>) new Function0<Flowable<MessagingDatabase>>() {
        @Override
        public final Flowable<MessagingDatabase> invoke() {
            return i_2.b((Callable<MessagingDatabase>) new Callable<MessagingDatabase>() {
                @Override
                public final MessagingDatabase call() {
                    // The flag prevents a second build when the callable runs again; it is set
                    // only after the database is stored.
                    if (!isCreated.get()) {
                        setDatabase(databaseBuilder.build());
                        isCreated.set(true);
                    }
                    return getDatabase();
                }
            }).g();
        }
    });

    /**
     * Starts false and is set true only by the lazy callable; calling setDatabase does not change
     * it.
     */
    final AtomicBoolean isCreated = new AtomicBoolean(false);

    public @Nullable MessagingDatabase getDatabase() {
        return database;
    }

    public void setDatabase(@Nullable MessagingDatabase database) {
        this.database = database;
    }

    public boolean isDatabaseCreatedNow() {
        return isCreated.get();
    }

    /**
     * Null until the callable builds the database or setDatabase assigns one; both accessors check
     * it to choose their path.
     */
    private @Nullable MessagingDatabase database;

    public @NonNull
    Single<MessagingDatabase> getDatabaseSingle() {
        MessagingDatabase database = getDatabase();
        // With a stored database the single is derived from it; a null result falls through to the
        // general path below.
        if (database != null) {
            Single<MessagingDatabase> databaseSingle = getDatabaseFlowable().c(database);
            if (databaseSingle != null) {
                return databaseSingle;
            }
        }
        Single<MessagingDatabase> single = getDatabaseFlowable().h();
        return single;
    }

    public @NonNull
    Flowable<MessagingDatabase> getDatabaseFlowable() {
        MessagingDatabase database = getDatabase();
        // A stored database bypasses the lazy flowable unless wrapping it yields null.
        if (database != null) {
            Flowable<MessagingDatabase> databaseFlowable = i_2.a(database);
            if (databaseFlowable != null) {
                return databaseFlowable;
            }
        }
        return getFlowable();
    }

    // Subscribing only triggers the creation; results and errors are ignored.
    public void createDbNow(@NonNull SchedulersTransformer transformer) {
        transformer.execute(getDatabaseFlowable()).a(new io.reactivex.functions.Consumer<MessagingDatabase>() {
            @Override
            public final void accept(MessagingDatabase it) {
            }
        },
        new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
    }
    /**
     * The first read creates the flowable and later reads return the same instance; the cast is
     * needed because the field is a raw Lazy.
     */
    private @NonNull
    Flowable<MessagingDatabase> getFlowable() {
        return (Flowable<MessagingDatabase>)flowableLazy.getValue();
    }
}
