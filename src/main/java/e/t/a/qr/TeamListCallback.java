/*
 * Handles the reply to a team-list request started from the QR scanner. It closes the scanner's
 * loading dialog, and on a 200 "success" status it turns each element of "data" into a Team, sorts
 * the list and shows it in a search dialog. Picking a team joins the tournament with that team's
 * id; every other outcome shows an error message.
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

public class TeamListCallback implements ResponseListener {

    public final QRCodeScanner scanner;
    /**
     * Parsed teams are appended to this caller-supplied list without clearing it first, so any
     * existing entries are sorted together with the new ones.
     */
    public final ArrayList<Team> teams;

    public TeamListCallback(QRCodeScanner scanner, ArrayList<Team> teams) {

        this.scanner = scanner;
        this.teams = teams;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Runs first so the loading dialog closes on every path, including the error paths.
        this.scanner.dialogHelper.dismiss();
        if (jsonObject != null && jsonObject.has("statusDetails")) {
            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            // Both the numeric code and the value text must match, so a 200 with any other value
            // is still treated as an error.
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    JsonArray array = jsonObject.getAsJsonArray("data");
                    // An empty array gets its own message instead of an empty picker.
                    if (array.size() > 0) {
                        for (JsonElement objJson : array) {
                            Team team = gson.fromJson(objJson.getAsJsonObject().toString(), Team.class);
                            teams.add(team);
                        }
                        // Uses Team's natural ordering, so Team must be Comparable.
                        Collections.sort(teams);

                        new TeamsSearchDialog<>(scanner, "Select Your team",
                                "Search teams...", null, teams, (dialog, item, position) -> {
                            dialog.dismiss();
                            QRCodeScanner.joinTournament(this.scanner, item.getTeamId());

                        }).show();
                    } else {
                        QRCodeScanner.showMessage(this.scanner, "You don't have any teams to participate in this tournament.");
                    }
                } else {
                    QRCodeScanner.showMessage(this.scanner, "something went wrong5.");
                }
            } else {
                QRCodeScanner.showMessage(this.scanner, "something went wrong5.");
            }
        } else {
            QRCodeScanner.showMessage(this.scanner, "something went wrong5.");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure closes the dialog the same way and shows the same generic message.
        this.scanner.dialogHelper.dismiss();
        QRCodeScanner.showMessage(this.scanner, "something went wrong5.");
    }
}
