/*
 * Shows the device's videos grouped by album in a two-column grid, one tile per album built from
 * its newest file. onCreate reads multipleSelection and sets up the grid. With storage permission
 * it loads videos and creates the adapter at once; without it, it asks, and
 * onRequestPermissionsResult repeats the load when permission is granted. loadVideos fills
 * bucketNames and filePaths, which setupAdapter gives to BucketAdapter, so loading has to run
 * first. A pick that returns with result code 8586 is handed back to the caller together with the
 * multipleSelection flag, and the activity finishes.
 */
package com.caltazo.ssp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.BucketAdapter;
import app.permissions.Permissions;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoPickerActivity extends AppCompatActivity {

    /**
     * Index 0 is the album name and index 1 the file path; loadVideos reads the columns by these
     * positions.
     */
    public final String[] projection = new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
    public Context context;
    public AppCompatActivity activity;
    public BucketAdapter adapter;
    public List<String> bucketNames = new ArrayList<>();
    public List<String> filePaths = new ArrayList<>();
    public boolean multipleSelection;

    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_picker);
        ButterKnife.bind(this);

        context = getApplicationContext();
        activity = this;

        if (getIntent() != null)
            multipleSelection = getIntent().getBooleanExtra("multipleSelection", false);

        filePaths.clear();
        bucketNames.clear();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        UiHelper.addSpacingDecoration(8, recyclerView);

        if (Permissions.hasPermissions(context, permissions)) {
            loadVideos();
            setupAdapter();
        } else {
            Permissions.requestPermissions(this, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 3172:
                // Only the first grant result is checked. For example, {GRANTED, DENIED} still
                // loads the videos.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                    setupAdapter();
                } else {
                    // On denial a dialog that cannot be cancelled explains the need for storage
                    // permission. Closing it leaves the grid without an adapter.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("CaltaZo");
                    builder.content("Please provide storage permission to get pictures");
                    builder.positiveText("Ok");
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.onPositive((dialog, which) -> dialog.dismiss());
                    builder.show();
                }
                break;
        }
    }

    public final void setupAdapter() {
        adapter = new BucketAdapter(bucketNames, filePaths, context, "videos", activity);
        recyclerView.setAdapter(adapter);
        // The request code set on the adapter is the same value that onActivityResult checks as
        // the result code.
        adapter.multipleSelection = multipleSelection;
        adapter.requestCode = 8586;
        UiHelper.addSpacingDecoration(2, recyclerView);
    }

    // Collects one entry per video album, newest first
    public void loadVideos() {
        String selection = null;
        final String[] selectionArgs = null;
        // Rows come sorted by DATE_ADDED from oldest to newest and are walked from the last row
        // backward. That way the first file seen for each album is the one added most recently.
        final String orderBy = MediaStore.Video.Media.DATE_ADDED;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, orderBy);
        ArrayList<String> bucketsName = new ArrayList<>(cursor.getCount());
        ArrayList<String> bucketsPath = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();
        if (cursor.moveToLast()) {
            do {
                // An interrupted thread stops the scan early and leaves bucketNames and filePaths
                // as they were.
                if (Thread.interrupted()) {
                    return;
                }
                String album = cursor.getString(cursor.getColumnIndex(projection[0]));
                String image = cursor.getString(cursor.getColumnIndex(projection[1]));
                File file = new File(image);
                // Rows with no album name, or whose file no longer exists, are skipped, and
                // albumSet keeps only the first hit per album. Rows A/v1, B/v2, A/v3 in date order
                // are walked as v3, v2, v1, giving A→v3 and B→v2.
                if ((album != null) && file.exists() && !albumSet.contains(album)) {
                    bucketsName.add(album);
                    bucketsPath.add(image);
                    albumSet.add(album);
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        // The two lists are cleared and refilled together so they stay aligned by index: entry i
        // of each describes the same album.
        bucketNames.clear();
        filePaths.clear();
        bucketNames.addAll(bucketsName);
        filePaths.addAll(bucketsPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value compared with 8586 is resultCode, not requestCode. In single mode only the
        // first path is returned, as a string; in multiple mode the whole list is returned. Both
        // use the "resultUri" key, and a null list in single mode returns without finishing.
        if (resultCode == 8586 && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("result");
            Intent intent;
            if (!multipleSelection) {
                if (selectedPaths == null) return;
                intent = new Intent();
                intent.putExtra("resultUri", selectedPaths.get(0));
            } else {
                intent = new Intent();
                intent.putStringArrayListExtra("resultUri", selectedPaths);
            }
            intent.putExtra("multipleSelection", multipleSelection);
            setResult(8586, intent);
            finish();
        }
    }
}
