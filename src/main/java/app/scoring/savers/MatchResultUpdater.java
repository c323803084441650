/*
 * Finds one match in a tournament's organized schedule by its id and a round code, then resolves
 * the match's two sides from the supplied user or team lists. It reports those sides to a
 * MatchSelectionListener, and later records a result by changing the in-memory OrganizedMatches
 * and uploading the whole object. processMatch must run first, because it sets resultListener,
 * currentMatch and poolNo, and the pool-match save reads poolNo from that call. Round codes are -1
 * (type-2 group), -2 (type-3 pool), 1, 2 and -3. Server replies count as success only when
 * statusDetails holds code 200 and the value "success"; any other reply calls no callback at all.
 */
package app.scoring.savers;

import android.content.Context;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonObject;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.scoring.matches.callbacks.MatchSelectionListener;

import java.util.List;

public class MatchResultUpdater {

    /**
     * Holds the match found by the last processMatch call, or null if nothing matched. notifyTeams
     * and notifyUsers pass it on to the listener.
     */
    public Matches currentMatch ;
    public Tournaments tournament ;
    public OrganizedMatches organizedMatches ;
    public String matchId ;
    public List<User> users ;
    public List<Team> teams ;
    /**
     * Copied from organizedMatches on each processMatch call. A value of 2 means the group matches
     * sit in one list; 3 means the matches are split into numbered pools.
     */
    public int ttType ;
    /**
     * Set only by processMatch. notifyTeams and notifyUsers dereference it, so calling them before
     * processMatch throws NullPointerException.
     */
    public MatchSelectionListener resultListener ;
    public PreferenceStore prefs;
    /**
     * Set by processMatch and read by the round -2 branch of updateMatchResult to pick the pool,
     * so a save must follow a processMatch call for the same pool.
     */
    public int poolNo ;
    /**
     * Keeps the given references as they are; findTeam and findUser search the lists later. The
     * "user" preference is read here and cast to User.
     */
    public MatchResultUpdater(Context context, Tournaments tournament, String matchId,
                              OrganizedMatches organizedMatches, List<User> users, List<Team> teams){
        this.tournament = tournament ;
        this.matchId = matchId ;
        this.users = users ;
        this.teams = teams ;
        this.organizedMatches = organizedMatches ;
        prefs = new PreferenceStore(context);
        User user = (User)prefs.get("user");
    }

    // round: -1 type-2 group matches, -2 type-3 pool matches, 1 quarter-finals, 2 semi-finals, -3 final
    public void processMatch(int poolNo, int round, MatchSelectionListener listener){
        // The listener and pool are stored before any lookup so that the notify helpers and a
        // later round -2 save can use them.
        this.resultListener = listener ;
        this.poolNo = poolNo ;
        if(organizedMatches!=null){
            ttType = organizedMatches.getTtType() ;
            // For type 2, round -1 searches the group list, 1 the quarter-finals and 2 the
            // semi-finals, while -3 takes the final. Any other round, including -2, leaves
            // currentMatch null and ends in "match pair not found".
            if(ttType == 2){
                // This local shadows the field and is copied to it at the end, so a failed lookup
                // also clears an earlier match.
                Matches currentMatch = null ;
                if(round == -1){
                    List<Matches> qf = organizedMatches.getTt2Matches() ;
                    if(qf!=null && !qf.isEmpty()){
                        for(Matches mc : qf){
                            // Entries without an id are skipped, and the first entry whose id
                            // equals matchId wins.
                            if(mc.getMatchId()!=null && mc.getMatchId().equals(matchId)){
                                currentMatch = mc ;
                                break;
                            }
                        }
                    }
                }
              if(round == 1){
                  List<Matches> qf = organizedMatches.getQuarterFinals() ;
                  if(qf!=null && !qf.isEmpty()){
                      for(Matches mc : qf){
                          if(mc.getMatchId()!=null && mc.getMatchId().equals(matchId)){
                              currentMatch = mc ;
                              break;
                          }
                      }
                  }
              }
              if(round ==2){
                  List<Matches> sf = organizedMatches.getSemiFinals() ;
                  if(sf!=null && !sf.isEmpty()){
                      for(Matches sm : sf){
                          if(sm.getMatchId()!=null && sm.getMatchId().equals(matchId)){
                              currentMatch = sm ;
                              break;
                          }
                      }
                  }
              }
              // The final is taken without checking matchId, so any id yields the final for round
              // -3.
              if(round == -3){
                    currentMatch = organizedMatches.getFinals() ;
              }
              this.currentMatch = currentMatch ;
              if(currentMatch!=null){
                  // Mode "buddy" means the sides are users, looked up by contact number; every
                  // other mode looks up teams. A null mode throws NullPointerException here.
                  if(tournament.getTournamentMode().equals("buddy")){
                      notifyUsers(currentMatch.getFirstId(), currentMatch.getSecondId());
                  }else{
                      notifyTeams(currentMatch.getFirstId(),currentMatch.getSecondId());
                  }
              }else{
                  listener.onFailure(MatchException.forMessage("match pair not found"));
              }
            }
            // Checked separately from ttType 2. A ttType other than 2 or 3 fits neither branch,
            // and the listener gets no call.
            if(ttType == 3){
                Matches currentMatch = null ;
                if(round == -2){
                    List<TT3Matches> mTT3Matches = organizedMatches.getTt3Matches() ;
                    // The label on the if lets break Loop leave both nested loops at once when the
                    // match is found. Only pools whose number equals poolNo are searched; for
                    // example, poolNo 2 with pools 1, 2 and 3 searches only the matches of pool 2.
                    Loop:
                    if(mTT3Matches!=null && !mTT3Matches.isEmpty()){
                        for(TT3Matches m : mTT3Matches){
                                if(m.getPoolNo() == poolNo){
                                    List<Matches> tt3 = m.getMatches() ;
                                    if(tt3!=null && !tt3.isEmpty()){
                                        for(Matches t : tt3){
                                            if(t.getMatchId()!=null && t.getMatchId().equals(matchId)){
                                                currentMatch = t ;
                                                break Loop;
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }

                // Knockout rounds are looked up the same way as for type 2, but round -1 is not
                // handled for type 3.
                if(round == 1){
                    List<Matches> qf = organizedMatches.getQuarterFinals() ;
                    if(qf!=null && !qf.isEmpty()){
                        for(Matches mc : qf){
                            if(mc.getMatchId()!=null && mc.getMatchId().equals(matchId)){
                                currentMatch = mc ;
                                break;
                            }
                        }
                    }
                }
                if(round ==2){
                    List<Matches> sf = organizedMatches.getSemiFinals() ;
                    if(sf!=null && !sf.isEmpty()){
                        for(Matches sm : sf){
                            if(sm.getMatchId()!=null && sm.getMatchId().equals(matchId)){
                                currentMatch = sm ;
                                break;
                            }
                        }
                    }
                }
                if(round == -3){
                    currentMatch = organizedMatches.getFinals() ;
                }

                this.currentMatch = currentMatch ;
                if(currentMatch!=null){
                    if(tournament.getTournamentMode().equals("buddy")){
                        notifyUsers(currentMatch.getFirstId(), currentMatch.getSecondId());
                    }else{
                        notifyTeams(currentMatch.getFirstId(),currentMatch.getSecondId());
                    }
                }else{
                    listener.onFailure(MatchException.forMessage("match pair not found"));
                }

            }

        }else{
            // With no schedule, nothing is looked up and only this failure is reported.
            listener.onFailure(MatchException.forMessage("organized matches object not found"));
        }
    }

    /**
     * Both sides must resolve. If either id matches no team, the listener gets onFailure and no
     * match; the third argument passed on success is always 0.
     */
    public void notifyTeams(String firstId, String secondId){
        Team first = findTeam(firstId) ;
        Team second = findTeam(secondId) ;
        if(first!=null && second!=null){
            resultListener.onTeamMatch(organizedMatches,
                    currentMatch, 0, first, second);
        }else{
            resultListener.onFailure(MatchException.forMessage("team document does not exists"));
        }
    }


    /**
     * A linear scan that returns the first team with an equal id. It returns null for a null or
     * empty list or when nothing matches, and a team whose id is null throws NullPointerException.
     */
    public Team findTeam(String teamId){
        if(teams!=null && !teams.isEmpty()){
            for(Team team : teams){
                if(team.getTeamId().equals(teamId)){
                    return team ;
                }
            }
        }
        return null ;
    }

    /**
     * Users are matched on contact number, so in buddy mode the match ids hold contact numbers.
     * The same first-match and null rules apply as in findTeam.
     */
    public User findUser(String user){
        if(users!=null && !users.isEmpty()){
            for(User u : users){
                if(u.getContactNo().equals(user)){
                    return u ;
                }
            }
        }
        return null ;
    }

    public void notifyUsers(String firstId, String secondId){
       User first =  findUser(firstId) ;
       User second = findUser(secondId) ;
       if(first!=null && second!=null){
           resultListener.onUserMatch(organizedMatches,
                   currentMatch,
                   0,
                   first,
                   second);
       }else{
           resultListener.onFailure(MatchException.forMessage("user document does not exists"));
       }
    }

    /**
     * Each round code has its own branch, and a round outside -1, -2, 1, 2 and -3 does nothing and
     * never calls the callback. Round -1 changes matches only after the points-table call
     * succeeds. The other rounds change it before the upload, so a failed upload leaves the local
     * copy already changed.
     */
    public void updateMatchResult(int round, OrganizedMatches matches, Matches match, String winnerId, double netrunrate1, double netrunrate2, MatchSaveCallback callback){
            // Two calls run in sequence: the points-table update goes first, and the schedule is
            // marked and uploaded only inside its success handler.
            if(round == -1){
                String tournamentId = tournament.getTournamentId() ;
                String team1Id = match.getFirstId() ;
                String team2Id = match.getSecondId() ;
                ResponseListener listener = new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if(data.has("statusDetails")){
                            int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                            if(code == 200 && msg.equalsIgnoreCase("success")){
                                List<Matches> qf = matches.getTt2Matches() ;
                                // A null or empty group list is left as it is but is still written
                                // back and uploaded.
                                if(qf!=null && !qf.isEmpty()){
                                    // List.remove uses Matches.equals; the updated match is then
                                    // appended, so it moves to the end of the list.
                                    qf.remove(match) ;
                                    match.setWinnerId(winnerId);
                                    match.setEnded(true);
                                    qf.add(match);
                                }
                                matches.setTt2Matches(qf);
                                // The callback reports success only after this second upload also
                                // returns code 200 and "success".
                                SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(),
                                        matches, new ResponseListener() {
                                            @Override
                                            public void onSuccess(JsonObject data) {
                                                if(data.has("statusDetails")){
                                                    int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                                    String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                                    if(code == 200 && msg.equalsIgnoreCase("success")){
                                                        callback.onSuccess("success",200);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable e) {
                                                callback.onError(new Exception(e.getMessage()));
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(new Exception(e.getMessage()));
                    }
                } ;
                // Builds {"data": {"tournamentId", "winnerId", "firstTeam": {"teamId",
                // "netRunRate"}, "secondTeam": {...}}}. For example, first team A with 0.75 gives
                // firstTeam {"teamId":"A","netRunRate":0.75}. Here netrunrate1 always belongs to
                // the first team, whoever won.
                ApiService apiService = ApiClient.create(ApiService.class);
                JsonObject first = new JsonObject() ;
                first.addProperty("teamId", team1Id);
                first.addProperty("netRunRate", netrunrate1);

                JsonObject second = new JsonObject() ;
                second.addProperty("teamId",team2Id);
                second.addProperty("netRunRate",netrunrate2);

                JsonObject data = new JsonObject();
                data.addProperty("tournamentId",tournamentId);
                data.addProperty("winnerId",winnerId);
                data.add("firstTeam",first);
                data.add("secondTeam",second);


                JsonObject req = new JsonObject();
                req.add("data",data);
                // The call is queued asynchronously, so this method returns before any callback
                // fires.
                apiService.updateDemoTournamentPointsTable(req).enqueue(new ResponseForwarder(listener));
            }

            // The pool comes from the poolNo field set by processMatch, not from an argument. tb
            // is the pool with that number, mTT3 is its match list and tm is the list entry whose
            // id equals the id of match.
            if(round == -2){
                List<TT3Matches> tt3 = matches.getTt3Matches() ;
                TT3Matches tb = null ;
                List<Matches> mTT3 = null ;
                Matches tm = null ;
                // The labeled block lets break Loop exit both loops once the match entry is found.
                // If the match is not in the pool, scanning goes on, and tb ends as the last pool
                // with that number.
                Loop:
                {
                    if (tt3 != null && !tt3.isEmpty()) {
                        for(TT3Matches m : tt3){
                            if(m.getPoolNo() == poolNo){
                                tb = m ;
                                mTT3 = tb.getMatches() ;
                                if(mTT3!=null && !mTT3.isEmpty()){
                                    for(Matches t : mTT3){
                                        if(t.getMatchId()!=null && t.getMatchId().equals(match.getMatchId())){
                                            tm = t ;
                                            break Loop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PointsData pointsData1 = null ;
                PointsData pointsData2 = null ;
                if(tb!=null) {
                    PointsTable pointsTable = tb.getPointsTable();
                    if (pointsTable != null) {
                        List<PointsData> pointsDataList = pointsTable.getPointsList();
                        if (pointsDataList != null) {
                          if(!pointsDataList.isEmpty()){
                              // One pass finds the rows for both sides by team id and stops once
                              // both are found. A side without a row is skipped in the tally.
                              for (PointsData pd : pointsDataList) {
                                  if (pd.getTeamId().equals(match.getFirstId())) {
                                      pointsData1 = pd;
                                  }
                                  if (pd.getTeamId().equals(match.getSecondId())) {
                                      pointsData2 = pd;
                                  }
                                  if(pointsData1!=null && pointsData2!=null){
                                      break;
                                  }
                              }
                          }

                          // Tally rule: played always rises by one. A null winnerId counts a draw
                          // and adds drawPoints with no change to net run rate. The winner gains
                          // winnerPoints and netrunrate1, and the loser gains only netrunrate2.
                          // Example: with winnerPoints 2, A beats B, netrunrate1 0.8 and
                          // netrunrate2 -0.8; A gets +1 won, +2 points and +0.8, while B gets +1
                          // lost, no points and -0.8.
                          if(pointsData1!=null){
                              pointsData1.setMatchesPlayed(pointsData1.getMatchesPlayed()+1);
                              if(winnerId==null){
                                  pointsData1.setMatchesDraw(pointsData1.getMatchesDraw()+1);
                                  pointsData1.setTotalPoints(pointsData1.getTotalPoints()+tournament.getDrawPoints());
                              }else if(pointsData1.getTeamId().equals(winnerId)){
                                  pointsData1.setMatchesWon(pointsData1.getMatchesWon()+1);
                                  pointsData1.setTotalPoints(pointsData1.getTotalPoints()+tournament.getWinnerPoints());
                                  pointsData1.setNetRunRate(pointsData1.getNetRunRate()+netrunrate1);
                              }else{
                                  pointsData1.setMatchesLost(pointsData1.getMatchesLost()+1);
                                  pointsData1.setNetRunRate(pointsData1.getNetRunRate()+netrunrate2);
                              }

                          }
                            if(pointsData2!=null){
                                pointsData2.setMatchesPlayed(pointsData2.getMatchesPlayed()+1);
                                if(winnerId==null){
                                    pointsData2.setMatchesDraw(pointsData2.getMatchesDraw()+1);
                                    pointsData2.setTotalPoints(pointsData2.getTotalPoints()+tournament.getDrawPoints());
                                }else if(pointsData2.getTeamId().equals(winnerId)){
                                    pointsData2.setMatchesWon(pointsData2.getMatchesWon()+1);
                                    pointsData2.setTotalPoints(pointsData2.getTotalPoints()+tournament.getWinnerPoints());
                                    pointsData2.setNetRunRate(pointsData2.getNetRunRate()+netrunrate1);
                                }else{
                                    pointsData2.setMatchesLost(pointsData2.getMatchesLost()+1);
                                    pointsData2.setNetRunRate(pointsData2.getNetRunRate()+netrunrate2);
                                }

                            }
                            // Removing and then adding moves each changed row to the end of the
                            // list.
                            if(pointsData1!=null) {
                                pointsDataList.remove(pointsData1);
                                pointsDataList.add(pointsData1);
                            }
                            if(pointsData2!=null) {
                                pointsDataList.remove(pointsData2);
                                pointsDataList.add(pointsData2);
                            }
                          pointsTable.setPointsList(pointsDataList);
                          tb.setPointsTable(pointsTable);
                        }


                            // The passed match object is marked and appended, replacing the entry
                            // tm that was found by id. If the pool's match list is null or empty,
                            // the match is not added.
                            match.setWinnerId(winnerId);
                            match.setEnded(true);
                            if(mTT3!=null && !mTT3.isEmpty()) {
                                if (tm != null) {
                                    mTT3.remove(tm);
                                }
                                mTT3.add(match);
                            }
                            // The pool, with its updated matches, is moved to the end of the pool
                            // list before the whole schedule is uploaded.
                            tt3.remove(tb);
                            tb.setMatches(mTT3);
                            tt3.add(tb);

                        matches.setTt3Matches(tt3);
                        SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(),
                                matches, new ResponseListener() {
                                    @Override
                                    public void onSuccess(JsonObject data) {
                                        if(data.has("statusDetails")){
                                            int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                            String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                            if(code == 200 && msg.equalsIgnoreCase("success")){
                                                callback.onSuccess("success",200);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        callback.onError(new Exception(e.getMessage()));
                                    }
                                });
                    } else {
                        // The pool was found but has no points table, so nothing changes and
                        // nothing is uploaded.
                        callback.onError(new Exception("points table not found"));
                    }
                } else {
                    // No pool has the stored number, so nothing changes and nothing is uploaded.
                    callback.onError(new Exception("pool not found"));
                }
            }

            // A null list ends the branch with no callback, while an empty list is uploaded
            // unchanged.
            if(round == 1){
                List<Matches> qf = matches.getQuarterFinals() ;
                if(qf!=null){
                    if(!qf.isEmpty()){
                        qf.remove(match);
                        match.setWinnerId(winnerId);
                        match.setEnded(true);
                        qf.add(match) ;
                    }
                    matches.setQuarterFinals(qf);
                    SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(),
                            matches, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject data) {
                                    if(data.has("statusDetails")){
                                        int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                        if(code == 200 && msg.equalsIgnoreCase("success")){
                                            callback.onSuccess("success",200);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    callback.onError(new Exception(e.getMessage()));
                                }
                            });
                }
            }

            // Semi-finals get the same handling as the quarter-finals branch.
            if(round == 2){
                List<Matches> sf = matches.getSemiFinals() ;
                if(sf!=null){
                   if(!sf.isEmpty()){
                       sf.remove(match);
                       match.setWinnerId(winnerId);
                       match.setEnded(true);
                       sf.add(match) ;
                   }
                    matches.setSemiFinals(sf);
                    SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(),
                            matches, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject data) {
                                    if(data.has("statusDetails")){
                                        int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                        if(code == 200 && msg.equalsIgnoreCase("success")){
                                            callback.onSuccess("success",200);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    callback.onError(new Exception(e.getMessage()));
                                }
                            });
                }
            }

            // The final is marked directly, without matching ids. A null final ends the branch
            // with no callback.
            if(round == -3){
                Matches finals = matches.getFinals() ;
                if(finals!=null){
                    finals.setWinnerId(winnerId);
                    finals.setEnded(true);
                    matches.setFinals(finals);
                    SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(),
                            matches, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject data) {
                                    if(data.has("statusDetails")){
                                        int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                        if(code == 200 && msg.equalsIgnoreCase("success")){
                                            // The winner is taken from the match argument, not
                                            // from winnerId, so it holds the new winner only when
                                            // match is the same object as the final just marked.
                                            // The tournament is then passed to
                                            // fetchTournamentList, and success is reported only
                                            // after that call also returns code 200 and "success".
                                            tournament.setTournamentWinnerId(match.getWinnerId());
                                            SportsApiCalls.fetchTournamentList(tournament,
                                                    new ResponseListener() {
                                                        @Override
                                                        public void onSuccess(JsonObject data) {
                                                            if(data.has("statusDetails")){
                                                                int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                                                                String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
                                                                if(code == 200 && msg.equalsIgnoreCase("success")){
                                                                    String tournamentID = tournament.getTournamentId() ;
                                                                    String podium = finals.getWinnerId() ;
                                                                    callback.onSuccess("success",200);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Throwable e) {
                                                            callback.onError(new Exception(e.getMessage()));
                                                        }
                                                    });
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    callback.onError(new Exception(e.getMessage()));
                                }
                            });
                }
            }

    }

    /** Same as updateMatchResult; the name some score screens call it by. */
    public void saveMatchResult(int round, OrganizedMatches organizedMatches, Matches match, String winnerId,
                                double winnerNRR, double loserNRR, MatchSaveCallback callback) {
        // winnerNRR becomes netrunrate1 and loserNRR becomes netrunrate2. Round -1 sends them as
        // the first and second team's rates, while round -2 credits them to the winner and the
        // loser.
        updateMatchResult(round, organizedMatches, match, winnerId, winnerNRR, loserNRR, callback);
    }
}
