package com.velvefen.area.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.apis.Api;
import com.velvefen.area.network.exception.NetErrorException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app server. Every request carries the saved token in the header
 * "token", and every answer is the envelope {code, msg, data}: code 200 hands "data" to the
 * Observable, any other code fails it with NetErrorException(code, msg, raw body).
 */
public class RetrofitWrap {

    /** The envelope code of a successful request. */
    static final int SUCCESS = 200;

    private static volatile RetrofitWrap instance;

    private final Api api;

    private RetrofitWrap() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(RetrofitWrap::addToken)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(VelvefenApplication.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(Api.class);
    }

    public static RetrofitWrap getInstance() {
        if (instance == null) {
            synchronized (RetrofitWrap.class) {
                if (instance == null) {
                    instance = new RetrofitWrap();
                }
            }
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    /**
     * The token is read for each request, so a login or logout takes effect at once; no header is
     * sent while there is none.
     */
    private static Response addToken(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = GlobalVariables.INSTANCE.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }

    /**
     * fastjson conversion of the envelope's "data" into the type the Api method declares.
     */
    static final class EnvelopeConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> unwrap(body.string(), type);
        }
    }

    /**
     * Unwraps one response body: the data of a code 200, or a thrown NetErrorException.
     */
    static Object unwrap(String body, Type type) {
        JSONObject envelope = JSON.parseObject(body);
        if (envelope == null) {
            throw new NetErrorException(-1, "数据解析错误", body);
        }
        int code = envelope.getIntValue("code");
        if (code != SUCCESS) {
            throw new NetErrorException(code, envelope.getString("msg"), body);
        }
        return convertData(envelope.get("data"), type);
    }

    /**
     * A {@code List<EmptyData>} only signals success, so it is an empty list whatever the data.
     * A missing or empty data ({}, [], "") becomes the empty value of the wanted type, since an
     * Observable cannot emit null and servers send {} and [] for each other.
     */
    private static Object convertData(Object data, Type type) {
        Class<?> raw = rawClass(type);
        if (raw == String.class) {
            if (data == null) {
                return "";
            }
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        boolean list = List.class.isAssignableFrom(raw);
        if (list && type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] == EmptyData.class) {
            return new ArrayList<EmptyData>();
        }
        if (isEmpty(data)) {
            if (raw == JSONArray.class) {
                return new JSONArray();
            }
            if (list) {
                return new ArrayList<>();
            }
            if (raw == JSONObject.class) {
                return new JSONObject();
            }
            return JSON.parseObject("{}", type);
        }
        if (raw == JSONObject.class && data instanceof JSONObject
                || raw == JSONArray.class && data instanceof JSONArray) {
            return data;
        }
        return JSON.parseObject(JSON.toJSONString(data), type);
    }

    private static boolean isEmpty(Object data) {
        return data == null
                || "".equals(data)
                || data instanceof Collection && ((Collection<?>) data).isEmpty()
                || data instanceof Map && ((Map<?, ?>) data).isEmpty();
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
