/*
 * Keeps an ordered list of class-to-loader pairs and finds a loader for a requested class.
 * Registration appends and lookup scans in insertion order, both under the instance lock, so the
 * earliest matching entry wins and later duplicates never replace it.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public final class LoaderRegistry {
   private final List<Entry<?>> entries = new ArrayList<>();

   static final class Entry<T> {
      final Class<T> clazz;
      final Loader<T> loader;

      Entry(Class<T> clazz, Loader<T> loader) {
         this.clazz = clazz;
         this.loader = loader;
      }
   }

   public final <Z> void register(Class<Z> clazz, Loader<Z> loader) {
      synchronized(this) {
         this.entries.add(new Entry<>(clazz, loader));
      }
   }

   // Returns the loader of the first entry whose class is assignable from the given one.
   public final <Z> Loader<Z> findLoader(Class<Z> clazz) {
      synchronized(this) {
         int size = this.entries.size();

         for(int i = 0; i < size; ++i) {
            LoaderRegistry.Entry entry = this.entries.get(i);
            // If Object was registered before String, a lookup for String.class returns the Object
            // loader.
            if (entry.clazz.isAssignableFrom(clazz)) {
               Loader loader = entry.loader;
               return loader;
            }
         }

         // Null means no registered class matches, so callers must check for it.
         return null;
      }
   }
}
