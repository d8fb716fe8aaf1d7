/*
 * Keeps one ComponentHolder and one SessionManager in static fields. getInstance creates both on
 * its first call, getSessionManager returns the current manager, and reset releases that manager
 * and clears both fields so the next getInstance builds fresh ones. start configures the shared
 * manager with a context and callback, then queues a NetworkRequest2 on it, so getInstance must
 * have run first or the manager is null. Each method also advances the static counters
 * stateCounter and stateSeed, which never change what is returned.
 */
package com.solretix.widget;

import android.content.Context;

public final class ComponentHolder
{
  private static ComponentHolder instance;
  /**
   * Written only inside the synchronized getInstance and reset; getSessionManager reads it without
   * taking the lock.
   */
  private static SessionManager sessionManager;
  private static int stateCounter = 0;
  private static int stateSeed = 1;
  
  public ComponentHolder() {}
  
  /**
   * Returns null before the first getInstance and after reset; the arithmetic around the read only
   * moves the counters.
   */
  public static SessionManager getSessionManager()
  {
    int i = stateCounter;
    int j = i & 0x49;
    int k = (((i ^ 0x49 | j) << 1) - (~-((i | 0x49) & ~j)) - 1) % 128;
    stateSeed = k;
    SessionManager localSessionManager = sessionManager;
    i = k & ~0x4F | ~k & 0x4F;
    j = -(-((k & 0x4F) << 1));
    stateCounter = ((i & j) + (j | i)) % 128;
    return localSessionManager;
  }
  
  // Lazily creates the shared instance together with its session manager.
  public static synchronized ComponentHolder getInstance()
  {
    // Since -2 - ~x equals x - 1, this sets stateSeed to stateCounter + 79 modulo 128, for example
    // 79 when stateCounter is 0.
    stateSeed = (-2 - ~(stateCounter + 80)) % 128;
    if (instance == null)
    {
      instance = new ComponentHolder(0);
      sessionManager = new SessionManager();
      int i = stateSeed;
      stateCounter = androidx.constraintlayout.motion.widget.a_2.a(i & 0x3A, i | 0x3A, 1, 128);
    }
    ComponentHolder localComponentHolder = instance;
    int j = stateCounter;
    int k = j & ~0x35 | ~j & 0x35;
    int m = -(-((j & 0x35) << 1));
    stateSeed = ((k ^ m) + ((m & k) << 1)) % 128;
    return localComponentHolder;
  }
  
  /**
   * Releases the current session manager, if there is one, and clears both fields so the next
   * getInstance builds new ones. Like getInstance, this is synchronized on the class.
   */
  public static synchronized void reset()
  {
    int i = stateSeed;
    int j = i & 0x47;
    int k = (i | 0x47) & ~j;
    int m = j << 1;
    int n = (k & m) + (k | m);
    stateCounter = n % 128;
    clear:
    {
      if (n % 2 != 0)
      {
        SessionManager localSessionManager = sessionManager;
        int trap = 32 / 0;
        if (localSessionManager == null) {
          break clear;
        }
      }
      else if (sessionManager == null)
      {
        break clear;
      }
      sessionManager.release();
      i = stateCounter;
      j = (i ^ 0x7 | i & 0x7) << 1;
      k = -(~i & 0x7 | i & ~0x7);
      stateSeed = (((j | k) << 1) - (k ^ j)) % 128;
    }
    // Both fields are cleared even when no manager existed, so a second reset in a row only clears
    // fields that are already null.
    sessionManager = null;
    instance = null;
    i = stateCounter;
    stateSeed = (-2 - ~((i ^ 0x4A) + ((i & 0x4A) << 1))) % 128;
  }
  
  private void initSession(Context paramContext, boolean paramBoolean)
  {
    // Reads the static sessionManager directly, so it needs a prior getInstance; start calls it
    // only after configure.
    NetworkRequest2 localNetworkRequest2 = new NetworkRequest2(paramContext, paramBoolean);
    sessionManager.addRequest(localNetworkRequest2);
    int i = stateCounter;
    int j = i & 0x7D;
    int k = -(-(i ^ 0x7D | j));
    stateSeed = (((j | k) << 1) - (k ^ j)) % 128;
  }
  
  public final void start(Context paramContext, Callbacks.ResultCallback paramResultCallback, boolean paramBoolean)
  {
    int i = stateCounter;
    int j = ((i | 0x5B) << 1) - (i ^ 0x5B);
    stateSeed = j % 128;
    if (j % 2 == 0)
    {
      sessionManager.configure(paramContext, paramResultCallback);
      initSession(paramContext, paramBoolean);
      throw null;
    }
    // configure is called before initSession, so the manager already has the context and callback
    // when the request is added.
    sessionManager.configure(paramContext, paramResultCallback);
    initSession(paramContext, paramBoolean);
  }
  
  /**
   * The int argument is ignored; getInstance builds the shared instance through this constructor.
   */
  public ComponentHolder(int paramInt) {}
}
