/*
 * Waits for a response whose statusDetails reports code 200 and the value "success", ignoring
 * case. It then builds a match id from the tournament key and the pair's winner id and asks the
 * controller to declare that winner. Failures and any other response are ignored.
 */
package app.tournament;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class WinnerResponseCallback implements ResponseListener {
	public final MatchController controller;
	public final FixturePair fixturePair;

	public WinnerResponseCallback(MatchController controller, FixturePair fixturePair) {
		this.controller = controller;
		this.fixturePair = fixturePair;
	}

	@Override
	public void onSuccess(JsonObject result) {
		if (result.has("statusDetails")) {
			int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
			String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");
			if (code == 200 && statusValue.equalsIgnoreCase("success")) {
				StringBuilder sb = new StringBuilder();
				// The id is whatever appendTournamentKey writes into sb, followed by the winner
				// id.
				UiHelper.appendTournamentKey(controller.tournaments, sb, "-");
				sb.append(fixturePair.getWinnerId());
				String csid = sb.toString();
				controller.tournaments.getCreatedBy();
				controller.declareWinner(fixturePair.getWinnerId(), csid);
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
	}
}
