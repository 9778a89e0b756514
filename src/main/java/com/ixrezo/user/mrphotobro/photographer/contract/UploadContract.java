package com.ixrezo.user.mrphotobro.photographer.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;

import java.io.File;

/**
 * Pairs the upload screen with its presenter for a photographer's images and videos.
 */
public interface UploadContract {

    interface UploadView extends LoadingView {
        /**
         * Called only after both the file and its details requests succeed.
         */
        void onImageUploaded();
        void onVideoUploaded();
    }

    interface UploadPresenter {
        void uploadVideo(File file, int photographerID, String videoName);
        void uploadImage(File file, String fileName, String category, int photographerID);
    }
}
