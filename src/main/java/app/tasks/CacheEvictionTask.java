/*
 * Runs one cleanup pass for a cached file, choosing between deleting the file outright and handing
 * it to the store's own eviction.
 */
package app.tasks;

import java.io.File;

public final class CacheEvictionTask {

  final long threshold;
  final CacheStore cache;
  final File file;
  final String key;
  CacheEvictionTask(long threshold, CacheStore cache, File file, String key) {
    this.threshold = threshold;
    this.cache = cache;
    this.file = file;
    this.key = key;
  }

  public final void runCleanup() {
    CacheStore cache = this.cache;
    long currentSize = CacheStore.sizeOf(cache).get();
    long limit = this.threshold;
    File evictedFile = this.file;
    // The comparison is strict: with threshold 100, a size of 150 deletes the file, but a size of
    // exactly 100 still goes through evict.
    if (limit < currentSize) {
      evictedFile.delete();
      return;
    }
    CacheStore.evict(cache, this.key, evictedFile);
  }
}
