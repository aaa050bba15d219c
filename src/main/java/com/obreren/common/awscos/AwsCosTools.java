/*
 * Holds one process-wide uploader that is set up in two steps. First, init stores the context and
 * bucket and builds an AWSConfiguration. Then createCosService builds an S3 client from temporary
 * credentials and a TransferUtility over it. The typed upload methods check that both steps ran,
 * then hand off to upload, which posts the file as a multipart request through the Retrofit file
 * API and reports through a CosSingleUploadListener, while uploadCalls tracks requests still in
 * flight.
 */
package com.obreren.common.awscos;

import android.content.Context;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.blankj.utilcode.util.ToastUtils;
import com.obreren.common.data.entity.BaseResponse;
import com.obreren.common.tencentcos.CosCredentialEntity;
import com.obreren.common.tencentcos.CosSingleUploadListener;
import com.obreren.mvi.Settings;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwsCosTools {

    /**
     * Volatile so the double-checked locking in getInstance never hands a partly built object to
     * another thread.
     */
    private static volatile AwsCosTools instance;

    private Context mContext;
    private AmazonS3Client mAmazonS3Client;
    private TransferUtility transferUtility;
    private TransferObserver transferObserver;
    // Uploads sent through the file API and not yet answered, for cancelUpload.
    private final Set<Call<?>> uploadCalls = ConcurrentHashMap.newKeySet();
    //桶
    private String mBucket = "";
    private String mRegion = "";


    /**
     * The outer check skips the lock once the instance exists; the inner one stops two threads
     * that both saw null from each creating one.
     */
    public static AwsCosTools getInstance() {
        if (instance == null) {
            synchronized (AwsCosTools.class) {
                if (instance == null) {
                    instance = new AwsCosTools();
                }
            }
        }
        return instance;
    }

    private AWSConfiguration awsConfiguration;

    /**
     * Must run before createCosService, which builds nothing while awsConfiguration is null. The
     * bucket becomes the Bucket entry of the S3TransferUtility JSON, and a JSONException from put
     * goes to the caller.
     */
    public void init(Context context, String bucket, String region) throws JSONException {
        this.mContext = context;
        this.mBucket = bucket;
        this.mRegion = region;

        JSONObject jsonObject = new JSONObject();
        JSONObject s3TransferUtility = new JSONObject();
        s3TransferUtility.put("Region", Regions.US_EAST_1.getName());
        s3TransferUtility.put("Bucket", mBucket);

        jsonObject.putOpt("S3TransferUtility", s3TransferUtility);
        awsConfiguration = new AWSConfiguration(jsonObject);

    }

    /**
     * Each call builds a new client and TransferUtility, replacing the previous ones. The
     * anonymous credentials call the entity's getters each time the SDK asks, instead of storing
     * the values.
     */
    public void createCosService(final CosCredentialEntity cosCredentialEntity) {
        if (awsConfiguration == null) {
            ToastUtils.showShort("未初始化");
            return;
        }

        AWSSessionCredentials credentialsProvider = new AWSSessionCredentials() {

            @Override
            public String getSessionToken() {
                return cosCredentialEntity.getSessionToken();
            }

            @Override
            public String getAWSAccessKeyId() {
                return cosCredentialEntity.getTmpSecretId();
            }

            @Override
            public String getAWSSecretKey() {
                return cosCredentialEntity.getTmpSecretKey();
            }
        };

        mAmazonS3Client = new AmazonS3Client(credentialsProvider);

        // Sends requests to the S3-compatible host that the cos.endpoint setting names instead of
        // the default endpoint.
        mAmazonS3Client.setEndpoint(Settings.INSTANCE.get("cos.endpoint"));
        // Uses the context from init and the bucket as default, so init must have run first; its
        // non-null value is what the typed upload methods test.
        transferUtility = TransferUtility
                .builder()
                .context(mContext)
                .s3Client(mAmazonS3Client)
                .defaultBucket(mBucket)
                .build();

    }

    /**
     * Without a TransferUtility or configuration, only a toast is shown and the listener is never
     * called. The two sibling methods below differ only in the directory helper they pass.
     */
    public void uploadUserAvatar(String userId, String filePath, String
            uploadId, CosSingleUploadListener listener) {
        if (transferUtility == null || awsConfiguration == null) {
            ToastUtils.showShort("未创建Cos服务");
        } else {
            upload(filePath, AwsCosDirWrap.wrapAvatar(userId), uploadId, listener);
        }
    }

    public void uploadDynamicImage(String userId, String filePath, String
            uploadId, CosSingleUploadListener listener) {
        if (transferUtility == null || awsConfiguration == null) {
            ToastUtils.showShort("未创建Cos服务");
        } else {
            upload(filePath, AwsCosDirWrap.wrapDynamicImage(userId), uploadId, listener);
        }
    }

    public void uploadDynamicVideo(String userId, String filePath, String
            uploadId, CosSingleUploadListener listener) {
        if (transferUtility == null || awsConfiguration == null) {
            ToastUtils.showShort("未创建Cos服务");
        } else {
            upload(filePath, AwsCosDirWrap.wrapDynamicVideo(userId), uploadId, listener);
        }
    }


    /**
     * 上傳到自定義路徑下
     *
     * @param filePath 文件路徑
     * @param dir      目标路径
     */
    public void upload(String filePath, String dir,
                       String uploadId, CosSingleUploadListener listener) {

        // upload does not check the setup and never uses the S3 client; it needs only the file
        // API. The multipart map carries the key as objectKey and a one-element files array.
        File[] files = {new File(filePath)};

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("objectKey", dir);
        paramsMap.put("files", files);

        Map<String, RequestBody> requestBodyMap = RetrofitRequestBodyUtil.getRequestBodyMap(paramsMap);
        Call<BaseResponse<List<String>>> uploadCall =
                FileApiManager.Companion.getInstance().getFileApiService().uploadFile(requestBodyMap);
        // Registered before enqueue so a cancelUpload that runs right away still finds it; each
        // callback removes it, so the concurrent set holds only unanswered calls even while
        // cancelUpload iterates.
        uploadCalls.add(uploadCall);
        uploadCall.enqueue(new Callback<BaseResponse<List<String>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                        uploadCalls.remove(uploadCall);
                        // Checked in order: a non-200 HTTP status fails with that status and
                        // message; a missing body fails with -1; a body code other than 200 fails
                        // with the body's code and message; null or empty data fails with -1;
                        // otherwise the first URL goes to onSuccess, so ["u1","u2"] yields "u1".
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 200) {
                                    if (response.body().getOriginData() != null &&
                                            !response.body().getOriginData().isEmpty()) {
                                        listener.onSuccess(response.body().getOriginData().get(0));
                                    } else {
                                        listener.onFail(-1, "上传失败");
                                    }
                                } else {
                                    listener.onFail(response.body().getCode(), response.body().getMessage());
                                }
                            } else {
                                listener.onFail(-1, "上传失败");
                            }
                        } else {
                            listener.onFail(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                        // Transport failures map to -1, with the throwable's text as the message. A
                        // call that cancelUpload cancelled answers nothing.
                        uploadCalls.remove(uploadCall);
                        if (call.isCanceled()) return;
                        listener.onFail(-1, t.toString());
                    }
                });
    }


    /**
     * Cancelled calls reach onFailure, which stays silent for them. With transferUtility null, the
     * typed methods show a toast until createCosService runs again, while upload itself keeps
     * working.
     */
    public void cancelUpload() {
        // Cancels the uploads still in flight through the file API.
        for (Call<?> call : uploadCalls) {
            call.cancel();
        }
        uploadCalls.clear();
        if (transferUtility != null) {
            transferUtility.cancelAllWithType(TransferType.UPLOAD);
            transferUtility = null;
        }
    }
}
