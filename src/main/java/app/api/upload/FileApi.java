/*
 * Declares the Retrofit endpoints for file traffic: downloading from a URL given per call,
 * uploading one multipart file with a "data" part, and deleting the files named in a JSON body.
 */
package app.api.upload;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FileApi {
    @retrofit2.http.GET
    retrofit2.Call<ResponseBody> downloadFile(@retrofit2.http.Url String fileUrl);

    @retrofit2.http.Multipart
    @retrofit2.http.POST("upload-file")
    retrofit2.Call<JsonObject> uploadFile(@retrofit2.http.Part MultipartBody.Part file, @retrofit2.http.Part("data") RequestBody data);

    @retrofit2.http.POST("delete-files")
    retrofit2.Call<JsonObject> deleteFiles(@retrofit2.http.Body JsonObject files);
}
