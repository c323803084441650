package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

import java.util.Collections;

/**
 * Loads a challenge with its participants, sets the chat menu and distance label, then binds the
 * screen.
 */
public class ChallengeProfileLoadHandler implements ResponseListener {

    public final ChallengeProfileActivity activity;

    public ChallengeProfileLoadHandler(ChallengeProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // Failure dismisses the gallery dialog while success dismisses the video upload dialog.
        ChallengeProfileActivity.getGalleryDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(l_2 json) {

        ChallengeProfileActivity.getVideoUploadDialog(activity).dismiss();
        if ( json.y("statusDetails") ) {
            int code = json.x("statusDetails").u("code").c();
            String status = json.x("statusDetails").u("value").l();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                activity.challenge = gson.d(json.x("data").x("challenge").toString(), Challenge.class);
                if ( activity.chatMenuItem != null ) {
                    // Chat is hidden for guests and for the challenge creator.
                    if ( activity.currentUser == null )
                        activity.chatMenuItem.setVisible(false);
                    else {
                        if ( activity.challenge.getCreatedBy().equals( activity.currentUser.getContactNo() ) )
                            activity.chatMenuItem.setVisible(false);
                        else
                            activity.chatMenuItem.setVisible(true);
                    }
                }
                // The label changes only for these sports; for any other sport it is left as it
                // was.
                if ( activity.challenge.getSportsName().equalsIgnoreCase("Archery") )
                    activity._distanceLabel.setText("Distance");
                else if ( activity.challenge.getSportsName().equalsIgnoreCase("Cricket")
                        || activity.challenge.getSportsName().equalsIgnoreCase("Gully Cricket") )
                    activity._distanceLabel.setText("Overs");
                else if ( activity.challenge.getSportsName().equalsIgnoreCase("Weightlifting")
                    || activity.challenge.getSportsName().equalsIgnoreCase("Boxing") )
                    activity._distanceLabel.setText("Weight");
                f_2 users = json.x("data").v("users");
                // Users are added to the existing list, not replacing it, so loading twice
                // duplicates entries.
                if ( users.size() > 0 ) {
                    for (i_2 element : users)
                        activity.users.add(gson.d(element.h().toString(), User.class));
                    // Sorting relies on User's natural ordering.
                    Collections.sort(activity.users);
                }
                f_2 teams = json.x("data").v("teams");
                if ( teams.size() > 0 ) {
                    for (i_2 element : teams)
                        activity.teams.add(gson.d(element.h().toString(), Team.class));
                }
                // Binding runs after both lists are filled.
                activity.bindChallengeDetails();
            }
        }
    }
}
