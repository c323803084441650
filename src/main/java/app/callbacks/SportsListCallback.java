/*
 * Fills CreateSportPageActivity's sportList from a sports-list response. Each element of the data
 * array is decoded as Sports and copied into a SportItem that holds only the id and the name.
 * Nothing on screen is refreshed here, and non-success responses and failures leave the list
 * unchanged.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.CreateSportPageActivity;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;
import app.resources.SportItem;

public class SportsListCallback implements ResponseListener {
    public final CreateSportPageActivity activity;

    public SportsListCallback(CreateSportPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
        if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            // Here data is read as an array, not an object. Items are appended after any already
            // in the list.
            for (JsonElement element : jsonObject.getAsJsonArray("data")) {
                Sports sport = gson.fromJson(element.getAsJsonObject().toString(), Sports.class);
                SportItem item = new SportItem();
                item.sportId = sport.getSportsId();
                item.name = sport.getName();
                activity.sportList.add(item);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
