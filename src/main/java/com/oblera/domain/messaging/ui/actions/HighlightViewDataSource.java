package com.oblera.domain.messaging.ui.actions;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Pair;

import com.oblera.domain.messaging.model.HighlightModel;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.MessagingHighlightProvider;

@Metadata(mv = {1, 1, 15}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u000e\b\u0002\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0006J\u001e\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u000e\u001a\u00020\u0006J\u0006\u0010\u0011\u001a\u00020\u000bJ\u0016\u0010\u0012\u001a\u0012\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0004\u0012\u00020\r\u0018\u00010\u0013J\u0006\u0010\u0014\u001a\u00020\rR\u001a\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lcom/oblera/domain/messaging/ui/actions/HighlightViewDataSource;", "", "messagingHighlightProvider", "Lcom/oblera/domain/messaging/utils/MessagingHighlightProvider;", "highlightTypeViewHashMap", "Landroidx/collection/SparseArrayCompat;", "Landroid/view/View;", "(Lcom/oblera/domain/messaging/utils/MessagingHighlightProvider;Landroidx/collection/SparseArrayCompat;)V", "getHighlightTypeViewHashMap$messagingui_release", "()Landroidx/collection/SparseArrayCompat;", "add", "", "type", "", "view", "integrationName", "", "clearHighlightTypeViewHashMap", "highlightViewStylePair", "Lkotlin/Pair;", "highlightViewType", "messagingui_release"})
public final class HighlightViewDataSource {
    private final MessagingHighlightProvider messagingHighlightProvider;
    private final SparseArrayCompat<View> highlightTypeViewHashMap;

    public HighlightViewDataSource(MessagingHighlightProvider messagingHighlightProvider,
                                   SparseArrayCompat<View> highlightTypeViewHashMap) {
        Intrinsics.checkParameterIsNotNull(messagingHighlightProvider, "messagingHighlightProvider");
        Intrinsics.checkParameterIsNotNull(highlightTypeViewHashMap, "highlightTypeViewHashMap");
        this.messagingHighlightProvider = messagingHighlightProvider;
        this.highlightTypeViewHashMap = highlightTypeViewHashMap;
    }

    // Default-argument constructor: bit 2 of the mask means no map was passed
    public HighlightViewDataSource(MessagingHighlightProvider provider, SparseArrayCompat compat, int mask, DefaultConstructorMarker marker) {
        this(provider, (mask & 2) != 0 ? new SparseArrayCompat() : compat);
    }

    public final SparseArrayCompat<View> getHighlightTypeViewHashMap$messagingui_release() {
        return this.highlightTypeViewHashMap;
    }

    public final void add(int type, String integrationName, View view) {
        Intrinsics.checkParameterIsNotNull(integrationName, "integrationName");
        Intrinsics.checkParameterIsNotNull(view, "view");
        HighlightModel highlightModel = messagingHighlightProvider.getHighlightModel();
        if (highlightModel != null) {

            if ((highlightModel.getHighlightType() == type) && Intrinsics.areEqual((Object) highlightModel.getIntegrationName(), (Object) integrationName)) {
                highlightTypeViewHashMap.put(type, view);
            }
        }
    }

    public final void add(int type, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        HighlightModel highlightModel = messagingHighlightProvider.getHighlightModel();
        if (highlightModel != null) {

            if (highlightModel.getHighlightType() == type) {
                highlightTypeViewHashMap.put(type, view);
            }
        }
    }

    public final Pair<View, Integer> highlightViewStylePair() {
        HighlightModel highlightModel = messagingHighlightProvider.getHighlightModel();
        return highlightModel != null ? new Pair<>(this.highlightTypeViewHashMap.get(highlightModel.getHighlightType()), highlightModel.getStyle()) : null;
    }

    public final int highlightViewType() {
        HighlightModel highlightModel = messagingHighlightProvider.getHighlightModel();
        return MessagingExtensionsKt.isNotNull(highlightModel) ? highlightModel.getHighlightType() : -1;
    }

    public final void clearHighlightTypeViewHashMap() {
        highlightTypeViewHashMap.clear();
    }
}
