/*
 * Loads team details for the team chat view. On a success reply, data.team becomes the view's
 * team, its name is shown, and its icon is loaded through Glide when one is set. Each entry of
 * data.users is then added to the view's users and, unless it is the current user, appended to a
 * member line that starts with "You ". The static reloadMessages runs last, after the team and
 * users are in place. Failures and other statuses leave the view untouched.
 */
package app.callbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class TeamChatCallback implements ResponseListener {
    
    public final TeamChatView view;
    
    public TeamChatCallback(TeamChatView view) {
        this.view = view;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        if( result.has("statusDetails") ) {
            int status = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");
    
            if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                view.team = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("team").toString(),
                                                             Team.class);
        
                if( view.team != null ) {
                    UiHelper.showTeamName(view.team, view._teamName);
                    // An icon is loaded only when the value is non-null and non-empty; otherwise
                    // the image view keeps whatever it showed before.
                    if( view.team.getTeamIcon() != null && !view.team.getTeamIcon().isEmpty() ) {
                        // The request manager is tied to view.context. UiHelper builds the sized
                        // icon request from it, and the result is cast to RequestBuilder so that
                        // into can target the profile picture.
                        RequestManager requestManager = Glide.with(view.context);
                        ((RequestBuilder) UiHelper.requestTeamIconSized(view.team,
                                                                        requestManager,
                                                                        R.drawable.team_icon_black_24dp)).into(view._teamProfilePic);
                    }
                }
                String fullName = "You ";
                JsonArray jsonArray1 = result.getAsJsonObject("data").getAsJsonArray("users");
                for( JsonElement obj : jsonArray1 ) {
                    User user = gson.fromJson(obj.getAsJsonObject().toString(), User.class);
                    // The current user is matched by contact number and left out of the name line,
                    // but is still added to users. For example, members A, the current user and B
                    // give "You A B ".
                    if (!user.getContactNo().equals(view.currentUser.getContactNo())){
                        StringBuilder name = UiHelper.newBuilderWithString(fullName).append(user.getName());
                        fullName = name.append(" ")
                                       .toString();
                    }
                    view.users.add(user);
                }
                view._teamMember.setText(fullName);
        
                TeamChatView.reloadMessages(view);
            }
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
    
    }
}
