/*
 * Each default passes its arguments unchanged to the next spelling in one of three chains: team
 * pairs end at onTeamSelected, user pairs at onUserSelected and failures at onSelectionFailed, and
 * those three have empty bodies. An implementation that overrides one method receives every call
 * entering its chain at or before that method, while a call entering later in the chain never
 * reaches it. If two methods of one chain are overridden, forwarding stops at the earlier one
 * unless it calls MatchSelectionListener.super for it.
 */
package app.scoring.matches.callbacks;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import app.scoring.matches.MatchException;

/**
 * Receives the two sides of a tournament match found by MatchResultUpdater (app.scoring.matches
 * or app.scoring.savers). The updaters call onTeamMatch/onTeamsFound, onUserMatch/onUsersFound and
 * onFailure(MatchException); the other spellings the implementations use are reached from those
 * through the defaults below.
 */
public interface MatchSelectionListener {

    /**
     * Example: a call to onTeamMatch reaches an override of onTeamPairSelected after passing
     * through onTeamsFound, onTeamPairFound and onTeamsSelected.
     */
    default void onTeamMatch(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
        onTeamsFound(organizedMatches, match, index, first, second);
    }

    default void onTeamsFound(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
        onTeamPairFound(organizedMatches, match, index, first, second);
    }

    default void onTeamPairFound(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
        onTeamsSelected(organizedMatches, match, index, first, second);
    }

    default void onTeamsSelected(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
        onTeamPairSelected(organizedMatches, match, index, first, second);
    }

    default void onTeamPairSelected(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
        onTeamSelected(organizedMatches, match, index, first, second);
    }

    /**
     * End of the team chain; unless it is overridden, the pair is dropped here.
     */
    default void onTeamSelected(OrganizedMatches organizedMatches, Matches match, int index, Team first, Team second) {
    }

    /**
     * Same forwarding as the team chain, carrying two users instead of two teams.
     */
    default void onUserMatch(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
        onUsersFound(organizedMatches, match, index, first, second);
    }

    default void onUsersFound(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
        onUserPairFound(organizedMatches, match, index, first, second);
    }

    default void onUserPairFound(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
        onUsersSelected(organizedMatches, match, index, first, second);
    }

    default void onUsersSelected(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
        onUserPairSelected(organizedMatches, match, index, first, second);
    }

    default void onUserPairSelected(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
        onUserSelected(organizedMatches, match, index, first, second);
    }

    /**
     * End of the user chain; does nothing unless overridden.
     */
    default void onUserSelected(OrganizedMatches organizedMatches, Matches match, int index, User first, User second) {
    }

    /**
     * A failure passes through onError and onSelectionError to onSelectionFailed, which does
     * nothing by default.
     */
    default void onFailure(MatchException exception) {
        onError(exception);
    }

    default void onError(MatchException exception) {
        onSelectionError(exception);
    }

    default void onSelectionError(MatchException exception) {
        onSelectionFailed(exception);
    }

    default void onSelectionFailed(MatchException exception) {
    }
}
