/*
 * Keeps a tournament's fixture tree in step with match results and finds the pair to play next.
 * recordResult, submitSemifinalResult and submitFinalResult edit the Fixture in place: they mark a
 * pair ended, set its winner and, where a later pair exists, copy that winner into one of its
 * slots. They then send the whole fixture with SportsApiCalls.updateTournamentFixture and report
 * through a FixtureResultCallback, or, for the final, through an inline listener that also stores
 * the tournament winner. startMatch finds the pair to play and resolves its two sides to teams or
 * users through startTeamMatch or startUserMatch. The currentPair, currentListIndex and
 * matchListener fields carry state between these calls.
 */
package app.scoring.savers;

import android.content.Context;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.fixtures.save.ResultCallback;
import app.storage.PreferenceStore;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureList;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType1;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.users.User;

import java.util.List;

public class FixtureResultHandler {

    public Context context;
    /**
     * The fixture that startMatch searches. The constructor sets it, and recordResult and
     * submitSemifinalResult replace it, but submitFinalResult leaves it as it was.
     */
    public Fixture fixture;
    public User currentUser;
    public List<User> users;
    public Tournaments tournament;
    /**
     * Match id that startMatch looks up in the round lists, and the id handed to each
     * TournamentStore built by the submit methods.
     */
    public String selectedMatchId;
    /**
     * Rebuilt at the start of each submit method. recordResult takes the tournament id for new
     * match ids, and the tournament whose winner it sets, from store.tournament rather than from
     * the tournament field.
     */
    public TournamentStore store;
    public PreferenceStore storage;
    public MatchUpdateListener matchListener;
    /**
     * Pair being played or just decided. startMatch sets it before calling startTeamMatch or
     * startUserMatch, which pass it on, and submitFinalResult's reply listener reads the winner
     * from it once the update returns.
     */
    public FixturePair currentPair;
    /**
     * fixtureKind holds the last fixture type startMatch saw. currentListIndex is the round index
     * of currentPair and is sent with it to the match listener; it is not updated for semifinal or
     * final pairs.
     */
    public int fixtureKind, currentListIndex;
    public List<Team> teams;

    /**
     * Stores the lookups that later calls rely on: when a pair starts, users are matched by
     * contact number and teams by team id. The signed-in user is read back from the preference
     * store under the key "user".
     */
    public FixtureResultHandler(Context context, Tournaments tournament, String matchId, Fixture fixture, List<User> users, List<Team> teams) {
        this.context = context;
        this.fixture = fixture;
        this.tournament = tournament;
        this.selectedMatchId = matchId;
        this.users = users;
        this.teams = teams;

        storage = new PreferenceStore(context);
        currentUser = (User) storage.get("user");
        storage.getPreferences().getString("deviceId", null);
        if (currentUser != null)
            currentUser.getContactNo();
    }

    /**
     * Records winnerId on fixturePair in round listIndex and sends the edited fixture. For type 1
     * the rounds are fixtureType1's lists; for type 2 they are the lists of the pool whose id is
     * poolId. The winner then moves into the matching pair of the next round. In a last round it
     * becomes the tournament winner (type 1) or fills a semifinal or final slot (type 2). Fixtures
     * of any other type are sent unchanged.
     */
    public void recordResult(Fixture fixture, FixturePair fixturePair, int poolId, int listIndex, String winnerId, final ResultCallback resultListener) {
        store = new TournamentStore(context, tournament, selectedMatchId);
        currentPair = fixturePair;
        this.fixture = fixture;
        if (fixture != null) {
            // Type 1 fixtures are a single chain of rounds. No round work is done unless both
            // fixtureType1 and fixturePair are present, but the fixture is still sent.
            if (fixture.getType() == 1) {
                FixtureType1 fixtureType1 = fixture.getFixtureType1();
                if (fixtureType1 != null) {
                    if (fixturePair != null) {
                        fixturePair.setEnded(true);
                        fixturePair.setWinnerId(winnerId);
                        List<FixtureList> fixtureList = fixtureType1.getFixtureList();
                        // An empty round list skips all round work, and the fixture is still
                        // written back and sent.
                        if (!fixtureList.isEmpty()) {
                            boolean isFinalRound = false;
                            // listIndex must point at an existing round, since get throws
                            // IndexOutOfBoundsException otherwise. With three rounds, listIndex 0
                            // or 1 has a next round, while 2 marks the final round and has no next
                            // list.
                            FixtureList currentList = fixtureList.get(listIndex);
                            FixtureList nextList;
                            if (listIndex < fixtureList.size() - 1) {
                                nextList = fixtureList.get(listIndex + 1);
                            } else {
                                isFinalRound = true;
                                nextList = null;
                            }
                            if (currentList != null) {
                                List<FixturePair> pairs = currentList.getFixturePairs();
                                if (pairs != null) {
                                    FixturePair pairToReplace = null;
                                    for (FixturePair pair : pairs) {
                                        if (pair.getMatchId() != null) {
                                            // in the last round the winner is the tournament winner
                                            if (isFinalRound) {
                                                // Runs for every pair in the last round that has a
                                                // match id and takes the winner stored on that pair.
                                                // It starts one fetchTournamentList request per such
                                                // pair, each handled by a FixturePairListener.
                                                store.tournament.setTournamentWinnerId(pair.getWinnerId());
                                                SportsApiCalls.fetchTournamentList(store.tournament, new FixturePairListener(store, pair));
                                            }
                                            if (pair.getMatchId().equals(fixturePair.getMatchId()))
                                                pairToReplace = pair;
                                        }
                                    }
                                    // The stored copy of the decided pair is taken out and
                                    // fixturePair is appended, so the pair ends up last in its
                                    // round. When no stored pair has its match id, fixturePair is
                                    // still appended as an extra entry.
                                    if (pairToReplace != null)
                                        pairs.remove(pairToReplace);
                                    pairs.add(fixturePair);
                                }
                                currentList.setFixturePairs(pairs);
                                fixtureList.set(listIndex, currentList);
                            }
                            if (nextList != null) {
                                // the winner moves on to pair (pairId / 2 + pairId % 2) of the next round
                                int nextPairId = fixturePair.getPairId() / 2 + fixturePair.getPairId() % 2;
                                List<FixturePair> nextPairs = nextList.getFixturePairs();
                                if (nextPairs != null) {
                                    FixturePair nextPair = null;
                                    for (FixturePair pair : nextPairs) {
                                        if (pair.getPairId() == nextPairId) {
                                            nextPair = pair;
                                            break;
                                        }
                                    }
                                    if (nextPair != null) {
                                        // Removing the pair and adding it back below leaves it
                                        // last in the next round's list.
                                        nextPairs.remove(nextPair);
                                    // An odd pair id fills the first slot and an even one the
                                    // second, so in next pair 2 the winner of pair 3 becomes
                                    // firstId and the winner of pair 4 becomes secondId.
                                    if (fixturePair.getPairId() % 2 != 0)
                                        nextPair.setFirstId(fixturePair.getWinnerId());
                                    else
                                        nextPair.setSecondId(fixturePair.getWinnerId());
                                    // The new match id is formed only once both sides are known.
                                    // For example, tournament id t7 with sides a and b gives
                                    // "t7-a-b", the kind of id startMatch compares with
                                    // selectedMatchId.
                                    if (nextPair.getFirstId() != null && nextPair.getSecondId() != null)
                                        nextPair.setMatchId(store.tournament.getTournamentId() + "-" + nextPair.getFirstId() + "-" + nextPair.getSecondId());
                                    nextPairs.add(nextPair);
                                    }
                                }
                                // When the next round has no pair list, or no pair with
                                // nextPairId, the round is written back unchanged.
                                nextList.setFixturePairs(nextPairs);
                                fixtureList.set(listIndex + 1, nextList);
                            }
                        }
                        fixtureType1.setFixtureList(fixtureList);
                        fixture.setFixtureType1(fixtureType1);
                    }
                }
            } else if (fixture.getType() == 2) {
                FixtureType2 fixtureType2 = fixture.getFixtureType2();
                if (fixtureType2 != null) {
                    // fixturePair must be non-null for type 2 fixtures, because it is marked here
                    // with no null check.
                    fixturePair.setEnded(true);
                    fixturePair.setWinnerId(winnerId);
                    List<FixturePool> pools = fixtureType2.getFixturePoolList();
                    // The pool is found twice. findPoolById supplies its round list, and the loop
                    // below finds the same first pool with that id together with its index, which
                    // is used to move it afterwards. A poolId that matches no pool leaves the
                    // pools as they were.
                    FixturePool pool = findPoolById(poolId, fixtureType2.getFixturePoolList());
                    List<FixtureList> fixtureList = pool != null ? pool.getFixtureList() : null;
                    if (pools != null && !pools.isEmpty()) {
                        FixturePool targetPool = null;
                        int poolIndex = 0;
                        for (int index = 0; index < pools.size(); index++) {
                            if (pools.get(index).getPoolId() == poolId) {
                                targetPool = pools.get(index);
                                poolIndex = index;
                                break;
                            }
                        }
                        if (targetPool != null) {
                            if (!fixtureList.isEmpty()) {
                                boolean isFinalRound = false;
                                // Here listIndex counts the chosen pool's rounds, not rounds of
                                // the whole fixture, and it must lie inside that pool's list.
                                FixtureList currentList = fixtureList.get(listIndex);
                                FixtureList nextList;
                                if (listIndex < fixtureList.size() - 1) {
                                    nextList = fixtureList.get(listIndex + 1);
                                } else {
                                    isFinalRound = true;
                                    nextList = null;
                                }
                                if (currentList != null) {
                                    List<FixturePair> pairs = currentList.getFixturePairs();
                                    if (pairs != null) {
                                        FixturePair pairToReplace = null;
                                        for (FixturePair pair : pairs) {
                                            if (pair.getMatchId() != null) {
                                                // the pool winner moves on to the semifinal, or to the final if there is none
                                                if (isFinalRound) {
                                                    List<FixturePair> semifinalList = fixtureType2.getSemifinalList();
                                                    if (semifinalList != null) {
                                                        // Example: pools 1 and 2 feed semifinal 1 (0+1 and
                                                        // 1+0), and pools 3 and 4 feed semifinal 2 (1+1 and
                                                        // 2+0).
                                                        int semifinalPairId = poolId / 2 + poolId % 2;
                                                        if (!semifinalList.isEmpty()) {
                                                            FixturePair semifinalPair = null;
                                                            for (FixturePair semifinal : semifinalList) {
                                                                if (semifinal.getPairId() == semifinalPairId) {
                                                                    semifinalPair = semifinal;
                                                                    break;
                                                                }
                                                            }
                                                            if (semifinalPair != null) {
                                                                // Unlike round advancement, this slot does not
                                                                // depend on parity. The first winner written takes
                                                                // firstId and the next takes secondId, whichever
                                                                // pool it comes from.
                                                                if (semifinalPair.getFirstId() == null)
                                                                    semifinalPair.setFirstId(pair.getWinnerId());
                                                                else
                                                                    semifinalPair.setSecondId(pair.getWinnerId());
                                                                if (semifinalPair.getFirstId() != null && semifinalPair.getSecondId() != null)
                                                                    semifinalPair.setMatchId(store.tournament.getTournamentId() + "-" + semifinalPair.getFirstId() + "-" + semifinalPair.getSecondId());
                                                                // Adding and then removing the same pair moves it to
                                                                // the end of the semifinal list, since remove drops
                                                                // its earlier occurrence.
                                                                semifinalList.add(semifinalPair);
                                                                semifinalList.remove(semifinalPair);
                                                            }
                                                        }
                                                        fixtureType2.setSemifinalList(semifinalList);
                                                    } else if (fixtureType2.getFinalMatch() != null) {
                                                        FixturePair finalPair = fixtureType2.getFinalMatch();
                                                        if (finalPair.getFirstId() == null)
                                                            finalPair.setFirstId(pair.getWinnerId());
                                                        else
                                                            finalPair.setSecondId(pair.getWinnerId());
                                                        if (finalPair.getFirstId() != null && finalPair.getSecondId() != null)
                                                            finalPair.setMatchId(store.tournament.getTournamentId() + "-" + finalPair.getFirstId() + "-" + finalPair.getSecondId());
                                                        fixtureType2.setFinalMatch(finalPair);
                                                    }
                                                }
                                                if (pair.getMatchId().equals(fixturePair.getMatchId()))
                                                    pairToReplace = pair;
                                            }
                                        }
                                        if (pairToReplace != null)
                                            pairs.remove(pairToReplace);
                                        // As in type 1, the decided pair ends up last in its
                                        // round's list, and it is appended even if no stored pair
                                        // matched.
                                        pairs.add(fixturePair);
                                    }
                                    currentList.setFixturePairs(pairs);
                                    fixtureList.set(listIndex, currentList);
                                }
                                if (nextList != null) {
                                    // the winner moves on to pair (pairId / 2 + pairId % 2) of the next round
                                    int nextPairId = fixturePair.getPairId() / 2 + fixturePair.getPairId() % 2;
                                    List<FixturePair> nextPairs = nextList.getFixturePairs();
                                    if (nextPairs != null) {
                                        FixturePair nextPair = null;
                                        for (FixturePair pair : nextPairs) {
                                            if (pair.getPairId() == nextPairId) {
                                                nextPair = pair;
                                                break;
                                            }
                                        }
                                        if (nextPair != null) {
                                            nextPairs.remove(nextPair);
                                        if (fixturePair.getPairId() % 2 != 0)
                                            nextPair.setFirstId(fixturePair.getWinnerId());
                                        else
                                            nextPair.setSecondId(fixturePair.getWinnerId());
                                        if (nextPair.getFirstId() != null && nextPair.getSecondId() != null)
                                            nextPair.setMatchId(store.tournament.getTournamentId() + "-" + nextPair.getFirstId() + "-" + nextPair.getSecondId());
                                        nextPairs.add(nextPair);
                                        }
                                    }
                                    nextList.setFixturePairs(nextPairs);
                                    fixtureList.set(listIndex + 1, nextList);
                                }
                            }
                            targetPool.setFixtureList(fixtureList);
                            // The pool is taken out at its index and appended, so the updated pool
                            // ends up last in the pool list. This happens even when its round list
                            // was empty.
                            pools.remove(poolIndex);
                            pools.add(targetPool);
                            fixtureType2.setFixturePoolList(pools);
                        }
                    }
                    fixture.setFixtureType2(fixtureType2);
                }
            }

            // The whole fixture is sent, not just the changed pairs, and FixtureResultCallback
            // turns the reply into the listener's success or error. A null fixture sends nothing,
            // so resultListener is not called at all.
            SportsApiCalls.updateTournamentFixture(tournament.getTournamentId(), fixture, new FixtureResultCallback(this, resultListener));
        }
    }

    /**
     * Marks semifinal pair pairId as won by winnerId and moves it to the end of the semifinal
     * list. It then writes the winner into the final, taking the first slot when it is empty and
     * otherwise the second, and sends the fixture. When the type 2 part or its semifinal list is
     * missing, the fixture is sent without changes.
     */
    public void submitSemifinalResult(Fixture fixture, int pairId, String winnerId, final ResultCallback resultListener) {
        store = new TournamentStore(context, tournament, selectedMatchId);
        this.fixture = fixture;
        if (fixture != null) {
            FixtureType2 fixtureType2 = fixture.getFixtureType2();
            if (fixtureType2 != null) {
                List<FixturePair> semifinalList = fixtureType2.getSemifinalList();
                if (semifinalList != null) {
                    FixturePair pairToRemove = null;
                    if (!semifinalList.isEmpty()) {
                        for (FixturePair pair : semifinalList) {
                            if (pair.getPairId() == pairId) {
                                this.currentPair = pair;
                                pairToRemove = pair;
                                break;
                            }
                        }
                    }

                    if (currentPair != null) {
                        currentPair.setEnded(true);
                        currentPair.setWinnerId(winnerId);
                        // The pair is appended here and its original entry is removed below, which
                        // leaves it last in the list.
                        semifinalList.add(currentPair);
                        FixturePair finalPair = fixtureType2.getFinalMatch();
                        if (finalPair != null) {
                            if (finalPair.getFirstId() == null) {
                                finalPair.setFirstId(currentPair.getWinnerId());
                            } else {
                                finalPair.setSecondId(currentPair.getWinnerId());
                            }
                            // As elsewhere, the final's match id is formed once both sides are
                            // set. Here the id comes from the tournament field rather than from
                            // store.tournament.
                            if (finalPair.getFirstId() != null && finalPair.getSecondId() != null)
                                finalPair.setMatchId(tournament.getTournamentId() + "-" + finalPair.getFirstId() + "-" + finalPair.getSecondId());
                            fixtureType2.setFinalMatch(finalPair);
                        }
                    }

                    if (pairToRemove != null)
                        semifinalList.remove(pairToRemove);
                    fixtureType2.setSemifinalList(semifinalList);
                }
            }

            fixture.setFixtureType2(fixtureType2);
            SportsApiCalls.updateTournamentFixture(tournament.getTournamentId(), fixture, new FixtureResultCallback(this, resultListener));
        }
    }

    /**
     * Marks the final as won by winnerId and sends the fixture. Only after that update succeeds
     * does it set the tournament winner and send the tournament, so the caller hears success only
     * when both requests succeed. Unlike the other submit methods, it does not replace the fixture
     * field.
     */
    public void submitFinalResult(Fixture fixture, String winnerId, final ResultCallback resultListener) {
        store = new TournamentStore(context, tournament, selectedMatchId);

        if (fixture != null) {
            FixtureType2 fixtureType = fixture.getFixtureType2();
            if (fixtureType != null) {
                currentPair = fixtureType.getFinalMatch();
                if (currentPair != null) {
                    currentPair.setWinnerId(winnerId);
                    currentPair.setEnded(true);
                }
                fixtureType.setFinalMatch(currentPair);
            }
            fixture.setFixtureType2(fixtureType);
        }

        // The request is made whether or not fixture was null or had a type 2 part.
        SportsApiCalls.updateTournamentFixture(tournament.getTournamentId(), fixture, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject resultObject) {
                // The tournament winner is stored only after the fixture update reports code 200
                // and value "success"; any other reply reaches the caller as an error.
                if (!resultObject.has("statusDetails")
                        || resultObject.getAsJsonObject("statusDetails").get("code").getAsInt() != 200
                        || !resultObject.getAsJsonObject("statusDetails").get("value").getAsString().equalsIgnoreCase("success")) {
                    resultListener.onError(new Exception("fixture update failed"));
                    return;
                }
                // This is reached with a null currentPair when the fixture had no final match. The
                // tournament winner is then left untouched.
                if (currentPair == null) {
                    resultListener.onError(new Exception("final match not found"));
                    return;
                }
                // The winner is set on the tournament object before the request, so it stays set
                // locally even if the tournament request then fails.
                tournament.setTournamentWinnerId(currentPair.getWinnerId());
                SportsApiCalls.fetchTournamentList(tournament, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject resultObject) {
                        // The caller is told of success only when the tournament update reports
                        // code 200 and value "success"; otherwise, and on failure, the caller
                        // gets an error.
                        if (resultObject.has("statusDetails")) {
                            int code = resultObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String message = resultObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && message.equalsIgnoreCase("success")) {
                                tournament.getTournamentId();
                                currentPair.getWinnerId();
                                resultListener.onSuccess("success", 200);
                                return;
                            }
                        }
                        resultListener.onError(new Exception("tournament winner update failed"));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        resultListener.onError(new Exception(error.getMessage()));
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                Exception ex = new Exception(error.getMessage());
                resultListener.onError(ex);
            }
        });
    }

    /**
     * Finds the pair for the current fixture and hands its two sides to startTeamMatch or
     * startUserMatch, which report to listener. Type 1 searches every round for selectedMatchId.
     * For type 2, poolId 0 means the knockout stage: a pairId of 1 or more picks that semifinal,
     * and anything below 1 picks the final. Any other poolId searches that pool's rounds for
     * selectedMatchId. Fixture types other than 1 and 2 get no reply.
     */
    public void startMatch(int poolId, int pairId, MatchUpdateListener listener) {
        // This is stored before any lookup, since startTeamMatch and startUserMatch report through
        // this field rather than through the parameter.
        matchListener = listener;
        if (fixture != null) {
            fixtureKind = fixture.getType();
            if (fixtureKind == 1) {
                FixtureType1 fixtureType1 = fixture.getFixtureType1();
                if (fixtureType1 == null) {
                    listener.onMatchUpdated(ResponseException.create("fixture type 1 not found"));
                    return;
                }

                currentPair = findPairByMatchId(fixtureType1.getFixtureList(), selectedMatchId);
                // Both searches use the same match id test, so when a pair is found the index is
                // the round that holds it.
                currentListIndex = indexOfListWithMatch(fixtureType1.getFixtureList(), selectedMatchId);
                if (currentPair != null) {
                    // In tournament mode "buddy" the pair's ids are looked up as user contact
                    // numbers. In any other mode they are looked up as team ids.
                    if (tournament.getTournamentMode().equals("buddy"))
                        startUserMatch(currentPair.getFirstId(), currentPair.getSecondId());
                    else
                        startTeamMatch(currentPair.getFirstId(), currentPair.getSecondId());
                } else {
                    listener.onMatchUpdated(ResponseException.create("fixture pair not found"));
                }
            } else if (fixtureKind == 2) {

                FixtureType2 fixtureType = fixture.getFixtureType2();
                if (poolId != 0 && fixtureType != null) {
                    FixturePool pool = findPoolById(poolId, fixtureType.getFixturePoolList());
                    if (pool != null) {
                        currentPair = findPairByMatchId(pool.getFixtureList(), selectedMatchId);
                        currentListIndex = indexOfListWithMatch(pool.getFixtureList(), selectedMatchId);
                        if (currentPair != null) {
                            if (tournament.getTournamentMode().equals("buddy"))
                                startUserMatch(currentPair.getFirstId(), currentPair.getSecondId());
                            else
                                startTeamMatch(currentPair.getFirstId(), currentPair.getSecondId());
                        } else {
                            listener.onMatchUpdated(ResponseException.create("fixture pair not found"));
                        }
                    } else {
                        listener.onMatchUpdated(ResponseException.create("fixture pool not found"));
                    }
                } else if (poolId == 0 && fixtureType != null) {
                    // pairId is the semifinal's own pair id, as assigned when pool winners were
                    // placed: pools 1 and 2 feed semifinal 1, and pools 3 and 4 feed semifinal 2.
                    if (pairId >= 1) {
                        List<FixturePair> semifinalList = fixtureType.getSemifinalList();
                        if (semifinalList != null) {
                            if (!semifinalList.isEmpty()) {
                                for (FixturePair pair : semifinalList) {
                                    if (pair.getPairId() == pairId) {
                                        currentPair = pair;
                                        break;
                                    }
                                }
                            }

                            // A missing semifinal or final ends the call without any listener
                            // callback, unlike the pool and type 1 paths.
                            if (currentPair == null) {
                                return;
                            }

                            if (tournament.getTournamentMode().equals("buddy")) {
                                startUserMatch(currentPair.getFirstId(), currentPair.getSecondId());
                            } else
                                startTeamMatch(currentPair.getFirstId(), currentPair.getSecondId());

                        }
                    } else {
                        currentPair = fixtureType.getFinalMatch();
                        if (currentPair == null) {
                            return;
                        }

                        if (tournament.getTournamentMode().equals("buddy"))
                            startUserMatch(currentPair.getFirstId(), currentPair.getSecondId());
                        else
                            startTeamMatch(currentPair.getFirstId(), currentPair.getSecondId());
                    }
                } else
                    listener.onMatchUpdated(ResponseException.create("fixture type 2 not found"));
            }
        } else
            listener.onMatchUpdated(ResponseException.create("fixture object not found"));
    }

    /**
     * Looks both ids up in teams and reports the pair only when both are found. matchListener must
     * already be set, as startMatch does first.
     */
    public void startTeamMatch(String firstId, String secondId) {
        final Team firstTeam = findTeamById(firstId);
        final Team secondTeam = findTeamById(secondId);

        if (firstTeam != null && secondTeam != null)
            matchListener.onTeamPairFound(fixture, currentPair, currentListIndex, firstTeam, secondTeam);
        else
            matchListener.onMatchUpdated(ResponseException.create("team document does not exists"));
    }


    /**
     * The same as startTeamMatch, except that both ids are matched against user contact numbers,
     * and an error is reported if either user is missing.
     */
    public void startUserMatch(String firstId, String secondId) {
        final User firstUser = findUserByContact(firstId);
        final User secondUser = findUserByContact(secondId);

        if (firstUser != null && secondUser != null)
            matchListener.onUserPairFound(fixture, currentPair, currentListIndex, firstUser, secondUser);
        else
            matchListener.onMatchUpdated(ResponseException.create("user document does not exists"));
    }


    /**
     * Returns the index of the first round whose pairs include matchId. When no round does, the
     * result is the last index looked at, for example 2 for three rounds. It is -1 only when lists
     * is null or empty.
     */
    public int indexOfListWithMatch(List<FixtureList> lists, String matchId) {
        int listIndex = -1;
        if (lists != null) {
            if (!lists.isEmpty()) {
                for (int index = 0; index < lists.size(); index++) {
                    FixtureList list = lists.get(index);
                    if (list != null) {
                        List<FixturePair> pairs = list.getFixturePairs();
                        if (pairs != null) {
                            if (!pairs.isEmpty()) {
                                for (FixturePair pair : pairs) {
                                    if (pair.getMatchId() != null && pair.getMatchId().equals(matchId))
                                        return index;
                                }
                            }
                        }
                    }
                    listIndex = index;
                }
            }
        }
        return listIndex;
    }

    /**
     * Scans rounds in order and returns the first pair whose match id equals matchId. Pairs
     * without a match id are skipped, so a null matchId finds nothing.
     */
    public FixturePair findPairByMatchId(List<FixtureList> lists, String matchId) {
        if (lists != null) {
            if (!lists.isEmpty()) {
                for (int index = 0; index < lists.size(); index++) {
                    FixtureList list = lists.get(index);
                    if (list != null) {
                        List<FixturePair> pairs = list.getFixturePairs();
                        if (pairs != null) {
                            if (!pairs.isEmpty()) {
                                for (FixturePair pair : pairs) {
                                    if (pair.getMatchId() != null && pair.getMatchId().equals(matchId))
                                        return pair;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first pool with the given id. It returns null for a null or empty list, or when
     * no pool has that id.
     */
    public FixturePool findPoolById(int poolId, List<FixturePool> pools) {
        if (pools != null) {
            if (!pools.isEmpty()) {
                for (FixturePool pool : pools) {
                    if (pool.getPoolId() == poolId) {
                        return pool;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first team whose id equals teamId. It returns null when none does or when the
     * list is null or empty.
     */
    public Team findTeamById(String teamId) {
        if (teams != null) {
            if (!teams.isEmpty()) {
                for (Team team : teams) {
                    if (team.getTeamId().equals(teamId))
                        return team;
                }
            }
        }
        return null;
    }

    /**
     * Users are matched by contact number, the form pair ids take in buddy tournaments. The first
     * match is returned, and null when there is none.
     */
    public User findUserByContact(String contact) {
        if (users != null) {
            if (!users.isEmpty()) {
                for (User user : users) {
                    if (user.getContactNo().equals(contact))
                        return user;
                }
            }
        }
        return null;
    }

}
