/*
 * Handles the reply to a reaction request on a tournament match feed. On a 200 "success" status it
 * refreshes the feed adapter and then reports a "reacted" event for the match.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class ReactionCallback implements ResponseListener{

    public final NewFeedActions item;

    public ReactionCallback(NewFeedActions gFThis) {
        this.item = gFThis;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Nothing happens without statusDetails. When it is present, both code and value are read
        // from it, and only code 200 with value "success" in any letter case goes on.
        if(response.getAsJsonObject("statusDetails") != null){
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && value.equalsIgnoreCase("success")){
                // The adapter is refreshed first, and the empty listener ignores whether the event
                // report succeeds or fails.
                item.feedHolder.notifyDataSetChanged();
                SportsApiCalls.reportMatchEvent(item.subModuleId, item.moduleId,
                        "tournamentMatch",
                        item.currentUser.getContactNo(),
                        "reacted",new ResponseListener() {

                            @Override
                            public void onSuccess(JsonObject jsonObject) {
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                            }
                        });
            }
        }
    }

    /**
     * A failed reaction request changes nothing.
     */
    @Override
    public void onFailure(Throwable e) {

    }
}
