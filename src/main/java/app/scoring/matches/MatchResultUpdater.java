/*
 * Finds one match of an organized tournament and hands its two sides to a listener, then records
 * that match's result and saves the updated organized-matches object to the server. The pool-stage
 * and final-stage updates depend on findMatch having run, because findMatch stores the listener,
 * the pool number and, when asked, the MatchController that the final stage later uses to declare
 * the winner. A lookup searches the stage list chosen by a status code and resolves the two ids
 * against the user or team lists given to the constructor. Misses are reported as MatchException.
 * A result update edits the OrganizedMatches in place, removes and re-adds the changed entries,
 * saves the whole object and reports through a MatchSaveCallback.
 */
package app.scoring.matches;

import android.content.Context;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.storage.PreferenceStore;
import app.tournament.MatchController;
import app.ui.util.UiHelper;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The constructor fixes matchId and the lists; each findMatch call overwrites the listener, pool
 * number, current match and, when asked, the fixture writer.
 */
public class MatchResultUpdater {

    public PreferenceStore storage;
    public Context context;
    /**
     * The id findMatch searches for; updateMatchResult does not read it and works from its match
     * argument instead.
     */
    public String matchId;

    /**
     * Searched by contact number in buddy mode; see findUser.
     */
    public List<User> users;
    /**
     * Searched by team id in every mode other than buddy.
     */
    public List<Team> teams;
    public Tournaments tournament;
    /**
     * Created by findMatch only when shouldCreateFixture is true, so it stays null until then, and
     * a later call passing false keeps the earlier instance.
     */
    public MatchController matchDataWriter;
    /**
     * The notify methods pass this field to the listener, while updateMatchResult edits whichever
     * instance it is given.
     */
    public OrganizedMatches organizedMatches;
    /**
     * The entry found by the last findMatch call, or null when that search missed.
     */
    public Matches currentMatch;
    /**
     * tournamentType copies organizedMatches' ttType; poolNo is the pool searched at status -2,
     * both here and in updateMatchResult, and stays 0 until findMatch sets it.
     */
    public int tournamentType, poolNo;
    /**
     * Set by findMatch; notifyTeams and notifyUsers report to it, so they rely on findMatch having
     * run first.
     */
    public MatchSelectionListener resultListener;

    /**
     * Only stores the inputs and opens a PreferenceStore on the context; no search or network call
     * happens here.
     */
    public MatchResultUpdater(Context context,
                              Tournaments tournament,
                              String matchId,
                              OrganizedMatches organizedMatches,
                              List<User> users,
                              List<Team> teams) {

        this.context = context;
        this.tournament = tournament;
        this.matchId = matchId;
        this.users = users;
        this.teams = teams;
        this.organizedMatches = organizedMatches;
        storage = new PreferenceStore(context);
        User user = (User) storage.get("user");
    }

    /**
     * Picks a stage list by matchStatus, finds the entry whose id equals matchId, optionally
     * creates a fixture for it, and reports both sides or a failure to resultListener. Codes: -1
     * the tt2 list (type 2 only), -2 a pool's list (type 3 only), 1 quarter-finals, 2 semi-finals,
     * -3 the single finals entry. For example, type 2 with status -2 matches no branch, so match
     * stays null and the listener gets "match pair not found".
     */
    public void findMatch(int poolNo,
                                 int matchStatus,
                                 boolean shouldCreateFixture,
                                 MatchSelectionListener resultListener) {
        // Stored before any branch so every failure path below can report to it.
        this.resultListener = resultListener;
        this.poolNo = poolNo;

        // Built before the search, so the writer exists even when no match is found.
        if (shouldCreateFixture) {
            matchDataWriter = new MatchController(context, tournament, matchId);
        }

        if (organizedMatches != null) {
            tournamentType = organizedMatches.getTtType();
            // Any ttType other than 2 or 3 falls through the switch with no callback at all.
            switch (tournamentType) {
                case 2: {
                    Matches match = null;

                    // These are separate ifs, but the status codes differ, so at most one of them
                    // runs.
                    if (matchStatus == -1) {
                        List<Matches> listMatch = organizedMatches.getTt2Matches();
                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                // Entries without an id are skipped and the first equal id wins,
                                // so a later entry with the same id is never returned.
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(matchId)) {
                                    match = pair;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchStatus == 1) {
                        List<Matches> listMatch = organizedMatches.getQuarterFinals();
                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(matchId)) {
                                    match = pair;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchStatus == 2) {
                        List<Matches> listMatch = organizedMatches.getSemiFinals();
                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(matchId)) {
                                    match = pair;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchStatus == -3) {
                        // The finals entry is taken as is, without comparing its id to matchId.
                        match = organizedMatches.getFinals();
                    }

                    currentMatch = match;
                    if (currentMatch != null) {
                        // The fixture is created before the listener hears of the match, from the
                        // tournament's creator and the two side ids.
                        if (shouldCreateFixture) {
                            matchDataWriter
                                    .createFixture(tournament.getCreatedBy(),
                                            currentMatch.getFirstId(),
                                            currentMatch.getSecondId());
                        }

                        // In buddy mode the two ids are resolved as user contact numbers; in every
                        // other mode they are resolved as team ids.
                        if (tournament.getTournamentMode().equals("buddy")) {
                            notifyUsers(currentMatch.getFirstId(), currentMatch.getSecondId());
                        } else {
                            notifyTeams(currentMatch.getFirstId(), currentMatch.getSecondId());
                        }

                    } else {
                        // Reached when matchStatus chose no list or the id was absent from the
                        // chosen one; no fixture is created then.
                        String message = "match pair not found";
                        resultListener.onFailure(MatchException.forMessage(message));
                    }

                    break;
                }

                // Same flow as case 2, except that status -2 searches the pool lists and status -1
                // has no branch, so it ends in "match pair not found".
                case 3: {
                    Matches match = null;

                    if (matchStatus == -2) {
                        List<TT3Matches> listTT3Match = organizedMatches.getTt3Matches();
                        if (listTT3Match != null && !listTT3Match.isEmpty()) {
                            // stop at the first pool that holds the match
                            poolSearch:
                            for (TT3Matches pairs : listTT3Match) {
                                // Pools with a different number are skipped entirely, so the same
                                // id in another pool is not found.
                                if (pairs.getPoolNo() == poolNo) {
                                    List<Matches> listMatch = pairs.getMatches();
                                    if (listMatch != null && !listMatch.isEmpty()) {
                                        for (Matches pair : listMatch) {
                                            if (pair.getMatchId() != null && pair.getMatchId()
                                                    .equals(matchId)) {
                                                match = pair;
                                                break poolSearch;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (matchStatus == 1) {
                        List<Matches> listMatch = organizedMatches.getQuarterFinals();
                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(matchId)) {
                                    match = pair;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchStatus == 2) {
                        List<Matches> listMatch = organizedMatches.getSemiFinals();
                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(matchId)) {
                                    match = pair;
                                    break;
                                }
                            }
                        }
                    }

                    if (matchStatus == -3) {
                        match = organizedMatches.getFinals();
                    }

                    currentMatch = match;
                    if (currentMatch != null) {
                        if (shouldCreateFixture) {
                            matchDataWriter
                                    .createFixture(tournament.getCreatedBy(),
                                            currentMatch.getFirstId(),
                                            currentMatch.getSecondId());
                        }

                        if (tournament.getTournamentMode().equals("buddy")) {
                            notifyUsers(currentMatch.getFirstId(), currentMatch.getSecondId());
                        } else {
                            notifyTeams(currentMatch.getFirstId(), currentMatch.getSecondId());
                        }

                    } else {
                        String message = "match pair not found";
                        resultListener.onFailure(MatchException.forMessage(message));
                    }

                    break;
                }
            }
        } else {
            // No stage can be searched without organized matches, though the fixture writer above
            // was still created if requested.
            String message = "organized matches object not found";
            resultListener.onFailure(MatchException.forMessage(message));
        }
    }

    /**
     * Both ids must resolve; if either team is missing, the listener gets only the failure, never
     * a partial pair.
     */
    public void notifyTeams(String firstTeamId, String secondTeamId) {
        Team firstTeam = findTeam(firstTeamId);
        Team secondTeam = findTeam(secondTeamId);

        if (firstTeam != null && secondTeam != null) {
            // Passes the field organizedMatches and the match found by findMatch along with both
            // teams.
            resultListener.onTeamsFound(organizedMatches, currentMatch, 0, firstTeam, secondTeam);
        } else {
            String error = "team document does not exists";
            resultListener.onFailure(MatchException.forMessage(error));
        }
    }

    /**
     * Works like notifyTeams but resolves both ids through findUser.
     */
    public void notifyUsers(String firstUserId, String secondUserId) {
        User firstUser = findUser(firstUserId);
        User secondUser = findUser(secondUserId);

        if (firstUser != null && secondUser != null) {
            resultListener.onUsersFound(organizedMatches, currentMatch, 0, firstUser, secondUser);
        } else {
            String error = "user document does not exists";
            resultListener.onFailure(MatchException.forMessage(error));
        }
    }

    /**
     * Linear scan returning the first team whose id equals teamId; gives null for a null or empty
     * list, no match, or a null teamId, since equals(null) is false.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Compares the argument with each user's contact number, not a user id, so in buddy mode a
     * match's first and second ids are contact numbers.
     */
    public User findUser(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }

        return null;
    }

    /**
     * Records a match result for the given stage and saves the whole organized-matches object. The
     * callback gets success only when the server replies with code 200 and value "success"; any
     * other reply produces no callback at all, except in the league stage, which reports an error.
     */
    public void updateMatchResult(int matchStatus,
                                  OrganizedMatches organizedMatches,
                                  Matches match,
                                  String winnerId,
                                  double winnerNRR,
                                  double loserNRR,
                                  MatchSaveCallback callback) {

        // Status -1: the points table is updated on the server first, and the match list is edited
        // and saved only inside the reply handler, after that call reports success.
        if (matchStatus == -1) {
            String tournamentId = tournament.getTournamentId();
            String firstTeamId = match.getFirstId();
            String secondTeamId = match.getSecondId();

            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccess(JsonObject json) {
                    // A reply without statusDetails produces no callback from this handler.
                    if (json.has("statusDetails")) {
                        int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = json.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            List<Matches> list = organizedMatches.getTt2Matches();
                            if (list != null && !list.isEmpty()) {
                                // remove relies on Matches equality to drop the stored entry;
                                // re-adding moves the updated match to the end. A null or empty
                                // list is left as it is, and the match is not added to it.
                                list.remove(match);
                                match.setWinnerId(winnerId);
                                match.setEnded(true);
                                list.add(match);
                            }

                            organizedMatches.setTt2Matches(list);
                            // Sends the whole organizedMatches object, not just the changed match.
                            SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(),
                                    organizedMatches,
                                    new ResponseListener() {
                                        @Override
                                        public void onFailure(Throwable t) {
                                            callback.onError(new Exception(t.getMessage()));
                                        }

                                        @Override
                                        public void onSuccess(JsonObject json) {
                                            if (json.has("statusDetails")) {
                                                int code =
                                                        json.getAsJsonObject("statusDetails").get("code").getAsInt();
                                                String value =
                                                        json.getAsJsonObject("statusDetails").get("value").getAsString();
                                                if (code == 200 && value.equalsIgnoreCase("success")) {
                                                    callback.onSuccess("success", 200);
                                                } else {
                                                    callback.onError(new Exception(value));
                                                }
                                            }
                                        }
                                    });
                        } else {
                            callback.onError(new Exception(value));
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A transport failure keeps only the throwable's message, wrapped in a new
                    // Exception.
                    callback.onError(new Exception(t.getMessage()));

                }
            };
            ApiService api = ApiClient.create(ApiService.class);
            // Builds {data: {tournamentId, winnerId, firstTeam: {teamId, netRunRate}, secondTeam:
            // {teamId, netRunRate}}} from the match's first and second ids.
            JsonObject firstTeam = new JsonObject();
            firstTeam.addProperty("teamId", firstTeamId);
            firstTeam.addProperty("netRunRate", winnerNRR);

            JsonObject secondTeam = new JsonObject();
            secondTeam.addProperty("teamId", secondTeamId);
            secondTeam.addProperty("netRunRate", loserNRR);

            JsonObject dataToSend = new JsonObject();
            dataToSend.addProperty("tournamentId", tournamentId);
            dataToSend.addProperty("winnerId", winnerId);
            dataToSend.add("firstTeam", firstTeam);
            dataToSend.add("secondTeam", secondTeam);

            JsonObject data = new JsonObject();
            data.add("data", dataToSend);

            // The request is enqueued with listener wrapped in a ResponseForwarder; every edit for
            // this stage happens inside listener.
            api.updateTournamentPointsTable(data).enqueue(new ResponseForwarder(listener));
        }

        // Status -2: standings in the pool's points table are updated locally, the match is
        // replaced in the pool's list, and the whole object is saved. The poolNo field set by
        // findMatch picks the pool.
        if (matchStatus == -2) {

            List<TT3Matches> listTT3Match = organizedMatches.getTt3Matches();
            TT3Matches pairs = null;
            List<Matches> listMatch = null;
            Matches matches = null;

            if (listTT3Match != null && !listTT3Match.isEmpty()) {
                // stop at the first pool that holds the match
                poolSearch:
                for (TT3Matches list : listTT3Match) {
                    // pairs keeps the last pool whose number equals poolNo even when none of its
                    // entries has the match's id; matches then stays null.
                    if (list.getPoolNo() == poolNo) {
                        pairs = list;
                        listMatch = pairs.getMatches();

                        if (listMatch != null && !listMatch.isEmpty()) {
                            for (Matches pair : listMatch) {
                                if (pair.getMatchId() != null && pair.getMatchId()
                                        .equals(match.getMatchId())) {
                                    matches = pair;
                                    break poolSearch;

                                }
                            }
                        }
                    }
                }
            }

            // With no such pool, nothing is changed or saved and the callback is never called.
            if (pairs != null) {
                PointsTable table = pairs.getPointsTable();
                // The same holds for a pool without a points table, since the match edit and the
                // save sit inside this check too.
                if (table != null) {
                    List<PointsData> list = table.getPointsList();
                    // With a null points list the standings are skipped, but the match is still
                    // marked and saved below.
                    if (list != null) {
                        PointsData firstData = null;
                        PointsData secondData = null;
                        if (!list.isEmpty()) {
                            // Looks for both sides' rows and stops once both are found; a side
                            // without a row stays null and its standings are left alone.
                            for (PointsData data : list) {

                                if (data.getTeamId().equals(match.getFirstId())) {
                                    firstData = data;

                                }

                                if (data.getTeamId().equals(match.getSecondId())) {
                                    secondData = data;
                                }

                                if (firstData != null && secondData != null) {
                                    break;
                                }
                            }
                        }

                        PointsData oldFirstData = null;
                        PointsData oldSecondData = null;

                        // Each side plays one more match. A null winnerId is a draw worth
                        // drawPoints with net run rate unchanged; otherwise the winner gains
                        // winnerPoints and winnerNRR and the loser gains loserNRR and no points.
                        // For example, 3 played, 2 won, 4 points, NRR 0.5, then a win with
                        // winnerPoints 2 and winnerNRR 0.25 gives 4 played, 3 won, 6 points, NRR
                        // 0.75.
                        if (firstData != null) {
                            oldFirstData = firstData;
                            firstData.setMatchesPlayed(firstData.getMatchesPlayed() + 1);

                            if (winnerId == null) {
                                firstData.setMatchesDraw(firstData.getMatchesDraw() + 1);

                                firstData.setTotalPoints(firstData.getTotalPoints() + tournament
                                        .getDrawPoints());

                            } else {
                                // Any non-null winnerId other than this side's id counts as a
                                // loss, including an id naming neither side.
                                if (firstData.getTeamId().equals(winnerId)) {
                                    firstData.setMatchesWon(firstData.getMatchesWon() + 1);
                                    firstData.setTotalPoints(firstData.getTotalPoints() + tournament
                                            .getWinnerPoints());

                                    firstData.setNetRunRate(firstData.getNetRunRate() + winnerNRR);
                                } else {
                                    firstData.setMatchesLost(firstData.getMatchesLost() + 1);
                                    firstData.setNetRunRate(firstData.getNetRunRate() + loserNRR);
                                }
                            }
                        }

                        if (secondData != null) {
                            oldSecondData = secondData;
                            secondData.setMatchesPlayed(secondData.getMatchesPlayed() + 1);

                            if (winnerId == null) {
                                secondData.setMatchesDraw(secondData.getMatchesDraw() + 1);
                                secondData.setTotalPoints(secondData.getTotalPoints() + tournament
                                        .getDrawPoints());

                            } else {
                                if (secondData.getTeamId().equals(winnerId)) {
                                    secondData.setMatchesWon(secondData.getMatchesWon() + 1);
                                    secondData.setTotalPoints(secondData.getTotalPoints() +
                                            tournament.getWinnerPoints());

                                    secondData.setNetRunRate(secondData.getNetRunRate() + winnerNRR);
                                } else {
                                    secondData.setMatchesLost(secondData.getMatchesLost() + 1);
                                    secondData.setNetRunRate(secondData.getNetRunRate() + loserNRR);
                                }
                            }
                        }

                        // oldFirstData is the same object as firstData, so this only moves the
                        // already edited row to the end of the list.
                        if (oldFirstData != null && firstData != null) {
                            list.remove(oldFirstData);
                            list.add(firstData);
                        }

                        if (oldSecondData != null && secondData != null) {
                            list.remove(oldSecondData);
                            list.add(secondData);
                        }

                        table.setPointsList(list);
                        pairs.setPointsTable(table);
                    }

                    // The match argument itself is marked, then swapped in for the entry found by
                    // id. If no entry had that id it is appended as an extra entry, and with a
                    // null or empty list it is not added at all.
                    match.setWinnerId(winnerId);
                    match.setEnded(true);
                    if (listMatch != null && !listMatch.isEmpty()) {
                        if (matches != null) {
                            listMatch.remove(matches);
                        }
                        listMatch.add(match);
                    }

                    // Removing and re-adding the pool moves it to the end of the pool list.
                    listTT3Match.remove(pairs);

                    pairs.setMatches(listMatch);
                    listTT3Match.add(pairs);

                    organizedMatches.setTt3Matches(listTT3Match);
                    SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(),
                            organizedMatches,
                            new ResponseListener() {
                                @Override
                                public void onFailure(Throwable t) {
                                    callback.onError(new Exception(t.getMessage()));
                                }

                                @Override
                                public void onSuccess(JsonObject json) {
                                    if (json.has("statusDetails")) {
                                        int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                                        if (code == 200 && value.equalsIgnoreCase("success")) {
                                            callback.onSuccess("success", 200);
                                        }
                                    }
                                }
                            });
                }
            }
        }

        // Status 1: a null quarter-final list means nothing is saved and no callback follows; an
        // empty list is saved without the match.
        if (matchStatus == 1) {
            List<Matches> listMatch = organizedMatches.getQuarterFinals();
            if (listMatch != null) {
                if (!listMatch.isEmpty()) {
                    // remove depends on Matches equality to drop the stored entry before the
                    // updated match is appended at the end.
                    listMatch.remove(match);
                    match.setWinnerId(winnerId);
                    match.setEnded(true);
                    listMatch.add(match);
                }
                organizedMatches.setQuarterFinals(listMatch);
                SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(),
                        organizedMatches,
                        new ResponseListener() {
                            @Override
                            public void onFailure(Throwable t) {
                                callback.onError(new Exception(t.getMessage()));
                            }

                            @Override
                            public void onSuccess(JsonObject json) {
                                if (json.has("statusDetails")) {
                                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                                    if (code == 200 && value.equalsIgnoreCase("success")) {
                                        callback.onSuccess("success", 200);
                                    }
                                }
                            }
                        });
            }
        }

        // Status 2 repeats the quarter-final steps on the semi-final list.
        if (matchStatus == 2) {
            List<Matches> listMatch = organizedMatches.getSemiFinals();
            if (listMatch != null) {
                if (!listMatch.isEmpty()) {
                    listMatch.remove(match);
                    match.setWinnerId(winnerId);
                    match.setEnded(true);
                    listMatch.add(match);
                }
                organizedMatches.setSemiFinals(listMatch);
                SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(),
                        organizedMatches,
                        new ResponseListener() {
                            @Override
                            public void onFailure(Throwable t) {
                                callback.onError(new Exception(t.getMessage()));
                            }

                            @Override
                            public void onSuccess(JsonObject json) {
                                if (json.has("statusDetails")) {
                                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                                    if (code == 200 && value.equalsIgnoreCase("success")) {
                                        callback.onSuccess("success", 200);
                                    }
                                }
                            }
                        });
            }
        }

        // Status -3: the winner is set on the finals entry held by organizedMatches, not on the
        // match argument; a null finals entry means nothing is saved and no callback follows.
        if (matchStatus == -3) {
            Matches finalMatch = organizedMatches.getFinals();
            if (finalMatch != null) {
                finalMatch.setWinnerId(winnerId);
                finalMatch.setEnded(true);
                organizedMatches.setFinals(finalMatch);
                SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(),
                        organizedMatches,
                        new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject json) {
                                if (json.has("statusDetails")) {
                                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                                    // Only after this save succeeds is the tournament saved with
                                    // its winner, and only after that save succeeds is the winner
                                    // declared and success reported.
                                    if (code == 200 && value.equalsIgnoreCase("success")) {

                                        // Reads the winner from the match argument; it equals
                                        // winnerId when match is the same object as the finals
                                        // entry set above.
                                        tournament.setTournamentWinnerId(match.getWinnerId());
                                        SportsApiCalls.saveTournament(tournament,
                                                new ResponseListener() {
                                                    @Override
                                                    public void onSuccess(JsonObject json) {
                                                        if (json.has("statusDetails")) {
                                                            int code = UiHelper.getNestedJsonInt(json,
                                                                    "statusDetails",
                                                                    "code");
                                                            String value =
                                                                    UiHelper.getNestedJsonString(json,
                                                                            "statusDetails",
                                                                            "value");
                                                            if (code == 200 && value.equalsIgnoreCase(
                                                                    "success")) {

                                                                // The key is whatever appendTournamentKey writes for
                                                                // this tournament with a "-" separator, followed by
                                                                // the final's winner id; this local matchId hides
                                                                // the field.
                                                                StringBuilder builder = new StringBuilder();
                                                                UiHelper.appendTournamentKey(tournament,
                                                                        builder,
                                                                        "-");
                                                                String matchId =
                                                                        builder.append(finalMatch
                                                                                .getWinnerId())
                                                                                .toString();
                                                                tournament.getCreatedBy();
                                                                // Requires matchDataWriter, which exists only if
                                                                // findMatch ran earlier with
                                                                // shouldCreateFixture set.
                                                                matchDataWriter
                                                                        .declareWinner(match
                                                                                        .getWinnerId(),
                                                                                matchId);

                                                                // Success is reported only after declareWinner has
                                                                // been called.
                                                                callback.onSuccess("success", 200);

                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Throwable t) {
                                                        // A failed tournament save reports an error, but the
                                                        // finals result saved just before is not rolled
                                                        // back.
                                                        callback.onError(new Exception(t
                                                                .getMessage()));
                                                    }
                                                });

                                    }
                                }

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                callback.onError(new Exception(t.getMessage()));
                            }
                        });
            }
        }
    }

    /** Same as updateMatchResult; the name some score screens call it by. */
    public void saveMatchResult(int matchStatus, OrganizedMatches organizedMatches, Matches match, String winnerId,
                                double winnerNRR, double loserNRR, MatchSaveCallback callback) {
        updateMatchResult(matchStatus, organizedMatches, match, winnerId, winnerNRR, loserNRR, callback);
    }
}
