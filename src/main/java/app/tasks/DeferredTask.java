/*
 * A Runnable that either runs CacheMaintenance.perform or, for any other kind, removes every key
 * listed in the cache index through ActionSpan.remove.
 */
package app.tasks;

import java.util.HashSet;
import cache.CacheEntry;
import cache.CacheIndex;

public final class DeferredTask implements Runnable {

  public final int kind;

  public DeferredTask(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        CacheMaintenance.perform();
        return;
      default:
        // Keys are copied into a set first, so each distinct key is removed once and remove never
        // runs while the index is being iterated.
        HashSet<String> onDiskKeys = new HashSet();
        for (CacheEntry e : CacheIndex.entries()) {
          onDiskKeys.add(e.key());
        }
        for (String key : onDiskKeys) {
          ActionSpan.remove(key, true);
        }
    }
  }
}
