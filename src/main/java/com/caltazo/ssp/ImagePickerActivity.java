/*
 * Shows one tile per image folder (bucket) in a two-column grid and returns the user's pick to the
 * caller. Each tile uses the newest image in its bucket. onCreate reads option extras, then loads
 * the buckets and builds the adapter at once if storage access is granted; otherwise it requests
 * access and does the same work in the permission callback. A single pick is sent to the cropper
 * and the cropped uri is returned. A multiple pick returns the list of paths directly. Both
 * results use result code 8585.
 */
package com.caltazo.ssp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.media.picker.BucketAdapter;
import app.api.upload.FileUploader;
import app.permissions.Permissions;
import app.ui.util.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ImagePickerActivity extends AppCompatActivity {


    /**
     * Both permissions are checked and requested together as one set.
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public BucketAdapter adapter;
    /**
     * Column order matters: loadImages reads index 0 as the bucket name and index 1 as the file
     * path.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA
    };
    public Context appContext;
    /**
     * bucketNames and imagePaths are parallel lists: entry i of one pairs with entry i of the
     * other, and both are handed to the adapter.
     */
    public List<String> bucketNames = new ArrayList<>();
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Read from intent extras with a default of false; in onActivityResult, square is tested
     * before rectangle, so square wins if both are set.
     */
    public boolean isMultipleSelection, isSquareImageEnabled, isRectangleImageEnabled;
    public AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        activity = this;

        if (getIntent() != null) {
            isMultipleSelection = getIntent().getBooleanExtra("multipleSelection", false);
            isSquareImageEnabled = getIntent().getBooleanExtra("enableSquareImage", false);
            isRectangleImageEnabled = getIntent().getBooleanExtra("enableRectangleImage", false);
        }
        imagePaths.clear();
        bucketNames.clear();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // setupAdapter adds a second decoration of 2 on top of this one once the adapter is in
        // place.
        UiHelper.addSpacingDecoration(8, recyclerView);
        // Without permission the grid stays empty until the callback below handles request code
        // 3172.
        if (Permissions.hasPermissions(appContext, storagePermissions)) {
            loadImages();
            // Runs after loadImages so the shared lists are already filled when the adapter is
            // built.
            setupAdapter();
        } else {
            Permissions.requestPermissions(this, storagePermissions);
        }
    }

    public final void setupAdapter() {
        adapter = new BucketAdapter(bucketNames, imagePaths, this, "images", activity);
        adapter.multipleSelection = isMultipleSelection;
        // The picker's answer is recognised in onActivityResult by its result code 8585, not by
        // this request code.
        adapter.requestCode = 8585;
        recyclerView.setAdapter(adapter);
        UiHelper.addSpacingDecoration(2, recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected paths arrive under "result"; a null intent skips this branch entirely.
        if (resultCode == 8585 && data != null) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("result");
            // For a single selection only the first path is used, and it goes to the cropper
            // instead of straight back to the caller.
            if (!isMultipleSelection) {
                if (selectedImages != null) {
                    if (isSquareImageEnabled) {
                        // A locked 1:1 crop window, used for square images.
                        FileUploader.activity(Uri.fromFile(new File(selectedImages.get(0))))
                                .setAspectRatio(1, 1)
                                .setFixAspectRatio(true)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    } else if (isRectangleImageEnabled) {
                        // A 2:1 crop ratio; setFixAspectRatio is not called here.
                        FileUploader.activity(Uri.fromFile(new File(selectedImages.get(0))))
                                .setAspectRatio(2, 1)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    } else {
                        // No ratio is set, so the crop shape is left to the user.
                        FileUploader.activity(Uri.fromFile(new File(selectedImages.get(0))))
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                }
            } else {
                // A multiple selection returns the whole path list under "resultUri" as a string
                // list, while the cropper branch puts a single string under the same key; the
                // "multipleSelection" extra tells the caller which form to read.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("resultUri", selectedImages);
                intent.putExtra("multipleSelection", isMultipleSelection);
                setResult(8585, intent);
                finish();
            }
        }
        // Only RESULT_OK from the cropper returns a uri; otherwise the picker stays open.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = FileUploader.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                Intent intent = new Intent();
                intent.putExtra("resultUri", uri.toString());
                intent.putExtra("multipleSelection", isMultipleSelection);
                setResult(8585, intent);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3172:
                // Only the first grant result is checked, which covers the first permission in
                // storagePermissions.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                    setupAdapter();
                } else {
                    // On denial, a dialog that cannot be dismissed by back or outside taps is
                    // shown; its OK button only closes it, and the grid stays empty.
                    new MaterialDialog.Builder(this).title("Taskly").content("Please provide storage permission to get pictures")
                            .positiveText("Ok")
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                }
                break;
        }
    }

    public void loadImages() {
        // The sort has no DESC, so rows run from oldest to newest by DATE_ADDED.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED);
        ArrayList<String> title = new ArrayList<>(cur.getCount());
        ArrayList<String> artist = new ArrayList<>(cur.getCount());
        // title collects bucket names, artist the matching file paths, and albumSet records
        // buckets already taken.
        HashSet<String> albumSet = new HashSet<>();
        // Walk from the newest image and keep the first one seen per bucket
        if (cur.moveToLast()) {
            do {
                // An interrupted thread returns before the shared lists are touched, so they keep
                // their earlier contents.
                if (Thread.interrupted()) {
                    return;
                }
                String bucket = cur.getString(cur.getColumnIndex(projection[0]));
                String data = cur.getString(cur.getColumnIndex(projection[1]));
                File file = new File(data);
                // Rows with no bucket, a file no longer on disk or an already-seen bucket are
                // skipped. Example: rows A/1.jpg, B/2.jpg, A/3.jpg read backwards give A→3.jpg,
                // then B→2.jpg, and A/1.jpg is dropped.
                if (bucket != null && file.exists() && !albumSet.contains(bucket)) {
                    title.add(bucket);
                    artist.add(data);
                    albumSet.add(bucket);
                }

            }
            while (cur.moveToPrevious());
        }
        cur.close();
        // The shared lists are replaced only after the scan ends, so the adapter never sees them
        // half-filled.
        bucketNames.clear();
        imagePaths.clear();
        bucketNames.addAll(title);
        imagePaths.addAll(artist);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
