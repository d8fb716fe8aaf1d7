/*
 * Declares two ways to describe ad settings as text: from one AdConfiguration, or from a vertical
 * and a placement plus an ad stack.
 */
package ads4;

import app.ads.banner.AdPlacement;

import ads.vendor.AdvStack;

import it.subito.adv.impl.lira.AdConfiguration;
import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface TextFormatter {
    @NotNull
    String describe(@NotNull AdConfiguration adConfiguration);

    @NotNull
    String describeWithContext(@NotNull Vertical vertical, @NotNull AdPlacement adPlacement, AdvStack advStack);
}
