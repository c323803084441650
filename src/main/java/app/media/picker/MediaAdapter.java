/*
 * Fills a grid with the media files of one bucket: each cell loads a thumbnail and, when mediaType
 * is "videos", shows a video overlay. In multiple-selection mode a tap toggles the item's selected
 * flag and its entry in selectedPaths, then pushes the list to
 * TargetMediaActivity.updateSelection. In single-selection mode a tap adds the path, sends a
 * result back and finishes the activity. Both paths cast activity to TargetMediaActivity, so the
 * adapter must be built with an instance of it.
 */
package app.media.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltazo.ssp.R;
import com.caltazo.ssp.TargetMediaActivity;
import com.caltazo.ssp.models.core.BucketItems;

import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    public List<BucketItems> items;
    /**
     * Owned by the adapter and starts empty. It is added to on select and loses one matching entry
     * on deselect.
     */
    public ArrayList<String> selectedPaths;
    public Context context;
    public String mediaType;
    public AppCompatActivity activity;
    public boolean multipleSelection;

    /**
     * Adds the tapped path and pushes the list to the activity. It then builds the result from the
     * activity's own selectedPaths and sourceType rather than from this adapter's list, sets the
     * activity's requestCode as the result code and finishes the activity.
     */
    public void returnSelection(BucketItems item, View v) {
        selectedPaths.add(item.getItem());
        ((TargetMediaActivity) activity).updateSelection(selectedPaths);
        TargetMediaActivity targetActivity = (TargetMediaActivity) activity;
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", targetActivity.selectedPaths);
        intent.putExtra("type", targetActivity.sourceType);
        targetActivity.setResult(targetActivity.requestCode, intent);
        targetActivity.finish();
    }

    public MediaAdapter(List<BucketItems> items, Context context, String mediaType, AppCompatActivity activity, boolean multipleSelection) {
        this.items = items;
        this.context = context;
        this.mediaType = mediaType;
        this.activity = activity;
        this.selectedPaths = new ArrayList<>();
        this.multipleSelection = multipleSelection;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = UiHelper.inflateViewWithAttach(parent, R.layout.media_item, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, final int position) {
        final BucketItems item = items.get(position);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load("file://" + item.getItem()).apply(new com.bumptech.glide.request.RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true));
        // 300 ms cross-fade transition set on the request builder
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
        requestBuilder.transition(DrawableTransitionOptions.with(crossFadeFactory));
        requestBuilder.into(holder.image);

        // The case-insensitive match means "Videos" and "videos" both show the overlay.
        if (mediaType.equalsIgnoreCase("videos")) {
            holder.videoOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.videoOverlay.setVisibility(View.GONE);
        }

        if (multipleSelection) {
            // A selected video cell hides the video overlay so that only the selection overlay
            // shows, and deselecting brings it back.
            if (item.isSelected()) {
                holder.selectedOverlay.setVisibility(View.VISIBLE);
                if (mediaType.equalsIgnoreCase("videos")) {
                    holder.videoOverlay.setVisibility(View.GONE);
                }
            } else {
                holder.selectedOverlay.setVisibility(View.GONE);
                if (mediaType.equalsIgnoreCase("videos")) {
                    holder.videoOverlay.setVisibility(View.VISIBLE);
                }
            }

            holder.root.setOnClickListener(v -> {

                // Toggles the model flag and keeps selectedPaths in step with it.
                if (!item.isSelected()) {
                    item.setSelected(true);
                    selectedPaths.add(item.getItem());
                } else {
                    item.setSelected(false);
                    selectedPaths.remove(item.getItem());
                }
                // Rebinds this cell so that its overlays match the new flag. The position is the
                // one captured at bind time.
                notifyItemChanged(position);
                ((TargetMediaActivity) activity).updateSelection(selectedPaths);

            });

        } else {
            // Single mode ends the picker on the first tap.
            holder.root.setOnClickListener(v -> returnSelection(item, v));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list order changes.
        return position;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, image2;
        public RelativeLayout selectedOverlay, videoOverlay;
        public ConstraintLayout root;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image2 = itemView.findViewById(R.id.image2);
            selectedOverlay = itemView.findViewById(R.id.selected_rl);
            videoOverlay = itemView.findViewById(R.id.video_rl);
            root = itemView.findViewById(R.id.rootCl);
        }
    }

}
