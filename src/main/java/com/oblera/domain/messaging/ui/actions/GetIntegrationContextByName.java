package com.oblera.domain.messaging.ui.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.model.IntegrationContext;

import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\b\u00a8\u0006\t", d2 = {"Lcom/oblera/domain/messaging/ui/actions/GetIntegrationContextByName;", "", "()V", "execute", "Lcom/oblera/domain/messaging/model/IntegrationContext;", "integrationName", "", "integrationContextList", "", "messagingui_release"})
public final class GetIntegrationContextByName {

    public final IntegrationContext execute(String integrationName,
                                            List<IntegrationContext> integrationContextList) {
        Intrinsics.checkParameterIsNotNull(integrationName, "integrationName");
        Intrinsics.checkParameterIsNotNull(integrationContextList, "integrationContextList");
        Iterator iterator = ((Iterable) integrationContextList).iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();

            // The list may hold null entries
            String name = element != null ? ((IntegrationContext) element).getIntegrationName() : null;

            if (Intrinsics.areEqual((Object) name, (Object) integrationName)) {
                return (IntegrationContext) element;
            }
        }

        return null;
    }
}
