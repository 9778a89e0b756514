package com.ixrezo.user.mrphotobro.photographer.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;

import java.io.File;

/**
 * Pairs the upload screen with its presenter for a photographer's images and videos.
 */
public interface UploadContract {

    interface UploadView extends LoadingView {
        /**
         * Clear the picked file, after both the file and its details requests succeed and when the
         * media type changes.
         */
        void resetImage();
        void resetVideo();
    }

    interface UploadPresenter {
        void uploadVideo(File file, int photographerID, String videoName);
        void uploadImage(File file, String fileName, String category, int photographerID);
    }
}
