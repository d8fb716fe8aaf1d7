/*
 * Extends h with a size function for resources of type c, passes items given to e to an optional
 * listener, and reacts to Android memory-trim levels.
 */
package cache2;

import M0.h;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.l_2;

import cachestrategy.c;

public final class LruResourceCache extends h {
   private l_2 listener;

   public LruResourceCache(long maxSize) {
      super(maxSize);
   }

   @Override
   protected final void e(@NonNull Object key, @Nullable Object item) {
      // Items must be c or null; the listener sees only non-null items, and nothing happens before
      // setListener is called.
      c resource = (c)item;
      l_2 currentListener = this.listener;
      if (currentListener != null && resource != null) {
         currentListener.g(resource);
      }

   }

   @Override
   protected final int d(@Nullable Object item) {
      c resource = (c)item;
      int size;
      if (resource == null) {
         size = 1;
      } else {
         size = resource.getSize();
      }

      return size;
   }

   public final void setListener(@NonNull l_2 listener) {
      this.listener = listener;
   }

   // Clears everything on background trim levels and halves the cache on UI-hidden or critical ones.
   public final void trimMemory(int level) {
      // Level 40 or more calls a(); 20 to 39 or exactly 15 passes half of c() to i, e.g. c() of
      // 1000 gives 500; levels such as 5 or 10 do nothing.
      long size = 2L;
      if (level >= 40) {
         this.a();
      } else {
         if (level >= 20 || level == 15) {
            size = this.c() / size;
            this.i(size);
         }

      }
   }
}
