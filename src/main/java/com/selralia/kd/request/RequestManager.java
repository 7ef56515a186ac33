package com.selralia.kd.request;

import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.result.ResultData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求: the calls of the older API. Each one posts its form fields to an Api path on an io
 * thread and hands the reply to the callback on the main thread.
 */
public class RequestManager {

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void post(String path, Map<String, Object> params, final HttpUtils.ResultCallback<ResultData> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder()
                .url(Api.getBaseUrl() + "/" + path)
                .post(form.build())
                .build();
        final Call call = getClient().newCall(request);
        Observable.fromCallable(new Callable<ResultData>() {
            @Override
            public ResultData call() throws Exception {
                try (Response response = call.execute()) {
                    return new ResultData(response.body().string());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData>() {
                    @Override
                    public void onNext(ResultData resultData) {
                        if ("0".equals(resultData.getResult_code())) {
                            callback.onResponse(resultData);
                        } else {
                            callback.onError(resultData);
                        }
                        callback.onResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(call, "网络连接失败");
                        callback.onResult();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param role 0 乘客
     * @param type 0 登录、注册, 1 找回密码, 2 更换手机号
     */
    public static void getCodeSms(String phone, String role, String type, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("role", role);
        params.put("type", type);
        post(Api.SEND_CODE_SMS, params, callback);
    }

    /**
     * 校验短信验证码
     */
    public static void checkSmsCode(String phone, String code, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        post(Api.CHECK_SMS, params, callback);
    }

    /**
     * 登录
     */
    public static void login(String phone, String password, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        post(Api.LOGIN, params, callback);
    }

    /**
     * 注册
     *
     * @param sex 1 男, 0 女
     */
    public static void register(String phone, String password, String nickname, String sex, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("sex", sex);
        post(Api.USER_REGISTER, params, callback);
    }

    /**
     * 重置密码
     */
    public static void resetPwd(String phone, String password, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        post(Api.RESET_PASSWORD, params, callback);
    }
}
