/*
 * Holds a private copy of the database file name passed to the builder.
 */
package com.oblera.domain.messaging.database;

public final class MessagingDatabaseOwnerKt {
    private static final String DATABASE_NAME = "messaging_db";
}
