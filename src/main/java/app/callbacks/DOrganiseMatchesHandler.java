/*
 * Receives the reply to the organized matches update sent by DOrganiseMatchesCallback and, on a
 * 200 "success" status, calls setUpdated on the activity with true.
 */
package app.callbacks;

import com.caltazo.ssp.DOrganiseMatchesActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

/**
 * Flags the match-organising screen as updated after the server confirms the change.
 */
public class DOrganiseMatchesHandler implements ResponseListener {
        public final DOrganiseMatchesActivity activity;

        public DOrganiseMatchesHandler(DOrganiseMatchesActivity activity) {
            this.activity = activity;
        }

        /**
         * A failed request does not touch the flag.
         */
        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {

            // Only a confirmed success sets the flag; any other response leaves it as it was.
            if (jsonResponse.has("statusDetails")) {
                // statusDetails is present here but must also carry code and value, or these reads
                // throw.
                int code = jsonResponse.getAsJsonObject("statusDetails")
                        .get("code").getAsInt();
                String value = jsonResponse.getAsJsonObject("statusDetails")
                        .get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    DOrganiseMatchesActivity.setUpdated(activity, true);
                }

            }
        }
    }
