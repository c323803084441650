/*
 * Shows a list of broadcasts in a bottom sheet dialog that opens fully expanded. The list arrives
 * as a serializable "BroadcastList" argument and is sorted in place by Broadcast's natural
 * ordering. It is then handed to the inner adapter, which keeps that same list object. Each row
 * shows the title, the date plus a reformatted time, the location and a snapshot image. Tapping a
 * row starts a viewer activity for that broadcast's id, and views are bound through ButterKnife in
 * onCreateView before any of them is used.
 */
package com.caltazo.ssp.fragments.dashboard.broadcasts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ViewRandomBroadcastActivity;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MapBottomFragment extends BottomSheetDialogFragment {        

    public Context activity;
    public ArrayList<Broadcast> broadcasts;
    public BroadcastAdapter adapter;  // This is the adapter (extension of the recycleview adapter).

    @BindView(R.id.loadingBar) public ProgressBar _loadingBar;
    @BindView(R.id.mapBroadcastRecycleView) public RecyclerView _mapBroadcastRecycleView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // Open the bottom sheet fully expanded once the dialog is shown
        dialog.setOnShowListener(dialogInterface ->
        {
            // The sheet's container is looked up inside the show listener, once the dialog's
            // content exists, and then forced to STATE_EXPANDED.
            FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_bottom, container, false);
        // Binding must happen here, before _loadingBar and _mapBroadcastRecycleView are touched
        // below.
        ButterKnife.bind(this,view);

        activity = getActivity();
        broadcasts = new ArrayList<>();
        if (getArguments() != null) {
            // The empty list is replaced only when arguments exist, and the cast assumes the
            // caller stored an ArrayList of Broadcast under this key.
            broadcasts = (ArrayList<Broadcast>) getArguments().getSerializable("BroadcastList");
        }

        _mapBroadcastRecycleView.setHasFixedSize(true);
        _mapBroadcastRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // Sorting changes the same list object the adapter receives, so rows appear in the order
        // given by Broadcast's compareTo.
        Collections.sort(broadcasts);
        adapter = new BroadcastAdapter(broadcasts);
        adapter.notifyDataSetChanged();
        _mapBroadcastRecycleView.setAdapter(adapter);
        // With an empty list this branch is skipped, so the loading bar and the list keep whatever
        // visibility the layout gives them.
        if (broadcasts.size()>0) {
            //Hide loader
            _loadingBar.setVisibility(View.GONE);
            _mapBroadcastRecycleView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder> {


        public ArrayList<Broadcast> broadcasts;

        public BroadcastAdapter(ArrayList<Broadcast> broadcasts)
        {
            this.broadcasts = broadcasts;
        }


        @Override
        public BroadcastAdapter.BroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View broadcastView = UiHelper.inflateViewNoAttach(parent, R.layout.broadcast_bottom_list, null);
            return new BroadcastAdapter.BroadcastViewHolder(broadcastView);
        }

        @Override
        public void onBindViewHolder(com.caltazo.ssp.fragments.dashboard.broadcasts.MapBottomFragment.BroadcastAdapter.BroadcastViewHolder holder, int position) {


            final Broadcast this_broadcast_helper = broadcasts.get(position);

            // Clears any image left from the broadcast this recycled holder showed before, so it
            // does not show while Glide loads the new one.
            holder.pictureView.setImageDrawable(null);

            holder.titleView.setText(AppUtils.capitalizeWords(this_broadcast_helper.getTitle()));
            String time = "";
            try {
                // Converts a 24-hour "HH:mm" string to 12-hour text, so "14:05" becomes "02:05
                // PM"; with KK the hours run from 0 to 11, so "12:30" becomes "00:30 PM". If
                // parsing fails, time stays empty and only the date and a trailing space are
                // shown.
                SimpleDateFormat displayFormat = new SimpleDateFormat("KK:mm a");
                SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
                Date date = parseFormat.parse(this_broadcast_helper.getTime());
                time = displayFormat.format(date);
            } catch (ParseException e) {

            }
            holder.dateTimeView.setText(this_broadcast_helper.getDate() + " " + time);
            holder.locationView.setText(this_broadcast_helper.getLocation());

            // A null or empty snapshot falls back to the bundled default_bg drawable; otherwise
            // the snapshot string is loaded as the image source.
            if (this_broadcast_helper.getSnapshot() == null || TextUtils.isEmpty (this_broadcast_helper.getSnapshot())) {
                    Glide.with(MapBottomFragment.this.getActivity())
                        .load(R.drawable.default_bg)
                        .into (holder.pictureView);

            } else {
                //Load the snapshot URL into the picture view
                Glide.with(MapBottomFragment.this.getActivity())
                        .load(this_broadcast_helper.getSnapshot())
                        .into(holder.pictureView);
            }

            //Define the OnClick event for when the user clicks the view for an individual broadcast post
            holder.cardLayout.setOnClickListener(v -> holder.openBroadcast(this_broadcast_helper, v));
        }

        @Override
        public int getItemCount() {
            return broadcasts.size();
        }

        /**
         * Holds the row's child views, looked up once per inflated view, so binding a recycled row
         * does not repeat the findViewById calls.
         */
        public class BroadcastViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView pictureView;
            public TextView dateTimeView;
            public TextView locationView;
            public RelativeLayout cardLayout;


            public BroadcastViewHolder(View itemView)
            {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                pictureView = itemView.findViewById(R.id.broadcastPic);
                dateTimeView = itemView.findViewById(R.id.dateTime);
                locationView= itemView.findViewById(R.id.location);
                cardLayout = itemView.findViewById(R.id.broadcastCardRelativeLayout);
            }

            /**
             * Sends only the broadcast id as an extra; going through the fragment's
             * startActivityForResult with request code 1 routes the result back to this fragment's
             * onActivityResult. The View argument is not used.
             */
            public void openBroadcast(Broadcast broadcast, View v) {
                Intent intent = new Intent(activity, ViewRandomBroadcastActivity.class);
                intent.putExtra("broadcastId", broadcast.getBroadcastId());
                startActivityForResult(intent, 1);
            }

        }


    }

}
