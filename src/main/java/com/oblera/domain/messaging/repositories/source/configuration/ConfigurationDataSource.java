package com.oblera.domain.messaging.repositories.source.configuration;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.model.Configuration;

import io.reactivex.Observable;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\u0016\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH&J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u0006H\u0016\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/repositories/source/configuration/ConfigurationDataSource;", "", "clear", "", "getConfiguration", "Lio/reactivex/Observable;", "Lcom/oblera/domain/messaging/model/Configuration;", "userId", "", "populate", "configuration1", "messagingagent_release"})
public interface ConfigurationDataSource {

    @Metadata(mv = {1, 1, 15})
    public static final class DefaultImpls {
        public static void populate(ConfigurationDataSource source, Configuration configuration1) {
            Intrinsics.checkParameterIsNotNull(configuration1, "configuration1");
        }

        public static void clear(ConfigurationDataSource source) {
        }
    }

    Observable<Configuration> getConfiguration(String userId);

    void clear();

    void populate(Configuration configuration);
}
