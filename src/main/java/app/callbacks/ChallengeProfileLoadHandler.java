/*
 * Fills a challenge profile screen from a server reply. On a 200 "success" result it parses
 * data.challenge into the activity, sets the chat menu visibility and picks the label text by
 * sport. It then adds the reply's users, sorted, and its teams to the activity's lists and calls
 * bindChallengeDetails to render them. The video upload dialog is dismissed on every success
 * callback before the status check, and a failure dismisses the gallery dialog.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class ChallengeProfileLoadHandler implements ResponseListener {

    public final ChallengeProfileActivity activity;

    public ChallengeProfileLoadHandler(ChallengeProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        ChallengeProfileActivity.getGalleryDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject json) {

        ChallengeProfileActivity.getVideoUploadDialog(activity).dismiss();
        if ( json.has("statusDetails") ) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                activity.challenge = gson.fromJson(json.getAsJsonObject("data").getAsJsonObject("challenge").toString(), Challenge.class);
                // The chat menu item may still be null. When it exists, chat is hidden when there
                // is no current user. It is also hidden for the challenge's creator, matched by
                // comparing createdBy with the current user's contact number.
                if ( activity.chatMenuItem != null ) {
                    if ( activity.currentUser == null )
                        activity.chatMenuItem.setVisible(false);
                    else {
                        if ( activity.challenge.getCreatedBy().equals( activity.currentUser.getContactNo() ) )
                            activity.chatMenuItem.setVisible(false);
                        else
                            activity.chatMenuItem.setVisible(true);
                    }
                }
                // The label text depends on the sport name, compared case-insensitively. Archery
                // gives "Distance", Cricket or Gully Cricket gives "Overs", and Weightlifting or
                // Boxing gives "Weight". Any other sport keeps the label's existing text.
                if ( activity.challenge.getSportsName().equalsIgnoreCase("Archery") )
                    activity._distanceLabel.setText("Distance");
                else if ( activity.challenge.getSportsName().equalsIgnoreCase("Cricket")
                        || activity.challenge.getSportsName().equalsIgnoreCase("Gully Cricket") )
                    activity._distanceLabel.setText("Overs");
                else if ( activity.challenge.getSportsName().equalsIgnoreCase("Weightlifting")
                    || activity.challenge.getSportsName().equalsIgnoreCase("Boxing") )
                    activity._distanceLabel.setText("Weight");
                JsonArray users = json.getAsJsonObject("data").getAsJsonArray("users");
                if ( users.size() > 0 ) {
                    // Users are appended to the activity's list rather than replacing it. The list
                    // is then sorted by User's natural ordering, which requires User to be
                    // Comparable.
                    for (JsonElement element : users)
                        activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    Collections.sort(activity.users);
                }
                JsonArray teams = json.getAsJsonObject("data").getAsJsonArray("teams");
                if ( teams.size() > 0 ) {
                    for (JsonElement element : teams)
                        activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                }
                // Called last so that binding sees the challenge, users and teams all set.
                activity.bindChallengeDetails();
            }
        }
    }
}
