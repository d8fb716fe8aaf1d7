/*
 * Runnable that republishes shortcut ids in two passes: it first publishes categories loaded
 * through loadCategories with the flag false, then publishes categories from loadRemoteCategories
 * with the flag true, both filtered against ShortcutPublisher.getIds().
 */
package app.tasks3;

import android.content.Context;

import app.holder.AppHolder;

import java.util.ArrayList;

public final class ContentRefreshTask implements Runnable {

    @Override
    public void run() {
        Context context = AppHolder.getContext();
        ArrayList<String> ids = AcceptedCategoriesLoader.loadCategories(
                context, ShortcutPublisher.getIds());
        ShortcutPublisher.publish(ShortcutPublisher.INSTANCE, context, ids, false);
        // Runs after the first publish, so both calls take effect and the remote result is
        // published last.
        ArrayList<String> remote = AcceptedCategoriesLoader.loadRemoteCategories(
                context, ShortcutPublisher.getIds());
        ShortcutPublisher.publish(ShortcutPublisher.INSTANCE, context, remote, true);
    }
}
