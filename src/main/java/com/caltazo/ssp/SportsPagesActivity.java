/*
 * Lists sports pages in a two-column grid that can be refreshed by pulling down. loadPages checks
 * the network, sends the signed-in user's contact number, and refills one list that the activity
 * and its adapter share. It then shows either the grid or an error panel. Tapping a row opens that
 * page's profile, and createPage opens the page-creation screen.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.Pages;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;
import java.util.List;

public class SportsPagesActivity extends BaseActivity {

    @BindView(R.id.errorRl)
    public RelativeLayout _errorRl;
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    public List<Pages> pages;
    public RecyclerView.Adapter adapter;

    /**
     * Used by every failure path: stops the refresh spinner if it is running, hides the grid and
     * shows the error panel.
     */
    public static void showErrorState(SportsPagesActivity activity) {
        if (activity._swipeRefreshLayout.isRefreshing())
            activity._swipeRefreshLayout.setRefreshing(false);
        activity.recyclerView.setVisibility(View.GONE);
        activity._errorRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_sports_pages);
        ButterKnife.bind(this);

        // This list object is handed to the adapter, so clearing or refilling it and then
        // notifying the adapter is what updates the grid. Replacing it with a new list would leave
        // the adapter showing the old one.
        pages = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Adds spacing of 8 between grid cells as an item decoration.
        UiHelper.addSpacingDecoration(8, recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PagesAdapter(pages);
        recyclerView.setAdapter(adapter);

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Pull to refresh empties the grid at once, then reloads.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            pages.clear();

            if (adapter != null)
                adapter.notifyDataSetChanged();

            loadPages();
        });

        loadPages();

    }

    /**
     * Online, it shows the spinner and queues a request whose reply fills pages; offline, it takes
     * the dialog branch below.
     */
    public final void loadPages() {
        if (PlaceResultHandler.isNetworkAvailable(this)) {
            _swipeRefreshLayout.setRefreshing(true);
            // currentUser comes from BaseActivity, and its contact number is the only value sent
            // in the request.
            String contactNo = currentUser.getContactNo();

            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonArray categoryArray = response.getAsJsonArray("data");
                        // The list is cleared before filling, so repeated loads from onResume and
                        // from refresh do not add the same pages twice.
                        pages.clear();
                        // An empty data array ends in the error panel, the same as a non-success
                        // status or a failed call.
                        if (categoryArray.size() > 0) {

                            for (JsonElement categoryElement : categoryArray) {

                                Pages page = gson.fromJson(categoryElement.getAsJsonObject()
                                        .toString(), Pages.class);

                                pages.add(page);
                            }


                            if (pages.size() > 0) {
                                adapter.notifyDataSetChanged();

                                recyclerView.setVisibility(View.VISIBLE);
                                _errorRl.setVisibility(View.GONE);
                            } else
                                showErrorState(SportsPagesActivity.this);

                        } else
                            showErrorState(SportsPagesActivity.this);

                        // Reached only when the status is a success; the error paths stop the
                        // spinner inside showErrorState.
                        if (_swipeRefreshLayout.isRefreshing())
                            _swipeRefreshLayout.setRefreshing(false);


                    } else
                        showErrorState(SportsPagesActivity.this);
                }

                @Override
                public void onFailure(Throwable error) {
                    showErrorState(SportsPagesActivity.this);
                }
            };

            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject requestObject = new JsonObject();
            // The request body is the object returned by createJsonPair, with requestObject also
            // added to it under "data".
            JsonObject payload = UiHelper.createJsonPair(requestObject, "contactNo", contactNo);
            payload.add("data", requestObject);
            apiService
                    .getPages(payload)
                    .enqueue(new ResponseForwarder(responseListener));
        } else {
            // When the check fails, a dialog is displayed. An empty list, such as one a pull to
            // refresh has just cleared, gives way to the error panel with the spinner stopped;
            // pages already shown stay.
            if (pages.isEmpty())
                showErrorState(this);
            new MaterialDialog.Builder(this)
                    .content("No Internet Connection")
                    .positiveText("Ok")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog1, which) -> {
                        dialog1.dismiss();
                    }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after coming back
        // from page creation.
        loadPages();
    }

    public void createPage() {
        startActivity(new Intent(context, CreateSportPageActivity.class));
    }

    /**
     * Holds the same list the activity fills, so there is no separate copy to keep in step.
     */
    public class PagesAdapter extends RecyclerView.Adapter {

        public List<Pages> pages;

        public PagesAdapter(List<Pages> pages) {
            this.pages = pages;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.pages_list_item, null);


            return new PageViewHolder(itemView);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PageViewHolder pageViewHolder = (PageViewHolder) holder;

            Pages page = pages.get(position);
            UiHelper.showPageName(page, pageViewHolder.nameView);

            pageViewHolder.typeView.setText(AppUtils.getOrganizationLabel(page.getCategory()));

            // A null or empty icon value falls back to the shield drawable; TextUtils.isEmpty
            // covers null as well.
            if (page.getIcon() != null && !TextUtils.isEmpty(page.getIcon()))
                Glide
                        .with(context)
                        .load(page.getIcon())
                        .into(pageViewHolder.icon);
            else
                Glide
                        .with(context)
                        .load(R.drawable.ic_play_shield)
                        .into(pageViewHolder.icon);

            // The lambda captures this row's page, so a tap opens PageProfileActivity with that
            // page's id under "pageId".
            pageViewHolder.rowLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("pageId", page.getId());
                Intent intent = new Intent(SportsPagesActivity.this, PageProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }

        public int getItemCount() {
            return pages.size();
        }


        public class PageViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView icon;
            public TextView nameView;
            public TextView typeView;
            public RelativeLayout rowLayout;

            /**
             * Looks up the row's views once, when the row is inflated; onBindViewHolder only fills
             * them.
             */
            public PageViewHolder(View itemView) {
                super(itemView);
                icon = (CircleImageView) itemView.findViewById(R.id.icon);
                nameView = (TextView) itemView.findViewById(R.id.pageName);
                typeView = (TextView) itemView.findViewById(R.id.pageType);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.page_rl);

            }
        }

    }
}
