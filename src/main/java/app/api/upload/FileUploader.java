/*
 * Builds a Retrofit client for the file storage routes and uses it for multipart uploads,
 * downloads written to a local file, and JSON delete requests. Each call reports its outcome
 * asynchronously to a listener. Every transfer first goes through getFileApi, which rebuilds the
 * cached client whenever filesUrl resolves to a base other than the one it was built with, so a
 * changed property or API base takes effect on the next call. Upload and delete replies are judged
 * by the shared isSuccess check on statusDetails, while a download is judged only by the HTTP
 * status and body. The remaining static helpers forward to the image cropper library or test an
 * email pattern.
 */
package app.api.upload;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import app.api.client.ApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Uploads, downloads and deletes the app's media files through the file storage routes of
 * {@link FileApi}, and opens the image cropper. The storage's base URL is the system property
 * {@code ssp.files.url}; without it, the API base URL with "/files/" in place of "/apis/".
 */
public class FileUploader {

    /**
     * Public and mutable, so code outside this class can replace the client; getFileApi keeps it
     * only while fileApiUrl still equals filesUrl().
     */
    public static FileApi fileApi;
    /**
     * Base URL the cached fileApi was built with; getFileApi compares it on every call to detect a
     * changed storage location.
     */
    private static String fileApiUrl;

    /**
     * The storage base is derived from the API base by swapping the last "/apis/" segment: for
     * example host/apis/v1/ becomes host/files/v1/, because substring(i + 6) skips the six
     * characters of "/apis/". The result always ends in "/", which Retrofit's baseUrl requires.
     */
    public static String filesUrl() {
        String url = System.getProperty("ssp.files.url");
        if (url == null) {
            String api = ApiClient.baseUrl();
            int i = api.lastIndexOf("/apis/");
            url = i >= 0 ? api.substring(0, i) + "/files/" + api.substring(i + 6) : api + "files/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static FileApi getFileApi() {
        // Rebuilds only when no client exists yet or the resolved base changed; otherwise every
        // call returns the same instance.
        if (fileApi == null || !filesUrl().equals(fileApiUrl)) {
            fileApiUrl = filesUrl();
            // All three timeouts are raised to 60 seconds so large media transfers are not cut off
            // by OkHttp's shorter defaults.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
            // The Gson converter turns replies into JsonObject for uploadFile and deleteFiles,
            // while downloadFile receives the raw ResponseBody.
            fileApi = new Retrofit.Builder()
                    .baseUrl(fileApiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build()
                    .create(FileApi.class);
        }
        return fileApi;
    }

    /**
     * Stores the file under folder/name (the storage keeps the file's own name when name is null)
     * and hands the stored file's URL to the listener.
     */
    public static void uploadFile(File file, String folder, String name, final StringListener listener) {
        // The content type is guessed from the file name's extension alone; when no guess is made,
        // application/octet-stream is sent instead.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody content = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        // The form field is named "file" and carries the local file name; the target folder and
        // name travel separately in the JSON part built below.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), content);
        JsonObject data = new JsonObject();
        data.addProperty("path", folder);
        data.addProperty("name", name);
        RequestBody dataPart = RequestBody.create(MediaType.parse("application/json"), data.toString());
        // On Android, Retrofit delivers these callbacks on the main thread, so listeners may
        // update views directly.
        getFileApi().uploadFile(part, dataPart).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Success needs both the status check and a "url" inside "data"; a success reply
                // without a url reaches the listener as an error.
                if (isSuccess(body) && body.getAsJsonObject("data").has("url")) {
                    listener.onSuccess(body.getAsJsonObject("data").get("url").getAsString());
                } else {
                    // The message carries the HTTP code when no JSON body was parsed, as for
                    // non-2xx replies whose body() is null, and the statusDetails element
                    // otherwise.
                    listener.onError(new IOException("upload failed: " + (body == null ? response.code() : body.get("statusDetails"))));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * Same as uploadFile; callers may use either name.
     */
    public static void upload(File file, String folder, String name, StringListener listener) {
        uploadFile(file, folder, name, listener);
    }

    /**
     * Fetches the file at url into file; the listener learns whether the file was written.
     */
    public static void downloadFile(String url, final File file, final ResultListener listener) {
        getFileApi().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body ends in onResult(false), never onError, so
                // listeners see failure in two different ways.
                if (!response.isSuccessful() || body == null) {
                    listener.onResult(false);
                    return;
                }
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // bytes() reads the whole body into memory, and it is then written to the
                        // file in one call.
                        out.write(body.bytes());
                    } finally {
                        // Closed in finally so a failed write still releases the file handle
                        // before the exception reaches the catch below.
                        out.close();
                    }
                } catch (IOException e) {
                    // A write failure goes to onError and returns, so onResult(true) is reached
                    // only after the file was written and closed.
                    listener.onError(e);
                    return;
                }
                listener.onResult(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * Same as downloadFile under another name.
     */
    public static void download(String url, File file, ResultListener listener) {
        downloadFile(url, file, listener);
    }

    /**
     * Deletes the stored files named by their URLs; the listener receives the reply's status value.
     */
    public static void deleteFiles(List<String> urls, final StringListener listener) {
        // The request body has the shape {"data":{"files":[url, ...]}}; an empty list still sends
        // a request with an empty array.
        JsonArray files = new JsonArray();
        for (String url : urls) {
            files.add(url);
        }
        JsonObject data = new JsonObject();
        data.add("files", files);
        JsonObject body = new JsonObject();
        body.add("data", data);
        getFileApi().deleteFiles(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject reply = response.body();
                if (isSuccess(reply)) {
                    // The listener receives statusDetails.value, which isSuccess has just matched
                    // to "success" ignoring case, so it gets that word as the server spelled it.
                    listener.onSuccess(reply.getAsJsonObject("statusDetails").get("value").getAsString());
                } else {
                    listener.onError(new IOException("delete failed: " + (reply == null ? response.code() : reply.get("statusDetails"))));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * Same as deleteFiles under another name.
     */
    public static void removeMediaFiles(List<String> urls, StringListener listener) {
        deleteFiles(urls, listener);
    }

    /**
     * Null or empty input is rejected before matching; otherwise Android's EMAIL_ADDRESS pattern
     * must match the whole text.
     */
    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the cropper's result from the Intent delivered to onActivityResult.
     */
    public static CropImage.ActivityResult getCropResult(Intent data) {
        return CropImage.getActivityResult(data);
    }

    /**
     * Same as getCropResult; the two names are interchangeable.
     */
    public static CropImage.ActivityResult getActivityResult(Intent data) {
        return CropImage.getActivityResult(data);
    }

    /**
     * Returns a cropper builder for the given source image; the caller configures it and starts
     * the activity.
     */
    public static CropImage.ActivityBuilder activity(Uri uri) {
        return CropImage.activity(uri);
    }

    /**
     * Returns a cropper builder created without a source image URI.
     */
    public static CropImage.ActivityBuilder newCropBuilder() {
        return CropImage.activity();
    }

    /**
     * Shared success test for upload and delete: a non-null reply whose statusDetails has code 200
     * and a value equal to "success" in any case.
     */
    private static boolean isSuccess(JsonObject reply) {
        return reply != null && reply.has("statusDetails")
                && reply.getAsJsonObject("statusDetails").get("code").getAsInt() == 200
                && "success".equalsIgnoreCase(reply.getAsJsonObject("statusDetails").get("value").getAsString());
    }
}
