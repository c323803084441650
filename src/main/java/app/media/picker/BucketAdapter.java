/*
 * Shows one row per media folder, with a cover thumbnail, the folder name and a count of matching
 * files, and opens TargetMediaActivity when a row is tapped. bucketNames and bucketCoverPaths are
 * parallel lists read by the same position, and getItemCount uses bucketNames only, so the cover
 * list must be at least as long. The count comes from a MediaStore query that onBindViewHolder
 * runs on each bind, on the binding thread. A tap passes the bucket name, mediaType,
 * multipleSelection and requestCode on to the started activity.
 */
package app.media.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltazo.ssp.R;
import com.caltazo.ssp.TargetMediaActivity;
import com.caltazo.ssp.utilities.core.RoundedImageView;

import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    /**
     * Row names, which are also the values matched against the bucket display name column in the
     * count query.
     */
    public List<String> bucketNames;
    /**
     * Cover file paths, read at the same index as bucketNames.
     */
    public List<String> bucketCoverPaths;
    public Context context;
    public AppCompatActivity activity;
    /**
     * Exactly "images" selects the image query and the "Photos" label, and any other value counts
     * videos.
     */
    public String mediaType;
    public boolean multipleSelection = false;
    /**
     * Sent both as an extra and as the startActivityForResult code. The fields are public, so
     * callers can change this and multipleSelection before a row is tapped.
     */
    public int requestCode = 8585;
    /**
     * Index 1, the DATA column, is the file path read while counting. Index 0 is queried but not
     * read here.
     */
    public final String[] mediaColumns = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};

    public BucketAdapter(List<String> bucketNames, List<String> bucketCoverPaths, Context context,
                         String mediaType, AppCompatActivity activity) {
        this.bucketNames = bucketNames;
        this.bucketCoverPaths = bucketCoverPaths;
        this.context = context;
        this.mediaType = mediaType;
        this.activity = activity;
    }


    @NonNull
    @Override
    public BucketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = UiHelper.inflateViewWithAttach(parent, R.layout.bucket_item, parent, false);
        return new BucketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BucketViewHolder holder, int position) {

        final String name = bucketNames.get(position);
        // Keeps the folder icon drawn above its sibling views in the row layout.
        holder.folderIcon.bringToFront();
        holder.title.setText(name);

        // An interrupted thread leaves the count untouched
        counting:
        if (mediaType.equals("images")) {
            final String bucketName = bucketNames.get(position);
            final TextView counts = holder.counts;
            Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = context.getContentResolver();
            String mediaSelection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?";
            String[] MEDIA_SELECTION_ARGS = new String[]{bucketName};
            // Rows come back sorted ascending by date added and are walked from the last row back
            // to the first. Only the size of the list is shown, so the walk order does not change
            // the result.
            Cursor mediaCursor = cr.query(externalContentUri, mediaColumns, mediaSelection, MEDIA_SELECTION_ARGS, MediaStore.Images.Media.DATE_ADDED);
            List<String> media = new ArrayList<>(mediaCursor.getCount());
            Set<String> albumSet = new HashSet<>();
            File file;
            if (mediaCursor.moveToLast()) {
                do {
                    if (Thread.interrupted()) {
                        break counting;
                    }
                    String path = mediaCursor.getString(mediaCursor.getColumnIndex(mediaColumns[1]));
                    file = new File(path);
                    // Only paths that exist on disk and were not already seen are counted. For
                    // example, 5 rows with one missing file and one repeated path give "3 Photos".
                    if (file.exists() && !albumSet.contains(path)) {
                        media.add(path);
                        albumSet.add(path);
                    }
                } while (mediaCursor.moveToPrevious());
            }
            mediaCursor.close();
            counts.setText(media.size() + " Photos");
        } else {
            final String bucketName = bucketNames.get(position);
            final TextView counts = holder.counts;
            Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = context.getContentResolver();
            String mediaSelection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?";
            String[] MEDIA_SELECTION_ARGS = new String[]{bucketName};
            // Same count as the image branch, but run against video content.
            Cursor mediaCursor = cr.query(externalContentUri, mediaColumns, mediaSelection, MEDIA_SELECTION_ARGS, MediaStore.Images.Media.DATE_ADDED);
            List<String> media = new ArrayList<>(mediaCursor.getCount());
            Set<String> albumSet = new HashSet<>();
            File file;
            if (mediaCursor.moveToLast()) {
                do {
                    if (Thread.interrupted()) {
                        break counting;
                    }
                    String path = mediaCursor.getString(mediaCursor.getColumnIndex(mediaColumns[1]));
                    file = new File(path);
                    if (file.exists() && !albumSet.contains(path)) {
                        media.add(path);
                        albumSet.add(path);
                    }
                } while (mediaCursor.moveToPrevious());
            }
            mediaCursor.close();
            counts.setText(media.size() + " Videos");
        }

        Glide.with(context).load("file://" + bucketCoverPaths.get(position)).apply(new com.bumptech.glide.request.RequestOptions().override(300, 300).centerCrop()).into(holder.thumbnail);

        // name is captured at bind time, while multipleSelection and requestCode are read from the
        // fields when the tap happens.
        holder.root.setOnClickListener(v -> {
            Intent intent = new Intent(context, TargetMediaActivity.class);
            intent.putExtra("bucketName", name);
            intent.putExtra("multipleSelection", multipleSelection);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("FROM", mediaType);
            // Started on activity rather than context, so the result is delivered to that
            // activity.
            activity.startActivityForResult(intent, requestCode);
        });

    }

    @Override
    public int getItemCount() {
        return bucketNames.size();
    }

    /**
     * Looks up the row's views once so that binds can reuse them.
     */
    public static class BucketViewHolder extends RecyclerView.ViewHolder {
        public TextView title, counts;
        public RoundedImageView thumbnail;
        public ConstraintLayout root;
        public ImageView folderIcon;

        public BucketViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            counts = itemView.findViewById(R.id.counts);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            folderIcon = itemView.findViewById(R.id.folderIcon);
            root = itemView.findViewById(R.id.root_cl);
        }
    }
}
