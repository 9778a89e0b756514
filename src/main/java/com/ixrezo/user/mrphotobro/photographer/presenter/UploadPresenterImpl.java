/*
 * Uploads a photographer's image or video in two chained asynchronous requests. The first is a
 * multipart file upload, and only when it succeeds does a second request register the file's
 * details: its name, the photographer id and, for images, a category. Each public method shows the
 * view's loading indicator, and every path through the chain hides it once. That is done by the
 * file callback on failure, or by the details callback otherwise. A successful details request
 * toasts and resets the picked image or video, a 400 passes the server's error text to the view,
 * and other codes or network failures toast.
 */
package com.ixrezo.user.mrphotobro.photographer.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.photographer.contract.UploadContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPresenterImpl implements UploadContract.UploadPresenter {

    /**
     * Used only to show toasts from the request callbacks, so it stays referenced while any
     * request is pending.
     */
    private Context context;
    private UploadContract.UploadView view;

    public UploadPresenterImpl(Context context, UploadContract.UploadView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Second step of the image flow, reached only after the file upload succeeded. It sends the
     * details as a JSON body with the keys photographerIDs, category and fname, and ends the
     * loading started in uploadImage whatever the outcome.
     */
    private void uploadImageDetails(int photographerId, String category, String fileName) {
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("photographerIDs", photographerId);
        jsonObject.addProperty("category", category);
        jsonObject.addProperty("fname", fileName);

        apiInterface.uploadPhotoImageDetails(jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Hidden before branching, so success, a 400, another code and a network failure
                // all leave the loading indicator off.
                view.hideLoading();

                if (response.isSuccessful()) {
                    Toast.makeText(context, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                    view.resetImage();
                } else if (response.code() == 400) {
                    try {
                        view.showMessage(response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // For example, a 500 reply produces a toast whose text ends in 500.
                    Toast.makeText(context, "Response code while uploading image detail" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Error while uploading image detail" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Video counterpart of uploadImageDetails: the name and photographer id go to the API as
     * separate arguments rather than a JSON object, and there is no category.
     */
    private void uploadVideoDetails(String videoName, int photographerId) {
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        apiInterface.uploadPhotographerVideoDetails(videoName, photographerId)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        view.hideLoading();

                        if (response.isSuccessful()) {
                            Toast.makeText(context, "Video uploaded successfully", Toast.LENGTH_SHORT).show();
                            view.resetVideo();
                        } else if (response.code() == 400) {
                            try {
                                view.showMessage(response.errorBody().string());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Unlike the image path, this toast appends the HTTP reason message
                            // instead of the numeric code.
                            Toast.makeText(context, "Response code while uploading video detail" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        view.hideLoading();
                        Toast.makeText(context, "Error while uploading video detail" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void uploadVideo(File file, int photographerID, String videoName) {
        // Stays visible until the callback that ends the chain hides it.
        view.showLoading();

        // The file is uploaded first; its details are registered once that succeeds.
        MultipartBody.Part videoFile = MultipartBody.Part.createFormData("file", videoName, RequestBody.create(MediaType.parse("video/*"), file));
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        // The part is sent under form field "file" with videoName as its filename, and the same
        // videoName is later sent by uploadVideoDetails, which ties the two requests together.
        apiInterface.uploadPhotographerVideo(videoFile)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Loading is left on here because uploadVideoDetails continues the chain
                        // and hides it; a non-2xx reply stops the chain, so no details are
                        // registered.
                        if (response.isSuccessful()) {
                            uploadVideoDetails(videoName, photographerID);
                        } else {
                            view.hideLoading();
                            Toast.makeText(context, "Response code while uploading video : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        view.hideLoading();
                        Toast.makeText(context, "Error while uploading video", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void uploadImage(final File file, final String fileName, final String category, int photographerID) {
        // Hidden either by the file callback on failure or by uploadImageDetails once the details
        // request finishes.
        view.showLoading();

        // The file is uploaded first; its details are registered once that succeeds.
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/*"), file));
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);

        // The part uses fileName as its filename, the same value uploadImageDetails later sends as
        // fname.
        apiInterface.uploadPhotogrpherImage(imageFile).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // On success the details request is started with the values captured from this
                // call; any other reply ends the chain here.
                if (response.isSuccessful()) {
                    uploadImageDetails(photographerID, category, fileName);
                } else {
                    view.hideLoading();
                    Toast.makeText(context, "Response code while uploading image : " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Error while uploading image : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
