/*
 * Declares the pair of interfaces that link the designer upload screen and its presenter: upload
 * calls go one way, and loading, message and reset callbacks come back.
 */
package com.ixrezo.user.mrphotobro.designer.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;

import java.io.File;

public interface UploadContract {
    interface UploadView extends LoadingView {
        void resetVideo();
        void resetImage();
    }

    interface UploadPresenter {
        void uploadVideo(File videoFile, int userId, String fileName);
        void uploadImage(File imageFile, String fileName, String category, int userId);
    }
}
