/*
 * Supplies the constant TosType.BEHAVIOUR through Provider2 from one shared instance.
 */
package app.behaviour;

import app.preconditions.Preconditions2;
import app.address.Provider2;

import app.outcome.TosType;

public final class BehaviourProvider implements Provider2 {
  public static BehaviourProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public final Object get() {
    TosType tosType = TosType.BEHAVIOUR;
    Preconditions2.checkNotNull(tosType);
    return tosType;
  }

  /**
   * This class is loaded only on the first getInstance call, so the shared instance is created
   * lazily and only once.
   */
  private static final class SingletonHolder {
    private static final BehaviourProvider instance = new BehaviourProvider();

    static BehaviourProvider getInstance() {
      return instance;
    }
  }
}
