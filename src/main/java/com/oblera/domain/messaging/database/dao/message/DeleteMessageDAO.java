/*
 * Deletes one message by id through the single database handler and reports whether anything was
 * removed.
 */
package com.oblera.domain.messaging.database.dao.message;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteMessageDAO {

  public static DeleteMessageDAO create(final SingleDatabaseHandler singleDatabaseHandler) {
    return new AutoValue_DeleteMessageDAO(singleDatabaseHandler);
  }

  abstract SingleDatabaseHandler singleDatabaseHandler();

  public Single<Optional<Boolean>> execute(long messageId) {
    // Unlike a deferred call, executeMessage is invoked as soon as execute runs.
    return singleDatabaseHandler()
        .executeMessage(
            dao -> {
              int rowsAffected = dao.deleteMessage(messageId);
              // An unknown id deletes 0 rows and yields false. The handler wraps the boolean into
              // the Optional.
              return rowsAffected > 0;
            });
  }
}
