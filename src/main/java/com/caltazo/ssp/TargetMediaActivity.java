/*
 * Shows a four-column grid of the media files in one named gallery bucket and tracks which of them
 * are selected. onCreate reads the source type, bucket name, selection mode and request code from
 * the launching intent. It then queries either the image or the video store for that bucket and
 * walks the rows newest-first, keeping each on-disk path once. Each kept path is wrapped in a
 * BucketItems and handed to a MediaAdapter. updateSelection takes the current list of chosen paths
 * and shows the selected count and the ok button to match.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.media.picker.MediaAdapter;
import app.util.SpacingDecoration;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.models.core.BucketItems;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TargetMediaActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Column 0 is the display name and column 1 the file path; only index 1 is read when building
     * the list.
     */
    public final String[] projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
    public Context context;
    public String sourceType;
    public AppCompatActivity activity;
    public List<BucketItems> bucketItems;
    public boolean multipleSelection;

    @BindView(R.id.ok)
    public   TextView ok;

    @BindView(R.id.heading)
    public   TextView heading;

    /**
     * Read from the "requestCode" extra, falling back to 8585 when the extra is absent.
     */
    public int requestCode;

    /**
     * Replaced by reference in updateSelection, so it shares the caller's list rather than holding
     * a copy.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_media);
        ButterKnife.bind(this);

        context = getApplicationContext();
        activity = this;

        bucketItems = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(3, 3, 0, 0));

        // The label lets the interrupt check leave both nested loops and this whole block in one
        // jump, so control goes straight to the adapter setup below with whatever bucketItems
        // holds at that point.
        loadMedia:
        if (null != getIntent()) {
            String FROM = getIntent().getStringExtra("FROM");
            String bucketName = getIntent().getStringExtra("bucketName");
            sourceType = FROM;
            multipleSelection = getIntent().getBooleanExtra("multipleSelection", false);
            requestCode = getIntent().getIntExtra("requestCode", 8585);

            // The match ignores case, so "Images" or "IMAGES" also query the image store; any
            // other value of FROM falls through to the video query.
            if (FROM.equalsIgnoreCase("images")) {
                // Rows are filtered to the given bucket name and sorted by DATE_ADDED ascending,
                // so the reverse walk below visits the newest file first.
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED);
                // Sized to the row count up front; it may end up shorter once missing files and
                // repeated paths are dropped.
                ArrayList<String> result = new ArrayList<>(cursor.getCount());
                HashSet<String> visited = new HashSet<>();
                // moveToLast returns false on an empty cursor, so an empty bucket skips the loop
                // and leaves the grid empty.
                if (cursor.moveToLast()) {
                    do {
                        if (Thread.interrupted()) {
                            // abandon the whole load, leaving the list empty
                            break loadMedia;
                        }
                        String data = cursor.getString(cursor.getColumnIndex(projection[1]));
                        File file = new File(data);
                        // For rows ordered A(old), B, A(new), the reverse walk sees A, B, A and
                        // keeps [A, B]; a path whose file no longer exists is skipped without
                        // being marked visited.
                        if (file.exists() && !visited.contains(data)) {
                            result.add(data);
                            visited.add(data);
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                // Guarantees the list holds only this query's results, in the newest-first order
                // built above.
                bucketItems.clear();
                for (String s : result) {
                    BucketItems item = new BucketItems();
                    item.setItem(s);

                    bucketItems.add(item);
                }
            }else{
                // Same walk as the image branch, run against the video store with the same bucket
                // filter and date ordering.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED);
                ArrayList<String> result = new ArrayList<>(cursor.getCount());
                HashSet<String> visited = new HashSet<>();
                if (cursor.moveToLast()) {
                    do {
                        if (Thread.interrupted()) {
                            // abandon the whole load, leaving the list empty
                            break loadMedia;
                        }
                        String data = cursor.getString(cursor.getColumnIndex(projection[1]));
                        File file = new File(data);
                        if (file.exists() && !visited.contains(data)) {
                            result.add(data);
                            visited.add(data);
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                bucketItems.clear();
                for (String s : result) {
                    BucketItems item = new BucketItems();
                    item.setItem(s);

                    bucketItems.add(item);
                }
            }
        }

        // The adapter receives the same list instance filled above; after an interrupted load it
        // is still empty.
        MediaAdapter galleryAdapter = new MediaAdapter(bucketItems, context, sourceType, activity,multipleSelection);
        recyclerView.setAdapter(galleryAdapter);
    }


    /**
     * For 3 paths the heading reads "3 Selected" and ok is shown; for an empty list it reads "
     * Select Gallery" and ok is hidden. paths must not be null, since size() is called on it.
     */
    public void updateSelection(ArrayList<String> paths) {
        selectedPaths = paths;
        if(selectedPaths.size() > 0){
            ok.setVisibility(View.VISIBLE);
            heading.setText(selectedPaths.size() + " Selected");
        }else{
            heading.setText(" Select Gallery");
            ok.setVisibility(View.GONE);
        }
    }
}
