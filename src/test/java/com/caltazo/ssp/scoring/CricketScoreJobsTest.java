/*
 * Drives the app's cricket scoring screens under Robolectric against a local API server that is
 * started fresh for each test and published through the ssp.api.url system property. Each test
 * seeds the server's store with JSON records (users, teams, challenges or tournaments, fixtures,
 * score cards). It then builds a screen with the extras its real caller passes, answers its
 * dialogs by clicking their views, and asserts on what the screen wrote back to the store or
 * showed in its views. Demo screens use "demo-" prefixed tables and real ones the plain names.
 * Score records are keyed "id|matchId", and a challenge uses its own id as the match id.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cricket scoring jobs through their own screens against the API replacement:
 * scoring a cricket challenge, following its score, scoring a tournament match,
 * declaring the man of a tournament match, real and demo, scoring a gully cricket challenge and
 * tournament match.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketScoreJobsTest {
    /**
     * Replaced in startServer before every test and stopped after it, so no test sees records
     * another one stored; tests reach its store directly both to seed data and to inspect what the
     * screens saved.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set from the running instance's baseUrl before any test body builds a screen, so each
        // screen built later in the test addresses this test's server.
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Runs after every test, including aDemoBallLostToTheNetworkLeavesScoringOn, which has
        // already stopped the server itself partway through.
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition only returns holders for rows that have been laid out, so
     * the list is measured and laid out at an exact 1080 by 1920 pixel size before any row is
     * looked up. Callers repeat it whenever the adapter's rows change, such as after a group is
     * expanded.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void challengeViewerShowsTheStoredScore() throws Exception {
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','sportsName':'Cricket',"
                + "'accepted':['t1','t2']}"));
        // Challenge scores are keyed "challengeId|matchId", and a challenge's match id is the
        // challenge id itself, hence "c1|c1". t1 batted first and is marked winner.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1','d107CricketScoreCard':{"
                + "'byCricketScoreCard':{'teamId':'t1','winner':true},'toCricketScoreCard':{'teamId':'t2','winner':false},"
                + "'overs':20,'currentInning':2,'firstBattingTeam':'t1',"
                + "'firstInningScoreCard':{'battingTeamId':'t1','bowlingTeamId':'t2','totalRun':150,'wicketFall':4,'overCompleted':18,'ballNo':3},"
                + "'secondInningScoreCard':{'battingTeamId':'t2','bowlingTeamId':'t1','totalRun':120,'wicketFall':10,'overCompleted':19,'ballNo':2}}}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107CricketScoreActivity> controller =
                Robolectric.buildActivity(ViewD107CricketScoreActivity.class, intent).setup();
        ViewD107CricketScoreActivity activity = controller.get();
        TextView total = activity._team1TotalScore;
        // The score reaches the view only after the screen's request is answered, so the
        // assertions hold off until the first team's total has some text.
        waitUntil(() -> total.getText().length() > 0);

        // Traced from the first innings: 150 runs for 4 wickets, 18 overs completed plus ball 3,
        // in a 20-over match, gives "150-4 (18.3) (20)".
        assertEquals("150-4 (18.3) (20)", total.getText().toString());
        // The stored name is "river lions"; the view shows each word capitalised.
        assertEquals("River Lions", activity._team1Name.getText().toString());
        // The heading names the team whose byCricketScoreCard carries winner true, here t1.
        assertEquals("River Lions has won the match", activity._mainHeadingText.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoScorerKeepsTheChosenOpenerOnStrikeAndChangesEndsAfterTheOver() throws Exception {
        ActivityController<DUpdateD107CricketScoreActivity> controller = demoScorerOfTwoTeams();
        DUpdateD107CricketScoreActivity activity = controller.get();
        // Striker u1 (first choice), non-striker u2: the four is u1's.
        setUpAndScoreAFour(() -> server.store.find("demo-challengeScores", "c6|c6"), activity._run4);
        // Batsmen are stored in the order they came in, so index 0 is the first-chosen opener u1;
        // the four's runs are credited to him alone.
        JsonObject striker = firstInning(server.store.find("demo-challengeScores", "c6|c6")).getAsJsonArray("batsmen").get(0).getAsJsonObject();
        assertEquals("u1", striker.get("batsmanId").getAsString());
        assertEquals(4, striker.get("runs").getAsInt());

        // Five dot balls end the over; after the next bowler is picked, u2 faces.
        for (int ball = 0; ball < 5; ball++) {
            // Each click waits for _run0 to be enabled again, and repliesHandled lets that ball's
            // reply be processed before the next, so balls are never sent overlapping.
            waitUntil(activity._run0::isEnabled);
            activity._run0.performClick();
            repliesHandled();
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();
        // The four and five dot balls make six legal balls, so the over ends; confirming the
        // next-bowler form swaps ends, and the first opener must lose the strike.
        waitUntil(() -> !firstInning(server.store.find("demo-challengeScores", "c6|c6")).getAsJsonArray("batsmen").get(0)
                .getAsJsonObject().get("striker").getAsBoolean());
        // The non-striker u2 (index 1) now faces the first ball of the next over.
        assertEquals(true, firstInning(server.store.find("demo-challengeScores", "c6|c6")).getAsJsonArray("batsmen").get(1)
                .getAsJsonObject().get("striker").getAsBoolean());
        controller.pause().stop().destroy();
    }

    @Test
    public void aDemoBallLostToTheNetworkLeavesScoringOn() throws Exception {
        ActivityController<DUpdateD107CricketScoreActivity> controller = demoScorerOfTwoTeams();
        DUpdateD107CricketScoreActivity activity = controller.get();
        setUpAndScoreAFour(() -> server.store.find("demo-challengeScores", "c6|c6"), activity._run4);
        waitUntil(activity._run1::isEnabled);

        server.stop();                                                              // the network is gone
        activity._run1.performClick();
        repliesHandled();

        // A ball whose save fails must leave the run button enabled, so the scorer can record the
        // ball again once the network returns.
        assertEquals(true, activity._run1.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void undoingTheFirstBallKeepsTheOpenerOnStrike() throws Exception {
        ActivityController<DUpdateD107CricketScoreActivity> controller = demoScorerOfTwoTeams();
        DUpdateD107CricketScoreActivity activity = controller.get();
        // Striker u1 scores the first ball of over 1, a four; undo takes it back with no over crossed.
        setUpAndScoreAFour(() -> server.store.find("demo-challengeScores", "c6|c6"), activity._run4);
        waitUntil(activity._actionUndo::isEnabled);
        activity._actionUndo.performClick();
        // The undo click only posts the confirmation dialog; idling the main looper shows it so it
        // can be fetched and confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Undo of the only ball returns the total from 4 to 0, which marks the undo as saved.
        waitUntil(() -> firstInning(server.store.find("demo-challengeScores", "c6|c6")).get("totalRun").getAsInt() == 0);
        repliesHandled();

        JsonObject first = firstInning(server.store.find("demo-challengeScores", "c6|c6"));
        // ballNo goes back from 1 to 0, still within over 1.
        assertEquals(0, first.get("ballNo").getAsInt());
        // A four is an even run and caused no swap, so undoing it must leave u1 on strike and u2
        // off it.
        assertEquals(true, first.getAsJsonArray("batsmen").get(0).getAsJsonObject().get("striker").getAsBoolean());
        assertEquals(false, first.getAsJsonArray("batsmen").get(1).getAsJsonObject().get("striker").getAsBoolean());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDemoFinalWonInTheChaseSavesItsWinner() throws Exception {
        server.store.put("demo-teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("demo-teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
        server.store.put("demo-tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Cricket','createdBy':'u1','accepted':['t1','t2']}"));
        // Type 2 fixture with only a final match; the screen is started without a pairId, so it
        // must find the match through finalMatch.
        server.store.put("demo-fixtures", "tr3", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m3','firstId':'t1','secondId':'t2'}}}"));
        // Hill hawks chase 10 and have made 11.
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3','d107CricketScoreCard':{'overs':2,"
                + "'strokeNo':20,'currentInning':2,'firstBattingTeam':'challengedBy','byCricketScoreCard':{'teamId':'t1'},'toCricketScoreCard':"
                + "{'teamId':'t2'},'firstInningScoreCard':{'totalRun':10,'wicketFall':1,'currentOver':2,'ballNo':6},"
                + "'secondInningScoreCard':{'totalRun':11,'wicketFall':0,'currentOver':2,'ballNo':1}}}"));

        // As the demo FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3");
        ActivityController<DUpdateTT1D107CricketScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107CricketScoreActivity.class, intent).setup();
        // Lets the loading replies be handled so the stored card is on screen before the event is
        // ended.
        repliesHandled();
        // Ending the event opens a form whose submit saves the result and finishes the screen.
        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The screen finishing is the sign that the end-of-match saves have completed.
        waitUntil(() -> controller.get().isFinishing());

        // The chasing side t2 made 11 against a target of 10, so t2 becomes the final's winnerId.
        assertEquals("t2", server.store.find("demo-fixtures", "tr3").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aDemoMatchWhoseFixtureIsNotSavedIsNotReportedSaved() throws Exception {
        server.store.put("demo-teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("demo-teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
        server.store.put("demo-tournaments", "tr5", json("{'tournamentId':'tr5','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Cricket','createdBy':'u1','accepted':['t1','t2']}"));
        // Type 1 fixture of two rounds: m5 is pair 1 of round 1 and the round 2 pair is still
        // empty, so ending m5 updates the fixture.
        server.store.put("demo-fixtures", "tr5", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m5','firstId':'t1','secondId':'t2'}]},{'fixturePairs':[{'pairId':1}]}]}}"));   // round 1 of 2
        server.store.put("tournamentScores", "tr5|m5", json("{'tournamentId':'tr5','matchId':'m5','d107CricketScoreCard':{'overs':2,"
                + "'strokeNo':20,'currentInning':2,'firstBattingTeam':'challengedBy','byCricketScoreCard':{'teamId':'t1'},'toCricketScoreCard':"
                + "{'teamId':'t2'},'firstInningScoreCard':{'totalRun':10,'wicketFall':1,'currentOver':2,'ballNo':6},"
                + "'secondInningScoreCard':{'totalRun':11,'wicketFall':0,'currentOver':2,'ballNo':1}}}"));

        ActivityController<DUpdateTT1D107CricketScoreActivity> controller = Robolectric.buildActivity(DUpdateTT1D107CricketScoreActivity.class,
                new Intent().putExtra("matchId", "m5").putExtra("pairId", 1).putExtra("tournamentId", "tr5")).setup();
        repliesHandled();
        server.store.table("demo-tournaments").remove("tr5");                    // the fixture update answers 404
        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // When the fixture update is refused, the screen still finishes, but must not show the
        // "Match score saved" toast.
        assertEquals(false, org.robolectric.shadows.ShadowToast.showedToast("Match score saved"));
        controller.pause().stop().destroy();
    }

    @Test
    public void creatorDeclaresThePlayerOfTheSeriesFromTheSummedStats() throws Exception {
        // The stored m1 gives u1 30 runs and u2 10 for river lions, and the signed-in user created
        // tr1.
        storeDecidedMatch("tr1", "");
        // Adds the fields the Info tab shows and a tournament winner, so the series is decided and
        // declaring is offered.
        local.api.Store.merge(server.store.find("tournaments", "tr1"), json("{'tournamentName':'river cup','tournamentType':1,"
                + "'sportsName':'Cricket','tournamentMode':'team','gender':'Male','location':'Pune','tournamentWinnerId':'t1'}"));
        // A deep copy of m1 under match id m2 gives every player the same stats twice; without the
        // copy the merge would alter m1's record too.
        JsonObject second = local.api.Store.merge(server.store.find("tournamentScores", "tr1|m1").deepCopy(), json("{'matchId':'m2'}"));
        server.store.put("tournamentScores", "tr1|m2", second);

        // As the Tournament tab opens the profile: tournamentId; Info is its first tab.
        com.caltazo.ssp.TournamentProfileActivity profile = Robolectric.buildActivity(com.caltazo.ssp.TournamentProfileActivity.class,
                new Intent().putExtra("tournamentId", "tr1")).setup().get();
        repliesHandled();
        com.caltazo.ssp.fragments.tournament.InfoFragment info = null;
        // The profile's fragments are searched for the Info tab, which is the first tab and the
        // one holding the series button.
        for (androidx.fragment.app.Fragment f : profile.getSupportFragmentManager().getFragments())
            if (f instanceof com.caltazo.ssp.fragments.tournament.InfoFragment) info = (com.caltazo.ssp.fragments.tournament.InfoFragment) f;
        // info is reassigned in the loop and so cannot be captured by a lambda; this effectively
        // final copy can.
        com.caltazo.ssp.fragments.tournament.InfoFragment sheetHost = info;
        declareFirstBatsman(info._manOdTheSeriesBtn, () -> sheetHost.bottomSheetDialog);
        RecyclerView players = info.bottomSheetDialog.findViewById(R.id.momRecycleView);
        // Row 0 is the "Batsman" group and row 1 its first player, u1, whose runs are summed over
        // both matches: 30 + 30 = 60.
        assertEquals("60", ((TextView) players.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.run)).getText().toString());
        // The declaration is saved asynchronously, so the test waits for the field to appear
        // before reading it.
        waitUntil(() -> server.store.find("tournaments", "tr1").has("manOfTheSeries"));
        assertEquals("u1", server.store.find("tournaments", "tr1").get("manOfTheSeries").getAsString());
    }

    /**
     * Signs in the user who created tournament {@code tournamentId}, whose decided match m1 (river
     * lions, t1: u1 and u2, beat hill hawks, t2: u3) has no man of the match yet; demo is "demo-" for
     * a demo tournament's records, else "".
     */
    private void storeDecidedMatch(String tournamentId, String demo) {
        // The signed-in user's id doubles as contact number and is also the tournament's
        // createdBy, which makes this user the creator.
        String me = "+919800000001";
        server.store.put("users", me, json("{'userId':'" + me + "','contactNo':'" + me + "','name':'ravi'}"));
        for (String u : new String[]{"u1", "u2", "u3"}) {
            // profilePic is stored empty so the players' records carry the field.
            server.store.put("users", u, json("{'userId':'" + u + "','contactNo':'" + u + "','name':'player " + u + "','profilePic':''}"));
        }
        User user = new User();
        user.setUserId(me);
        user.setContactNo(me);
        user.setName("ravi");
        // Stored under the "user" preference before any screen is built, so the screens started
        // later find this user signed in.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
        // demo picks the table set: "" for the real tables, "demo-" for the demo ones; the score
        // card below is stored in the plain tournamentScores table in both cases.
        server.store.put(demo + "teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put(demo + "teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':['u3']}"));
        server.store.put(demo + "tournaments", tournamentId, json("{'tournamentId':'" + tournamentId + "','createdBy':'" + me + "','accepted':['t1','t2']}"));
        // The first innings total of 40 for 1 is u1's 30 plus u2's 10; u3 bowled all 30 balls and
        // took the one wicket, so each group has players to pick.
        server.store.put("tournamentScores", tournamentId + "|m1", json("{'tournamentId':'" + tournamentId + "','matchId':'m1','d107CricketScoreCard':{"
                + "'byCricketScoreCard':{'teamId':'t1','winner':true},'toCricketScoreCard':{'teamId':'t2'},'overs':5,'currentInning':2,"
                + "'firstInningScoreCard':{'battingTeamId':'t1','bowlingTeamId':'t2','totalRun':40,'wicketFall':1,'overCompleted':5,"
                + "'batsmen':[{'batsmanId':'u1','runs':30,'balls':20,'boundries':3,'sixes':1},{'batsmanId':'u2','runs':10,'balls':10}],"
                + "'bowlers':[{'bowlerId':'u3','runs':40,'balls':30,'wickets':1}]},"
                + "'secondInningScoreCard':{'battingTeamId':'t2','bowlingTeamId':'t1','totalRun':25,'wicketFall':1,'overCompleted':5}}}"));
    }

    /** "Declare": opens the sheet, then the "Batsman" group, picks its first player and confirms. */
    private static void declareFirstBatsman(View declare, Supplier<Dialog> sheet) {
        declare.performClick();
        // The sheet is fetched after the click because the click is what creates it.
        RecyclerView players = sheet.get().findViewById(R.id.momRecycleView);
        layOut(players);
        players.findViewHolderForAdapterPosition(0).itemView.performClick();   // opens "Batsman"
        // Expanding the group adds its player rows, so the list is laid out again before they are
        // looked up.
        layOut(players);
        // The click goes to the row's momMain_rl child, the view that handles picking the player;
        // row 1 is the group's first player.
        players.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.momMain_rl).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void scorerDeclaresTheManOfTheMatch() throws Exception {
        storeDecidedMatch("tr1", "");

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107CricketScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107CricketScoreActivity.class, intent).setup();
        ViewTT1D107CricketScoreActivity activity = controller.get();
        // Two batting rows, u1 and u2, mean the card has been loaded and drawn.
        waitUntil(() -> activity.battings.size() == 2);
        // The declare row shows because the signed-in user created the tournament and the match
        // has no man of the match yet.
        assertEquals(View.VISIBLE, activity._momDeclare_rl.getVisibility());

        declareFirstBatsman(activity._declareMoM, () -> activity.dialog);
        // The declare row hides once the choice is saved, which marks the save as done.
        waitUntil(() -> activity._momDeclare_rl.getVisibility() == View.GONE);

        // Man-of-the-match records are keyed "tournamentId|matchId".
        assertEquals("u1", server.store.find("moms", "tr1|m1").get("userId").getAsString());
        // The stored name "player u1" is shown with each word capitalised.
        assertEquals("Player U1", activity._momName.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoViewerDeclaresTheManOfTheMatch() throws Exception {
        storeDecidedMatch("dt1", "demo-");

        // As a demo fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "dt1");
        ActivityController<DDViewTT1D107CricketScoreActivity> controller =
                Robolectric.buildActivity(DDViewTT1D107CricketScoreActivity.class, intent).setup();
        DDViewTT1D107CricketScoreActivity activity = controller.get();
        // Two rows in battingStats mean the demo card has been loaded.
        waitUntil(() -> activity.battingStats.size() == 2);
        // The demo viewer words its heading as "is Winner", unlike the challenge viewer's "has won
        // the match".
        assertEquals("River Lions is Winner", activity._mainHeadingText.getText().toString());

        declareFirstBatsman(activity._declareMoM, () -> activity.dialog);
        waitUntil(() -> activity._momDeclare_rl.getVisibility() == View.GONE);

        // The demo screen writes the choice to the demo table, keyed "dt1|m1".
        assertEquals("u1", server.store.find("demo-moms", "dt1|m1").get("userId").getAsString());
        assertEquals("Player U1", activity._momName.getText().toString());
        controller.pause().stop().destroy();
    }

    private static JsonObject storedCard(ApiServer server) {
        // Null until the scorer has saved the challenge's first card.
        JsonObject score = server.store.find("challengeScores", "c2|c2");
        return score == null ? null : score.getAsJsonObject("d107CricketScoreCard");
    }

    @Test
    public void scorerRecordsAFourInTheFirstInnings() throws Exception {
        for (String u : new String[]{"u1", "u2", "u3", "u4"}) {
            server.store.put("users", u, json("{'userId':'" + u + "','contactNo':'" + u + "','name':'player " + u + "'}"));
        }
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':['u3','u4']}"));
        JsonObject c = json("{'challengeId':'c2','challengeType':'team','sportsName':'Cricket','teamSize':2,'distance':'2',"
                + "'accepted':['t1','t2']}");
        server.store.put("challenges", "c2", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107CricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107CricketScoreActivity.class, updateScoreIntent(c)).setup();
        UpdateD107CricketScoreActivity activity = controller.get();

        // Setup dialogs: who bats first (river lions), then the openers and the first bowler.
        for (int step = 0; step < 2; step++) {
            Dialog before = ShadowDialog.getLatestDialog();
            // Each step waits for a dialog that differs from the one just answered, so the same
            // form is never answered twice.
            waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
            View form = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
            AppCompatSpinner nonStriker = form.findViewById(R.id.nonStrikerSpinner);
            // Only the openers form has this spinner; both spinners open on the first player, so
            // choosing index 1 makes the non-striker u2 and differs from the striker u1.
            if (nonStriker != null) nonStriker.setSelection(1);
            // Idling runs the spinner's selection handling before Ok reads the chosen players.
            shadowOf(Looper.getMainLooper()).idle();
            form.findViewById(R.id.Ok).performClick();
        }
        // The batsmen list appears only once the openers are saved, so the run buttons can be used
        // only after this.
        waitUntil(() -> storedCard(server) != null && storedCard(server).getAsJsonObject("firstInningScoreCard").has("batsmen"));
        waitUntil(() -> activity._run4.isEnabled());
        activity._run4.performClick();
        // The four has been saved once the first innings total reads 4.
        waitUntil(() -> storedCard(server).getAsJsonObject("firstInningScoreCard").get("totalRun").getAsInt() == 4);

        JsonObject first = storedCard(server).getAsJsonObject("firstInningScoreCard");
        assertEquals(4, first.get("totalRun").getAsInt());
        // river lions, picked in the first form, is the batting side.
        assertEquals("t1", first.get("battingTeamId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSameOpenerAtBothEndsIsRefusedWithAMessage() throws Exception {
        storeTwoTeams();
        JsonObject c = json("{'challengeId':'c7','challengeType':'team','sportsName':'Cricket','teamSize':2,'distance':'2',"
                + "'accepted':['t1','t2']}");
        server.store.put("challenges", "c7", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107CricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107CricketScoreActivity.class, updateScoreIntent(c)).setup();
        // Who bats first: river lions; then the openers are left as they open, both player u1, and Ok is pressed.
        for (int step = 0; step < 2; step++) {
            Dialog before = ShadowDialog.getLatestDialog();
            waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
            // No spinner is touched, so striker and non-striker stay on the same player when Ok is
            // pressed.
            shadowOf(Looper.getMainLooper()).idle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();
        }
        repliesHandled();

        MaterialDialog openers = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView error = openers.getCustomView().findViewById(R.id.dialogError);
        // The openers form stays open and shows its error line instead of closing.
        assertEquals(true, openers.isShowing() && error.getVisibility() == View.VISIBLE);
        assertEquals("Striker and non-striker must be different players.", error.getText().toString());
        // Nothing is saved while the openers are the same player.
        assertEquals(false, firstInning(server.store.find("challengeScores", "c7|c7")).has("batsmen"));
        controller.pause().stop().destroy();
    }

    /** Two teams of two players each: river lions (t1: u1, u2) and hill hawks (t2: u3, u4). */
    private void storeTwoTeams() {
        for (String u : new String[]{"u1", "u2", "u3", "u4"}) {
            server.store.put("users", u, json("{'userId':'" + u + "','contactNo':'" + u + "','name':'player " + u + "'}"));
        }
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':['u3','u4']}"));
    }

    /** The challenge, its users (u1 to u4) and teams (t1, t2), as ChallengeProfileActivity's "Update Score" starts the scorer. */
    private Intent updateScoreIntent(JsonObject c) {
        Bundle extras = new Bundle();
        // The challenge is passed as a Serializable Challenge built by Gson from the same JSON
        // that was stored.
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // Users and teams are passed as JSON array text built from the stored objects' JSON forms;
        // the users and teams must already be stored, as storeTwoTeams does.
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + ","
                + server.store.find("users", "u3") + "," + server.store.find("users", "u4") + "]");
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        return new Intent().putExtras(extras);
    }

    /** Demo challenge c6 between the two teams, in its scorer as DChallengeProfileActivity's "Update Score" starts it. */
    private ActivityController<DUpdateD107CricketScoreActivity> demoScorerOfTwoTeams() throws InterruptedException {
        storeTwoTeams();
        JsonObject c = json("{'challengeId':'c6','challengeType':'team','sportsName':'Cricket','teamSize':2,'distance':'2',"
                + "'accepted':['t1','t2']}");
        // Only the challenge goes to the demo table; users and teams reach the scorer through the
        // intent built from the plain tables.
        server.store.put("demo-challenges", "c6", c);
        ActivityController<DUpdateD107CricketScoreActivity> controller =
                Robolectric.buildActivity(DUpdateD107CricketScoreActivity.class, updateScoreIntent(c)).setup();
        // Lets the screen's start-up replies be handled before the caller begins answering its
        // forms.
        repliesHandled();
        return controller;
    }

    /** A first-innings card as the server holds it, or null. */
    private static JsonObject firstInning(JsonObject score) {
        // Either a missing score or a missing card gives null, so callers can poll before anything
        // is saved.
        JsonObject card = score == null ? null : score.getAsJsonObject("d107CricketScoreCard");
        return card == null ? null : card.getAsJsonObject("firstInningScoreCard");
    }

    /**
     * Answers the setup dialogs (overs, who bats first, openers, bowler) with their first choices and
     * two different openers, until the openers are saved; then scores a four.
     */
    private static void setUpAndScoreAFour(Supplier<JsonObject> score, View run4) throws InterruptedException {
        Dialog answered = null;
        // Up to six forms are answered; the loop stops earlier as soon as the openers are saved
        // and no new form is waiting.
        for (int step = 0; step < 6; step++) {
            Dialog before = answered;
            // Holds off until the openers are saved or a form other than the last answered one is
            // showing.
            waitUntil(() -> (firstInning(score.get()) != null && firstInning(score.get()).has("batsmen")) || isNewForm(before));
            // No new form means the openers are saved, so setup is over.
            if (!isNewForm(before)) break;
            // Remembered so the next step waits for a different dialog rather than answering this
            // one again.
            answered = ShadowDialog.getLatestDialog();
            View form = ((MaterialDialog) answered).getCustomView();
            AppCompatSpinner nonStriker = form.findViewById(R.id.nonStrikerSpinner);
            // Only the openers form has the non-striker spinner; index 1 makes the openers two
            // different players.
            if (nonStriker != null) nonStriker.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            form.findViewById(R.id.Ok).performClick();
            // The reply to this form is handled before the next form is looked for.
            repliesHandled();
        }
        waitUntil(run4::isEnabled);
        run4.performClick();
        // The four's save is confirmed once the first innings total reads 4.
        waitUntil(() -> firstInning(score.get()).get("totalRun").getAsInt() == 4);
    }

    private static boolean isNewForm(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A form counts as new only if it is a showing MaterialDialog with a custom view and not
        // the one last answered; plain confirmation dialogs have no custom view and are ignored.
        return d != before && d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getCustomView() != null;
    }

    @Test
    public void tournamentScorerRecordsAFour() throws Exception {
        storeTwoTeams();
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','sportsName':'Cricket',"
                + "'createdBy':'u1','accepted':['t1','t2']}"));
        // A single-round fixture whose only pair, pairId 0, is m3; the screen is started with this
        // pair id.
        server.store.put("fixtures", "tr3", json("{'participant':2,'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':"
                + "[{'pairId':0,'matchId':'m3','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "update score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("pairId", 0).putExtra("tournamentId", "tr3");
        ActivityController<UpdateTT1D107CricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107CricketScoreActivity.class, intent).setup();
        // Start-up replies are handled before setup so the first form is the screen's own.
        repliesHandled();
        setUpAndScoreAFour(() -> server.store.find("tournamentScores", "tr3|m3"), controller.get()._run4);

        JsonObject first = firstInning(server.store.find("tournamentScores", "tr3|m3"));
        assertEquals(4, first.get("totalRun").getAsInt());
        // The first form's first choice is river lions, so t1 bats first.
        assertEquals("t1", first.get("battingTeamId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelOnTheInningsEndedOnOversReopensItsLastBall() throws Exception {
        storeTwoTeams();
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','sportsName':'Cricket',"
                + "'createdBy':'u1','accepted':['t1','t2']}"));
        // Same single-pair fixture as the test above; the setup forms' first choices make the
        // match one over long.
        server.store.put("fixtures", "tr3", json("{'participant':2,'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':"
                + "[{'pairId':0,'matchId':'m3','firstId':'t1','secondId':'t2'}]}]}}"));
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("pairId", 0).putExtra("tournamentId", "tr3");
        ActivityController<UpdateTT1D107CricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107CricketScoreActivity.class, intent).setup();
        UpdateTT1D107CricketScoreActivity activity = controller.get();
        repliesHandled();
        // A one-over match: a four and five dot balls end the innings; Cancel on its result undoes the sixth ball.
        setUpAndScoreAFour(() -> server.store.find("tournamentScores", "tr3|m3"), activity._run4);
        // The four plus five dot balls complete the one over, which ends the innings.
        for (int ball = 0; ball < 5; ball++) {
            waitUntil(activity._run0::isEnabled);
            activity._run0.performClick();
            repliesHandled();
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Over 1 holds five balls again once the cancel is saved.
        waitUntil(() -> firstInning(server.store.find("tournamentScores", "tr3|m3")).getAsJsonArray("overs").get(0)
                .getAsJsonObject().getAsJsonArray("balls").size() == 5);
        repliesHandled();

        JsonObject first = firstInning(server.store.find("tournamentScores", "tr3|m3"));
        // With the sixth ball undone, no over is completed: current over 1, ball 5, ready for the
        // sixth ball again.
        assertEquals(0, first.get("overCompleted").getAsInt());
        assertEquals(1, first.get("currentOver").getAsInt());
        assertEquals(5, first.get("ballNo").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void gullyCricketScorerRecordsAFour() throws Exception {
        storeTwoTeams();
        // Gully Cricket in sportsName sends the challenge to the gully scorer, which takes the
        // same intent extras as the cricket scorer.
        JsonObject c = json("{'challengeId':'c5','challengeType':'team','sportsName':'Gully Cricket','teamSize':2,'distance':'2',"
                + "'accepted':['t1','t2']}");
        server.store.put("challenges", "c5", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107GullyCricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107GullyCricketScoreActivity.class, updateScoreIntent(c)).setup();
        repliesHandled();
        // The gully scorer stores its card like the cricket scorer, so the same setup and four
        // work on it.
        setUpAndScoreAFour(() -> server.store.find("challengeScores", "c5|c5"), controller.get()._run4);

        JsonObject first = firstInning(server.store.find("challengeScores", "c5|c5"));
        assertEquals(4, first.get("totalRun").getAsInt());
        assertEquals("t1", first.get("battingTeamId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void gullyCricketTournamentScorerRecordsAFour() throws Exception {
        storeTwoTeams();
        // A gully cricket tournament with a single-pair fixture for m4, stored under the plain
        // tables.
        server.store.put("tournaments", "tr4", json("{'tournamentId':'tr4','tournamentMode':'team','sportsName':'Gully Cricket',"
                + "'createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr4", json("{'participant':2,'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':"
                + "[{'pairId':0,'matchId':'m4','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "update score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m4").putExtra("pairId", 0).putExtra("tournamentId", "tr4");
        ActivityController<UpdateTT1D107GullyCricketScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107GullyCricketScoreActivity.class, intent).setup();
        repliesHandled();
        // The same setup and four as for the cricket tournament scorer, read back from the
        // "tr4|m4" record.
        setUpAndScoreAFour(() -> server.store.find("tournamentScores", "tr4|m4"), controller.get()._run4);

        JsonObject first = firstInning(server.store.find("tournamentScores", "tr4|m4"));
        assertEquals(4, first.get("totalRun").getAsInt());
        assertEquals("t1", first.get("battingTeamId").getAsString());
        controller.pause().stop().destroy();
    }
}
