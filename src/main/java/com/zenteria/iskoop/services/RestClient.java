package com.zenteria.iskoop.services;

import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the REST service. Every call carries HTTP Basic auth of the given
 * credentials.
 */
public class RestClient {

    /**
     * The service domain that Iskoop names. The system property iskoop.service.url points the
     * client elsewhere, e.g. at a test server on this machine.
     */
    private static final String SERVICE_DOMAIN = "https://portal.sample-coop.example:443/";

    public static Retrofit getClient(String username, String password) {
        final String authorization = Credentials.basic(username, password, StandardCharsets.UTF_8);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", authorization).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("iskoop.service.url", SERVICE_DOMAIN))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
