/*
 * Lets a designer pick an image or a video from the device, preview it, check its size and pass it
 * to the upload presenter. The radio group sets mediaType, which decides both which picker opens
 * and which presenter call runs; images also need a category chosen from a dialog. The picker
 * result, under request code 300, resolves the file, applies the 5 MB or 10 MB limit, toggles the
 * upload button and installs its click handler. That handler checks for camera and storage
 * permissions and asks EasyPermissions for them if they are missing, and a grant continues the
 * upload. The presenter's callbacks then drive the progress dialog and the reset methods.
 */
package com.ixrezo.user.mrphotobro.designer.view.fragment;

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
import com.ixrezo.user.mrphotobro.designer.contract.UploadContract;
import com.ixrezo.user.mrphotobro.designer.presenter.UploadPresenterImpl;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UploadFragment extends BaseFragment implements UploadContract.UploadView, EasyPermissions.PermissionCallbacks {
    /**
     * Set from the resolved path of each pick and handed to the presenter by uploadMedia.
     */
    File mediaFile;
    private String[] categories;
    private TextView categoryView;
    private Context context;
    private RadioGroup mediaTypeGroup;
    private Button browseButton, uploadButton;
    private ImageView previewImage;
    private Uri mediaUri;
    /**
     * mediaType starts as "image" and the radio group switches it between "image" and "video".
     * category stays null until the dialog sets it, and switching types does not clear it.
     */
    private String mediaType = "image", category;
    /**
     * Holds the size in bytes at first, then in megabytes once divided.
     */
    private double fileSizeMb = 0;
    /**
     * Last path segment of mediaFile; for example, ".../DCIM/a.jpg" gives "a.jpg". It is sent both
     * as the multipart file name and in the details call.
     */
    String fileName = null;
    private VideoView videoView;
    private UploadContract.UploadPresenter presenter;
    /**
     * Read from preferences in onCreateView, defaulting to 0 when no id is stored.
     */
    private int userId;

    public UploadFragment() {
        // The order here is the order shown in the category dialog.
        categories = new String[]{"CoverPhoto", "Wedding", "Pre-Wedding", "Post-Wedding", "Candid", "Fashion", "Kids", "Family", "Portrait", "Food", "Product", "Events", "Maternity", "Engagement"};
    }

    // Resolves the file path behind a picked content Uri
    private String getFilePath(Uri uri, Activity activity) {
        // When the resolver returns no cursor, the Uri's own path is used instead.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                // The result of moveToFirst is not checked; the isAfterLast test below covers an
                // empty cursor.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // A provider without a file path for the item leaves the Uri's own path.
                return index < 0 || cursor.isAfterLast() || cursor.isNull(index) ? uri.getPath() : cursor.getString(index);
            } finally {
                // The finally block closes the cursor even if reading the column throws.
                cursor.close();
            }
        }
    }

    /**
     * Routes the upload by mediaType. An image without a category gets a toast and sends no
     * request, while a video goes out with no category. Any other mediaType value does nothing.
     */
    private void uploadMedia() {

        if (mediaType.equalsIgnoreCase("image")) {
            if (TextUtils.isEmpty(category)) {
                Toast.makeText(context, "Please select category", Toast.LENGTH_SHORT).show();
            } else {
                presenter.uploadImage(mediaFile, fileName, category, userId);
            }
        } else if (mediaType.equalsIgnoreCase("video")) {
            presenter.uploadVideo(mediaFile, userId, fileName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_designer_uploding, container, false);
        // This activity context is shared with the presenter, which uses it for toasts, and with
        // the progress and alert dialogs.
        context = getActivity();
        presenter = new UploadPresenterImpl(context, this);
        browseButton = rootView.findViewById(R.id.btn_designer_file_browse);
        uploadButton = rootView.findViewById(R.id.btn_designer_upload);
        videoView = rootView.findViewById(R.id.video_view_designer_uploads);
        userId=AppPreferences.getInt(context,AppPreferences.userIdKey,0);
        categoryView = rootView.findViewById(R.id.category_text_view);

        final ArrayList<String> categoryList = new ArrayList<>(Arrays.asList(categories));
        // Built once per view creation from a copy of categories; the dialog below reuses it on
        // every click.
        final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, categoryList);

        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle(getString(R.string.select_category));
                // Passing -1 means nothing is pre-checked, so a previous choice is not highlighted
                // when the dialog reopens.
                alertDialogBuilder.setSingleChoiceItems(categoryAdapter, -1, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int item) {
                        // The chosen name becomes both the category sent with image uploads and
                        // the text of the label.
                        category = categoryAdapter.getItem(item);
                        categoryView.setText(categoryAdapter.getItem(item));
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });


        previewImage = rootView.findViewById(R.id.image_view_designer_upload_image);
        mediaTypeGroup = rootView.findViewById(R.id.radio_group_designer_upload);
        mediaTypeGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branches match the button's label text exactly ("Video" or "Image"), so
                // renaming a label in the layout would stop the switch.
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                if (button != null) {
                    if (button.getText().toString().equals("Video")) {
                        categoryView.setVisibility(View.GONE);
                        previewImage.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Switching types disables upload until a new file of that type is picked.
                        resetVideo();
                        mediaType = "video";
                    } else if (button.getText ().toString ().equals ("Image")) {
                        categoryView.setVisibility(View.VISIBLE);
                        previewImage.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE );
                        mediaType = "image";
                        resetImage();
                    }
                }
            }
        });


        RadioButton imageRadioButton = rootView.findViewById(R.id.radio_button_designer_image);
        // Makes Image the starting type. If this changes the checked button, the listener above
        // runs its image branch.
        imageRadioButton.setChecked(true);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the picker for the current type. Because mediaType starts as "image", the
                // first tap picks images.
                if (mediaType != null) {
                    pickMedia(mediaType);
                } else {
                    Toast.makeText(getActivity(), "Select file type first....", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code pickMedia uses; results for any other code are ignored here.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                mediaUri = data.getData();
                if (mediaUri != null) {
                    // Picker Uris are usually content Uris, so getFilePath turns them into a
                    // filesystem path before the File is built.
                    String filePath = getFilePath(mediaUri, getActivity());
                    mediaFile = new File(filePath);
                    // File size in megabytes
                    fileSizeMb = mediaFile.length();
                    // For example, 5,662,310 bytes / 1,048,576 = 5.4, which fails the 5 MB check.
                    fileSizeMb = fileSizeMb / (1024 * 1024);
                    // Size limits depend on type: 5 MB for images and 10 MB for videos. Both
                    // compare in megabytes, so they include fractions.
                    if (mediaType.equalsIgnoreCase("image")) {
                        // Only an image within the limit enables upload. An oversize one gets a
                        // toast and disables upload.
                        if (fileSizeMb <= 5) {
                            Picasso.with(getActivity()).load(mediaUri).resize(800, 800).into(previewImage);
                            uploadButton.setEnabled(true);
                        } else if (fileSizeMb > 5) {
                            Toast.makeText(getActivity(), "Please select photo size less than 5 MB", Toast.LENGTH_SHORT).show();
                            uploadButton.setEnabled(false);
                        }
                    } else if (fileSizeMb > 10) {
                        Toast.makeText(getActivity(), "Please select video size less than 10 MB", Toast.LENGTH_SHORT).show();
                        uploadButton.setEnabled(false);
                    } else {
                        // Videos within 10 MB are previewed and enabled here.
                        videoView.setVideoURI(mediaUri);
                        MediaController mediaController = new MediaController(getActivity());
                        mediaController.setAnchorView(videoView);
                        videoView.setMediaController(mediaController);
                        videoView.start();
                        uploadButton.setEnabled(true);
                    }
                    // fileName is updated even for a file that failed its size check. Upload stays
                    // disabled in that case.
                    fileName = mediaFile.getName();
                    // Each pick replaces the button's listener. The handler reads mediaType,
                    // mediaFile and category at click time through uploadMedia.
                    uploadButton.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // All three permissions must be held before the upload runs directly.
                            String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (PermissionUtils.hasPermissions(getActivity(), perms)) {
                                uploadMedia();
                            } else {
                                // Request code 1000 and the rationale string go to
                                // EasyPermissions. The answer returns through
                                // onRequestPermissionsResult to onPermissionsGranted or
                                // onPermissionsDenied.
                                EasyPermissions.requestPermissions(UploadFragment.this, getString(R.string.permission), 1000, perms);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Resumes the upload that the click started. Neither requestCode nor the list is inspected.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> list) {
        uploadMedia();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void hideLoading() {
        // The presenter calls back asynchronously, so the dialog is touched only when isAdded() holds.
        if (isAdded()) {
            hideProgress();
        }
    }

    @Override
    public void resetVideo() {
        // Removes the playback controls and disables upload. It runs after a successful video
        // upload and when the type switches to Video.
        videoView.setMediaController(null);
        uploadButton.setEnabled(false);
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denial; the upload is not retried.
        Toast.makeText(getActivity(), "Image uploading permission denied ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        // Reached from asynchronous callbacks, so the alert is shown only when isAdded() holds.
        if (isAdded()) {
            showAlertDialog(context, null, message, getString(R.string.ok), null);
        }
    }

    public void pickMedia(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(type + "/*");
        startActivityForResult(intent, 300);
    }

    @Override
    public void resetImage() {
        // Shows the placeholder image and disables upload. It runs after a successful image upload
        // and when the type switches to Image.
        previewImage.setImageResource(R.mipmap.ic_no_image_foreground);
        uploadButton.setEnabled(false);
    }

    @Override
    public void showLoading() {
        // Unlike hideLoading there is no isAdded() check here, since this runs synchronously from
        // the presenter when the user starts an upload.
        showProgress(context, getString(R.string.please_wait));
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
