/*
 * Turns API integration results into IntegrationContext objects in two passes: first filtering on
 * isNotCompleted() and a non-null name, then building one context per kept entry. A null input
 * list yields an empty list, not an exception, and input order is kept.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.model.IntegrationAction;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextActionApiResult;
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextApiResult;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps the API integrations, keeping only the pending ones that have a name.
 */
public final class IntegrationContextApiMapper {

    public List<IntegrationContext> apply(final List<? extends IntegrationContextApiResult> apiList) {
        if (apiList != null) {
            List<IntegrationContextApiResult> filteredList = new ArrayList<>();
            for (IntegrationContextApiResult integration : apiList) {
                if (integration.isNotCompleted() && MessagingExtensionsKt.isNotNull(integration.getIntegrationName())) {
                    filteredList.add(integration);
                }
            }
            List<IntegrationContext> mappedList = new ArrayList<>();

            for (IntegrationContextApiResult integration : filteredList) {
                List<IntegrationAction> actions = new ArrayList<>();
                // getActionApiResults must not return null here; an entry with no actions still
                // yields a context with an empty action list.
                if (!integration.getActionApiResults().isEmpty()) {
                    for (IntegrationContextActionApiResult item : integration.getActionApiResults()) {
                        // Each action is tagged with its parent integration's name besides its own
                        // label and link.
                        actions.add(IntegrationAction.create(item.getLabel(), item.getHref(), integration.getIntegrationName()));
                    }
                }
                IntegrationContext context = new IntegrationContext(integration.getIntegrationName(), actions);
                mappedList.add(context);
            }
            return mappedList;
        }
        return CollectionsKt.emptyList();
    }
}
