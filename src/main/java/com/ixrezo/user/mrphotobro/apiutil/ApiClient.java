/*
 * Creates the APIInterface implementation from RetrofitClient's Retrofit instance.
 */
package com.ixrezo.user.mrphotobro.apiutil;

public class ApiClient {

    public static APIInterface getService(){
        return RetrofitClient.getRetrofit().create(APIInterface.class);
    }
}
