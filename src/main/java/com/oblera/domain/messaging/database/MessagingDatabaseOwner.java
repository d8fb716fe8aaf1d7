package com.oblera.domain.messaging.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import c.f.a.a_2;
import c.h_2;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.utils.Mockable;

import io.a.aa;
import io.a.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@Mockable
public class MessagingDatabaseOwner {

    public MessagingDatabaseOwner(Context applicationContext) {
        // The migrations must chain unbroken from every older schema version up to 10; any missing
        // step makes Room drop and recreate the tables, losing stored data.
        this(Room.
                databaseBuilder(applicationContext, MessagingDatabase.class, "messaging_db")
                .addMigrations(MessagingDatabaseMigrationsKt.MIGRATION_1_2, MessagingDatabaseMigrationsKt.MIGRATION_2_3, MessagingDatabaseMigrationsKt.MIGRATION_3_4, MessagingDatabaseMigrationsKt.MIGRATION_4_5, MessagingDatabaseMigrationsKt.MIGRATION_5_6, MessagingDatabaseMigrationsKt.MIGRATION_6_7, MessagingDatabaseMigrationsKt.MIGRATION_7_8, MessagingDatabaseMigrationsKt.MIGRATION_8_9, MessagingDatabaseMigrationsKt.MIGRATION_9_10)
                .fallbackToDestructiveMigration()
        );
    }

    /**
     * Nothing is built here; the builder is used only on the first subscription to the lazily
     * created source.
     */
    public MessagingDatabaseOwner(@NonNull RoomDatabase.Builder<MessagingDatabase> databaseBuilder) {
        this.databaseBuilder = databaseBuilder;
    }

    final RoomDatabase.Builder<MessagingDatabase> databaseBuilder;

    // Builds the database on first subscription; the resulting flowable is created lazily once.
    private final h_2 flowableLazy = c.i_2.a((a_2<? extends i_2<MessagingDatabase>>) new a_2<i_2<MessagingDatabase>>() {
        @Override
        public final i_2<MessagingDatabase> invoke() {
            return i_2.b((Callable<MessagingDatabase>) new Callable<MessagingDatabase>() {
                @Override
                public final MessagingDatabase call() {
                    if (!isCreated.get()) {
                        // The database is stored before the flag is set, so a thread that reads
                        // isCreated as true also sees a non-null database.
                        setDatabase(databaseBuilder.build());
                        isCreated.set(true);
                    }
                    return getDatabase();
                }
            }).g();
        }
    });

    final AtomicBoolean isCreated = new AtomicBoolean(false);

    /**
     * Null until the first build finishes or setDatabase is called.
     */
    public @Nullable MessagingDatabase getDatabase() {
        return database;
    }

    public void setDatabase(@Nullable MessagingDatabase database) {
        this.database = database;
    }

    /**
     * Only the lazy build path sets this; passing a database to setDatabase does not.
     */
    public boolean isDatabaseCreatedNow() {
        return isCreated.get();
    }

    private @Nullable MessagingDatabase database;

    public @NonNull
    aa<MessagingDatabase> getDatabaseSingle() {
        MessagingDatabase database = getDatabase();
        if (database != null) {
            aa<MessagingDatabase> databaseSingle = getDatabaseFlowable().c(database);
            if (databaseSingle != null) {
                return databaseSingle;
            }
        }
        aa<MessagingDatabase> single = getDatabaseFlowable().h();
        return single;
    }

    public @NonNull
    i_2<MessagingDatabase> getDatabaseFlowable() {
        // Once a database exists, it is wrapped directly instead of going through the lazily
        // created source.
        MessagingDatabase database = getDatabase();
        if (database != null) {
            i_2<MessagingDatabase> databaseFlowable = i_2.a(database);
            if (databaseFlowable != null) {
                return databaseFlowable;
            }
        }
        return getFlowable();
    }

    // Subscribing only triggers the creation; results and errors are ignored.
    public void createDbNow(@NonNull SchedulersTransformer transformer) {
        transformer.execute(getDatabaseFlowable()).a(new io.a.e.g<MessagingDatabase>() {
            @Override
            public final void accept(MessagingDatabase it) {
            }
        },
        new io.a.e.g<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
    }
    private @NonNull
    i_2<MessagingDatabase> getFlowable() {
        // The cast is needed because the lazy holder field is declared without a type argument.
        return (i_2<MessagingDatabase>)flowableLazy.a();
    }
}
