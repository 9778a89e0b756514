/*
 * Sends a picked image or video to the server through Retrofit as a multipart part named "file".
 * Only a successful response starts the second call, which carries the file name and user id, plus
 * the category for images. Every other outcome reports back through a toast or the view's message
 * dialog. On full success the presenter asks the view to reset its image or video input. The
 * context and view passed to the constructor are shared by all the asynchronous callbacks.
 */
package com.ixrezo.user.mrphotobro.designer.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.designer.contract.UploadContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each upload is two requests: the multipart file, then a details call. Loading starts in showLoading
 * and must end in hideLoading on every final outcome.
 */
public class UploadPresenterImpl implements UploadContract.UploadPresenter {
    /**
     * Used only to build toasts, so it must stay valid for as long as a request can still call
     * back.
     */
    private Context context;
    private UploadContract.UploadView view;

    public UploadPresenterImpl(Context context, UploadContract.UploadView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Second request of an image upload, reached only from uploadImage's success branch. Loading
     * is still showing at that point, and every branch below ends it.
     */
    private void uploadImageDetails(int userId, String category, String fileName) {
        RetrofitClient.getRetrofit().create(APIInterface.class).uploadDesignerImageDetails(userId, category, fileName).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                    view.resetImage();
                } else if (response.code() == 400) {
                    try {
                        String errorResponse = response.errorBody().string();
                        view.showMessage(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other non-2xx code is joined straight onto the text with no separator.
                    // For example, a 500 reads "Response code while uploading image detail500".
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
     * Video twin of uploadImageDetails. It sends no category, and its arguments come in the order
     * fileName, userId.
     */
    private void uploadVideoDetails(String fileName, int userId) {
        RetrofitClient.getRetrofit().create(APIInterface.class).uploadDesignerVideoDetails(fileName, userId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Video uploaded successfully", Toast.LENGTH_SHORT).show();
                    view.resetVideo();
                } else if (response.code() == 400) {
                    try {
                        String errorResponse = response.errorBody().string();
                        view.showMessage(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the image path, this one appends the HTTP status message rather than
                    // the numeric code.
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

    // Uploads the file first, then its details once the file is stored
    @Override
    public void uploadVideo(File videoFile, int userId, final String fileName) {
        view.showLoading();
        MultipartBody.Part videoBody = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("video/*"), videoFile));
        RetrofitClient.getRetrofit().create(APIInterface.class).uploadDesignerVideo(videoBody).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Loading stays on after success, because uploadVideoDetails hides it when the
                // second call finishes.
                if (response.isSuccessful()) {
                    uploadVideoDetails(fileName, userId);
                } else {
                    // No second request follows a failed file upload, so loading has to end here.
                    view.hideLoading();
                    Toast.makeText(context, "Response code while uploading video : " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Error while uploading video : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Uploads the file first, then its details once the file is stored
    @Override
    public void uploadImage(File imageFile, final String fileName, final String category, final int userId) {
        view.showLoading();
        MultipartBody.Part imageBody = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/*"), imageFile));
        RetrofitClient.getRetrofit().create(APIInterface.class).uploadDesignerImage(imageBody).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The arguments follow uploadImageDetails' order (userId, category, fileName),
                    // not this method's order.
                    uploadImageDetails(userId, category, fileName);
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
