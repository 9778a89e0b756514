/*
 * Lets a photographer pick one image or one video from the device and upload it through the upload
 * presenter. A radio group switches between image and video mode and clears the preview each time.
 * The browse button opens a system picker for the current mode. The picked item's path and size
 * are checked, and the upload button is enabled only when the size is within the limit. Tapping
 * upload checks camera and storage permissions. With them, the file goes to the presenter right
 * away. Without them, EasyPermissions asks first, and a grant triggers the same upload. The
 * presenter reports back through the UploadView methods: messages, progress and resets.
 */
package com.ixrezo.user.mrphotobro.photographer.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.photographer.contract.UploadContract;
import com.ixrezo.user.mrphotobro.photographer.presenter.UploadPresenterImpl;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoUploadFragment extends BaseFragment implements UploadContract.UploadView, EasyPermissions.PermissionCallbacks {
    /**
     * The file chosen by the last pick. It is replaced on every pick and read by uploadFile.
     */
    File selectedFile;
    String fileName = null;
    private Uri selectedUri;
    private Button browseButton, uploadButton;
    private VideoView videoView;
    private RadioGroup mediaTypeGroup;
    private TextView categoryView;
    private Context context;
    private int userId;
    private ImageView imageView;
    private String mediaType = "image", selectedCategory;
    private UploadContract.UploadPresenter uploadPresenter;
    /**
     * Holds the byte count first and the value in megabytes after the division in
     * onActivityResult.
     */
    private double fileSizeMb = 0d;
    /**
     * The fixed list offered in the category dialog. The chosen label is sent as-is with image
     * uploads.
     */
    private String[] categories = {"CoverPhoto", "Wedding", "Pre-Wedding", "Post-Wedding", "Candid", "Fashion", "Kids", "Family", "Portrait", "Food", "Product", "Events", "Maternity", "Engagement"};

    public PhotoUploadFragment() {
    }

    // Resolves the file path of a picked item, falling back to the URI path when no cursor or no path is returned
    private String getPathFromUri(Uri uri, Activity activity) {
        // The picked URI is queried with no projection or filter, so all columns of the match come
        // back, and only the DATA column of the first row is used.
        Cursor cursor = activity.getContentResolver()
                .query(uri, null, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // The URI's own path is used when the DATA column is absent, the cursor is empty,
                // or the value is null. The finally block closes the cursor on every return path.
                return idx < 0 || cursor.isAfterLast() || cursor.isNull(idx) ? uri.getPath() : cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }

    }

    /**
     * An image needs a category before it is sent, but a video needs none. Any other media type
     * sends nothing. Both calls use the file and name from the last pick, together with the user
     * id from preferences.
     */
    private void uploadFile() {
        if (mediaType.equalsIgnoreCase("image")) {
            if (TextUtils.isEmpty(selectedCategory)) {
                Toast.makeText(context, "Please select category", Toast.LENGTH_SHORT).show();
            } else {
                uploadPresenter.uploadImage(selectedFile, fileName, selectedCategory, userId);
            }
        } else if (mediaType.equalsIgnoreCase("video")) {
            uploadPresenter.uploadVideo(selectedFile, userId, fileName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_uploading, container, false);

        // The hosting activity is stored once here, and later used for toasts, dialogs,
        // preferences and the presenter.
        context = getActivity();
        uploadPresenter = new UploadPresenterImpl(context, this);
        browseButton = view.findViewById(R.id.btn_file_browse);
        uploadButton = view.findViewById(R.id.btn_upload);
        videoView = view.findViewById(R.id.video_view_uploads);
        // Defaults to 0 when no user id was saved at login.
        userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);
        categoryView = view.findViewById(R.id.category_text_view);
        // The array is copied into an ArrayList so the adapter holds its own list rather than a
        // fixed-size view of the array.
        final List<String> categoryList = new ArrayList<>(Arrays.asList(categories));
        final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, categoryList);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 means no item is pre-checked, so every time the dialog opens, nothing
                // is selected.
                new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.select_category)).setSingleChoiceItems(categoryAdapter, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice stays in place until another one is made. Switching between
                        // image and video mode does not clear it.
                        selectedCategory = categoryAdapter.getItem(which);
                        categoryView.setText(categoryAdapter.getItem(which));
                        dialog.dismiss();
                    }
                }).show();
            }
        });


        imageView = view.findViewById(R.id.image_view_upload_image);
        mediaTypeGroup = (RadioGroup) view.findViewById(R.id.radio_group_upload);
        mediaTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (null != rb) {
                    // The mode is chosen by comparing the button's label, so the labels must read
                    // exactly "Video" and "Image" for either branch to run.
                    if (rb.getText().toString().equals("Video")) {
                        categoryView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Switching mode disables upload until a new file of the new type is
                        // picked, even when a file was already chosen.
                        resetVideo();
                        mediaType = "video";
                    } else if (rb.getText().toString().equals("Image")) {
                        categoryView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        mediaType = "image";
                        resetImage();
                    }
                }
            }
        });
        final RadioButton imageButton = view.findViewById(R.id.radio_button_image);
        // The listener is registered first, so checking this button (when it was not already
        // checked) runs that listener and puts the form into image mode with an empty preview.
        imageButton.setChecked(true);

        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaType != null) {
                    openFilePicker(mediaType);
                } else {
                    Toast.makeText(getActivity(), "Select file type first....", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code openFilePicker uses. Results from other requests, and cancelled
        // picks, are ignored.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            selectedUri = data.getData();
            String path;
            if (selectedUri != null) {
                path = getPathFromUri(selectedUri, getActivity());
                selectedFile = new File(path);
                // File.length gives bytes, and 0 if the path does not point to a readable file, so
                // such a pick passes the size check.
                fileSizeMb = selectedFile.length();

                // Size in megabytes
                fileSizeMb = fileSizeMb / 1048576;
                if (mediaType.equalsIgnoreCase("image")) {
                    // The limits are inclusive: up to 5 MB for images and up to 10 MB for videos.
                    // Anything larger disables upload and shows a toast.
                    if (fileSizeMb <= 5) {
                        Picasso.with(getActivity()).load(selectedUri).resize(800, 800).into(imageView);
                        uploadButton.setEnabled(true);
                    } else if (fileSizeMb > 5) {
                        Toast.makeText(getActivity(), "Please select photo size less than 5 MB", Toast.LENGTH_SHORT).show();
                        uploadButton.setEnabled(false);
                    }
                } else if (fileSizeMb > 10) {
                    Toast.makeText(getActivity(), "Please select video size less than 10 MB", Toast.LENGTH_SHORT).show();
                    uploadButton.setEnabled(false);
                } else {
                    videoView.setVideoURI(selectedUri);
                    final MediaController controller = new MediaController(getActivity());
                    controller.setAnchorView(videoView);
                    videoView.setMediaController(controller);
                    videoView.start();
                    uploadButton.setEnabled(true);
                }
                // The name is taken from the path's last segment and is set even when the size
                // check failed. In that case upload stays disabled.
                fileName = selectedFile.getName();
                // The listener is replaced on every successful pick. Until the first pick, the
                // upload button has no click handler.
                uploadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] galleryPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermissionUtils.hasPermissions(getActivity(), galleryPermissions)) {
                            uploadFile();
                        } else {
                            // Request code 1000 tags this request. The grant comes back through
                            // onRequestPermissionsResult, which forwards it to EasyPermissions and
                            // so to onPermissionsGranted.
                            EasyPermissions.requestPermissions(PhotoUploadFragment.this, getString(R.string.permission), 1000, galleryPermissions);
                        }
                    }
                });
            }
        }

    }

    public void openFilePicker(String mediaType) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mediaType + "/*");
        startActivityForResult(intent, 300);
    }

    @Override
    public void resetVideo() {
        // Only the controller and the upload button are reset. The last picked file stays in
        // selectedFile.
        videoView.setMediaController(null);
        uploadButton.setEnabled(false);
    }

    @Override
    public void resetImage() {
        imageView.setImageResource(R.mipmap.ic_no_image_foreground);
        uploadButton.setEnabled(false);
    }

    @Override
    public void showMessage(String message) {
        // The presenter may answer after the fragment has been detached, so the dialog is shown
        // only while the fragment is added.
        if (isAdded()) {
            showAlertDialog(context, null, message, getString(R.string.ok), null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant starts the upload of the current pick, whatever the request code was.
        uploadFile();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getActivity(), "Image uploading permission denied ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // Like showMessage, this skips the UI call when the fragment is no longer added.
        if (isAdded()) {
            hideProgress();
        }
    }

    @Override
    public void showLoading() {
        showProgress(context, getString(R.string.please_wait));
    }
}
