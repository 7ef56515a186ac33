/*
 * Wraps an OSS client so the app can upload local files to one fixed bucket and read objects back.
 * getInstance lazily builds one shared helper, and its constructor configures the static client
 * with timeouts, a concurrency limit and a retry limit. uploadFile blocks and returns the object's
 * public URL, or null on any error. upLoadMultipleFile returns at once and later reports the URL,
 * or null on failure, to the single registered UploadListener. downLoadFile fetches an object in
 * the background and reads its bytes through to the end without keeping them.
 */
package com.selralia.kd.aliyunoss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.io.InputStream;

public class AliyunOSSUtils {

    private final static int VISIT_URL_EXPIRATION = 3650;
    /**
     * Client shared by all methods. It is assigned in the constructor, so an instance must be
     * built before any upload or download call.
     */
    private static OSS oss;
    private static AliyunOSSUtils mOSSUtils;
    private UploadListener listener;

    /**
     * Double-checked lazy creation. The outer check skips the lock once the helper exists, and the
     * inner check stops two threads that both saw null from building two helpers. Only the context
     * from the first call is used to build the client; later contexts are ignored.
     */
    public static AliyunOSSUtils getInstance(Context context) {
        if (mOSSUtils == null) {
            synchronized (AliyunOSSUtils.class) {
                if (mOSSUtils == null) {
                    mOSSUtils = new AliyunOSSUtils(context);
                }
            }
        }
        return mOSSUtils;
    }

    public AliyunOSSUtils(Context context) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET"
        );

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The endpoint is read from the kd.oss.url system property and falls back to a fixed
        // regional endpoint when that property is unset.
        oss = new OSSClient(context, System.getProperty("kd.oss.url", "http://oss-cn-shenzhen.aliyuncs.com"), credentialProvider, conf);
    }
    /**
     * 同步上传文件
     *
     * @param filename   上传后的文件名
     * @param uploadFilePath   文件真实路径
     * @return 文件url，失败时为null
     */

    public String uploadFile(String filename, String uploadFilePath) {
        // The request names the bucket, the object key (filename as given) and the local path to
        // read the bytes from.
        PutObjectRequest put = new PutObjectRequest("ptaxi-kdyc", filename, uploadFilePath);
        // Progress is only logged as byte counts, for example currentSize 4096 of totalSize 10240.
        // No progress reaches the caller.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        try {

            // putObject blocks until the upload ends or throws, so this method has to run off
            // Android's main thread. An exception from the put or from the URL step is caught
            // below and turned into a null result.
            PutObjectResult putResult = oss.putObject(put);
            Gson json = new Gson();
            Log.d("upload: result=", json.toJson(putResult));
            // The URL is built from the bucket and key only after the put succeeded, so it points
            // at the object just written.
            String url = oss.presignPublicObjectURL("ptaxi-kdyc", filename);
            Log.e("--------------同步上传：", url + "-----------");
            Log.d("PublicObjectURL:", url);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 异步上传文件，完成后通过UploadListener返回文件url
     * @param fileName 上传后的文件名
     */
    public void upLoadMultipleFile(final String fileName, String fileLocalPath) {
        // Uses the same bucket and key scheme as uploadFile, but this method returns right away
        // and the outcome arrives through the callbacks below.
        PutObjectRequest put = new PutObjectRequest("ptaxi-kdyc", fileName, fileLocalPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Both callbacks read the listener field when the upload finishes, not when it starts. A
        // listener set after this call still gets the result, and one replaced in the meantime
        // does not.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                String url = oss.presignPublicObjectURL("ptaxi-kdyc", fileName);  //返回文件url
                Log.e("图片地址--------------", url + "-----------------");
                if (listener!=null){
                    listener.onUpLoadComplete(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Failure is reported as a null URL, so a listener tells success from failure only
                // by checking for null.
                if (listener != null) {
                    listener.onUpLoadComplete(null);
                }
            }

        });

    }
    /**
     * Only one listener is held. A new one replaces the old, and every asynchronous upload still
     * pending reports to the newest.
     */
    public void setUpLoadListener(UploadListener listener){
        this.listener=listener;
    }

    /**
     *
     * @param fileName  已上传的文件名
     */
    public void downLoadFile(final String fileName) {
        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest("ptaxi-kdyc", fileName);
        // 异步获取
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                Log.d("asyncGetObject", "DownloadSuccess");
                Log.d("Content-Length", "" + result.getContentLength());
                //获取文件输入流
                InputStream inputStream = result.getObjectContent();
                // The same 2048-byte buffer is reused for every read. The loop drains the response
                // until read returns -1 at the end of the data.
                byte[] buffer = new byte[2048];
                try {
                    // 读完下载的数据，不做处理
                    while (inputStream.read(buffer) != -1) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response stream whether draining finished or
                    // an IOException cut it short.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Called once per asynchronous upload, with the object's URL on success or null on failure.
     */
    public interface UploadListener{
        void onUpLoadComplete(String picUrl);
    }
}
