/*
 * Holds the database file name and the schema version that MessagingDatabase uses.
 */
@file:JvmName("MessagingDatabaseKt")

package com.fenlelia.messaging.core.common.data.database

const val DATABASE_NAME = "messaging_db"
const val DATABASE_VERSION = 19
