package app.cardinal;

import cardinal.models.ChallengeObserver;
import cardinal.models.ConfigParameters;

import messages.MessageListener;

import android.content.Context;

import com.solretix.widget.j_2;
import com.solretix.shared.models.exceptions.InvalidInputException;

/**
 * Manages the initialization and configuration of the Cardinal SDK client while
 * ensuring thread safety.
 *
 * <p>
 * This class implements the Singleton pattern using double-checked locking to
 * guarantee safe lazy initialization across concurrent calls.
 * </p>
 */
public final class CardinalManager {

  private static CardinalManager instance;

  private static final Object lock = new Object();

  private static j_2 cardinal;

  // Double-checked Locking for thread safety
  public static synchronized CardinalManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new CardinalManager();
          // The client is fetched only when the instance is first created, so initialize,
          // setConfig and sendRequest need getInstance() to run first.
          cardinal = j_2.j();
        }
      }
    }
    return instance;
  }

  public static void initialize(
      Context context,
      ConfigParameters configParameters) throws InvalidInputException {
    // This compares the class name with itself, so it is always false.
    boolean nameChanged =
        !CardinalManager.class.getName().equals(CardinalManager.class.getName());

    cardinal.g(
        context,
        configParameters,
        nameChanged);
  }

  public static void setConfig(String configID, MessageListener messageListener) throws InvalidInputException {
    cardinal.h(configID, messageListener);
  }

  public static void sendRequest(String configID, String request, ChallengeObserver observer)
      throws InvalidInputException {
    cardinal.e(configID, request, observer);
  }

  /**
   * This needs a client, so it must follow getInstance(). Afterwards both fields are null until
   * getInstance() runs again.
   */
  public static void reset() {
    cardinal.q();
    instance = null;
    cardinal = null;
  }

}
