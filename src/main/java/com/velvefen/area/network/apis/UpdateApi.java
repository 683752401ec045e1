/*
 * Calls given full URLs via Url. downloadFile streams the body unbuffered, so callers must close
 * it; checkVersion emits one JSONObject.
 */
package com.velvefen.area.network.apis;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpdateApi {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @GET
    Single<JSONObject> checkVersion(@Url String url);
}
