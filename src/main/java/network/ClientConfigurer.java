/*
 * Finishes an OkHttpClient for one base URL and authenticator by passing the captured
 * RetrofitServiceFactory, URL, authenticator and the incoming client to
 * RetrofitServiceFactory.buildClient. MappedProvider applies it to a lazily supplied client.
 */
package network;

import kotlin.jvm.functions.Function1;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class ClientConfigurer implements Function1 {
    public final Authenticator $authenticator;
    public final String $baseUrl;
    public final RetrofitServiceFactory this$0;

    public ClientConfigurer(RetrofitServiceFactory retrofitServiceFactory, String baseUrl, Authenticator authenticator) {
        this.this$0 = retrofitServiceFactory;
        this.$baseUrl = baseUrl;
        this.$authenticator = authenticator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-OkHttpClient argument fails this cast with ClassCastException.
        OkHttpClient okHttpClient = (OkHttpClient) obj;
        RetrofitServiceFactory retrofitServiceFactory = this.this$0;
        String baseUrl = this.$baseUrl;
        Authenticator authenticator = this.$authenticator;
        return RetrofitServiceFactory.buildClient(retrofitServiceFactory, baseUrl, authenticator, okHttpClient);
    }
}
