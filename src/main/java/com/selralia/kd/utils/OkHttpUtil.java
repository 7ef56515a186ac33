package com.selralia.kd.utils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain OkHttp requests outside the Retrofit API (file uploads).
 */
public class OkHttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the files (each as a part named "file") and the optional text fields to url as
     * multipart form data; callback gets the reply on OkHttp's thread.
     */
    public static void uploadMultiFile(String url, List<File> files, Map<String, String> params, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }

}
