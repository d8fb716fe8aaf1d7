package com.oblera.domain.messaging.repositories.source.configuration;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.model.ConfigurationMapper;
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

@Metadata(mv = {1, 1, 15}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0016\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/oblera/domain/messaging/repositories/source/configuration/ConfigurationApiClient;", "Lcom/oblera/domain/messaging/repositories/source/configuration/ConfigurationDataSource;", "configurationApiRest", "Lcom/oblera/domain/messaging/repositories/source/configuration/ConfigurationApiRest;", "mapper", "Lcom/oblera/domain/messaging/model/ConfigurationMapper;", "(Lcom/oblera/domain/messaging/repositories/source/configuration/ConfigurationApiRest;Lcom/oblera/domain/messaging/model/ConfigurationMapper;)V", "getConfiguration", "Lio/reactivex/Observable;", "Lcom/oblera/domain/messaging/model/Configuration;", "userId", "", "messagingagent_release"})
public final class ConfigurationApiClient implements ConfigurationDataSource {
    private final ConfigurationApiRest configurationApiRest;
    private final ConfigurationMapper mapper;

    @Override
    public Observable<Configuration> getConfiguration(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Observable<Configuration> map = this.configurationApiRest.getConfiguration(userId).map((Function) this.mapper);
        Intrinsics.checkExpressionValueIsNotNull(map, "configurationApiRest.get\u2026ation(userId).map(mapper)");
        return map;
    }

    @Override
    public void clear() {
        ConfigurationDataSource.DefaultImpls.clear(this);
    }

    @Override
    public void populate(Configuration configuration1) {
        Intrinsics.checkParameterIsNotNull(configuration1, "configuration1");
        ConfigurationDataSource.DefaultImpls.populate(this, configuration1);
    }

    public ConfigurationApiClient(ConfigurationApiRest configurationApiRest, ConfigurationMapper mapper) {
        Intrinsics.checkParameterIsNotNull(configurationApiRest, "configurationApiRest");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        this.configurationApiRest = configurationApiRest;
        this.mapper = mapper;
    }

    // Uses a default mapper when bit 2 of the mask is set.
    public ConfigurationApiClient(ConfigurationApiRest configurationApiRest, ConfigurationMapper configurationMapper, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(configurationApiRest,
                (i & 2) != 0 ? new ConfigurationMapper(new IntegrationMapper(), (TimeProvider) new SystemTimeProvider())
                : configurationMapper);
    }
}
