/*
 * Receives the user's teams during a QR scan, parses each into a Team appended to the supplied
 * list, sorts the list and opens a searchable dialog to pick one. The mode fixed at construction
 * decides what a pick does. Mode 0 hands the team id to the scanner's selectTeam. Any other mode
 * records the team as accepted and the user as invited on the scanner's challenge, then submits
 * the acceptance. An empty list shows a no-teams message, and failures and non-success replies
 * show an error message.
 */
package e.t.a.qr;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.qr.QRCodeScanner;

import app.network.callbacks.ResponseListener;
import app.ui.search.TeamsSearchDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamPickCallback implements ResponseListener {
  public final QRCodeScanner scanner;
  /**
   * A list owned by the caller; parsed teams are added to it and the dialog displays it, and it is
   * not cleared first, so earlier entries remain.
   */
  public final ArrayList teams;
  public final int mode;

  public TeamPickCallback(QRCodeScanner qRCodeScanner, ArrayList arrayList, int i) {
    this.scanner = qRCodeScanner;
    this.teams = arrayList;
    this.mode = i;
  }

  @Override
  public void onFailure(Throwable th) {
    scanner.dialogHelper.dismiss();
    // Unlike the screen-loading callbacks, a transport failure here also shows a message.
    QRCodeScanner.showMessage(scanner, "something went wrong3.");
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    scanner.dialogHelper.dismiss();
    if (jsonObject != null && jsonObject.has("statusDetails")) {
      int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        // Here data is an array of team objects, not an object.
        JsonArray members = jsonObject.getAsJsonArray("data");
        if (members.size() > 0) {

          for (JsonElement member : members) {
            Team team = gson.fromJson(member.getAsJsonObject().toString(), Team.class);
            teams.add(team);
          }
          // Sorted by Team's natural ordering before the dialog shows it.
          Collections.sort(teams);
          new TeamsSearchDialog<Team>(scanner, "Select Your team", "Search teams...", null, teams, (actionDialog, item, position) -> {
            actionDialog.dismiss();
            // mode 0 selects the team directly, any other mode joins with it
            if(mode == 0) {
              QRCodeScanner.selectTeam(scanner, item.getTeamId());
            } else {
              // The picked team id is added to the accepted list, which starts empty when not yet
              // set, like invited below.
              List<String> accepted = scanner.challenge.getAccepted();
              if(accepted == null) {
                accepted = new ArrayList<>();
              }
              accepted.add(item.getTeamId());
              scanner.challenge.setAccepted(accepted);
              List<String> invited = scanner.challenge.getInvited();
              if(invited == null) {
                invited = new ArrayList<>();
              }
              // The current user's contact number is added on every pick in this mode, even if
              // invited already holds it.
              invited.add(scanner.currentUser.getContactNo());
              scanner.challenge.setInvited(invited);
              // Acceptance is submitted only after both updated lists are set on the challenge.
              QRCodeScanner.submitAcceptance(scanner);
            }
          }).show();
        } else {
          QRCodeScanner.showMessage(scanner, "You don't have any teams to participate in this tournament.");
        }
        return;
      }

    }
    QRCodeScanner.showMessage(scanner, "something went wrong3.");
  }
}
