/*
 * Applies the result of saving a page's description. On a 200 "success" status, the page in the
 * reply's "data" replaces the activity's page, and a non-null description is shown in the three
 * description views. On every path, failure included, the edit field is hidden and the edit button
 * and description text are shown again, which leaves edit mode.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.Pages;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class PageDescriptionCallback implements ResponseListener {
        public final PageProfileActivity activity;
        public final String description;
        public PageDescriptionCallback(final PageProfileActivity activity, final String description) {
            this.activity = activity;
            this.description = description;
        }
        @Override
        public void onFailure(Throwable throwable) {
            // A failure restores the same view state as a success, but the views keep their old
            // text.
            activity._editDesc.setVisibility(View.VISIBLE);
            activity._edit_Desc.setVisibility(View.GONE);
            activity._description.setVisibility(View.VISIBLE);
        }
        @Override
        public void onSuccess(JsonObject jsonObject) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObj = jsonObject.getAsJsonObject("data");
                // Gson reads the "page" object directly from the JsonObject tree, without first
                // turning it into a string.
                activity.page = gson.fromJson(jsonObj.getAsJsonObject("page"),Pages.class);
                // With a null description the page object is still replaced, but the views keep
                // their old text.
                if(description!=null){
                    activity._description.setText(description);
                    activity._pageDesc.setText(description);
                    activity._edit_Desc.setText(description);
                }
            }
            // These steps run even when the status is not success, so the screen leaves edit mode
            // on every reply.
            activity._editDesc.setVisibility(View.VISIBLE);
            activity._edit_Desc.setVisibility(View.GONE);
            activity._description.setVisibility(View.VISIBLE);
        }
    }
