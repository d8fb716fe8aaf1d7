package app.deeplink;

import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a <code>TaskStackBuilder</code> from intents.
 */
public interface DeepLinkStackFactory {

    /**
     * Creates a <code>TaskStackBuilder</code> from the given intent and list of intents.
     */
    @NotNull
    public TaskStackBuilder createTaskStack(@NotNull Intent destination,
                                            @NotNull List<? extends Intent> deepLinkHistory);

}
