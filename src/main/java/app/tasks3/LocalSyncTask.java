/*
 * Runnable that publishes locally loaded shortcut categories, falling back to
 * loadFallbackCategories only when the first load returns an empty list, and always calling
 * publish with the flag false.
 */
package app.tasks3;

import android.content.Context;

import app.holder.AppHolder;

import java.util.ArrayList;

public final class LocalSyncTask implements Runnable {

    @Override
    public void run() {
        Context context = AppHolder.getContext();
        ArrayList<String> cached = AcceptedCategoriesLoader.loadCategories(
                context, ShortcutPublisher.getIds());

        // If the fallback is also empty, the empty list is still published.
        ArrayList<String> ids = cached.isEmpty()
                ? AcceptedCategoriesLoader.loadFallbackCategories(context, ShortcutPublisher.getIds())
                : cached;

        ShortcutPublisher.publish(ShortcutPublisher.INSTANCE, context, ids, false);
    }
}
