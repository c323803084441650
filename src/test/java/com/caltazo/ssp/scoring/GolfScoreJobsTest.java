/*
 * Robolectric tests cover golf jobs against an in-process ApiServer: creating a course, choosing a
 * challenge's or demo's course and rounds, entering hole strokes, viewing totals, and a demo
 * tournament run from course choice to winner. Before each test, the store is seeded with users u1
 * and u2, a one-hole course g1 and a buddy challenge c8 already on g1. Tests that act as a
 * signed-in user write that user into PreferenceStore under "user" before building the activity.
 * Scores live in challengeScores or tournamentScores under "<id>|<matchId>", as a tt5GolfScoreCard
 * whose golfScoreCards list holds one card per player. Each card carries rounds of per-hole scores
 * plus totals such as round1Total and totalScore, which the tests poll with waitUntil.
 */
package com.caltazo.ssp.scoring;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.CourseSelectionActivity;
import com.caltazo.ssp.CreateCourseActivity;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.DTournamentProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5GolfScoringActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.storage.PreferenceStore;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Golf jobs: scoring a golf challenge and following its score, scoring a golf
 * tournament and following its score on their course, creating a
 * course before golf scoring. */
@RunWith(RobolectricTestRunner.class)
public class GolfScoreJobsTest {
    /**
     * A fresh server per test keeps stored courses and scores from leaking between tests.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Port 0 leaves the choice of a free port to the system, and baseUrl reports the address
        // actually bound.
        server = ApiServer.start(0);
        // Set in @Before so it is in place before any test builds an activity.
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // In these fixtures holeType equals the number of holes: 1 here, 2 for g2, and 9 for the
        // nine-hole course a test creates.
        server.store.put("courses", "g1", json("{'courseId':'g1','courseName':'lake links','holeType':1,"
                + "'holes':[{'holeNo':1,'par':4,'distance':320.0}]}"));
        // courseSelected is true, so c8 is ready for scoring on g1 without a course-selection
        // step.
        server.store.put("challenges", "c8", json("{'challengeId':'c8','challengeType':'buddy','sportsName':'Golf',"
                + "'courseSelected':true,'courseId':'g1','accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        // Runs after each test, so no server outlives its test.
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheTotals() throws Exception {
        // u1's total is 2 and u2's is -1, chosen to test how the sign is shown.
        server.store.put("challengeScores", "c8|c8", json("{'challengeId':'c8','matchId':'c8','tt5GolfScoreCard':{'golfScoreCards':["
                + "{'userId':'u1','totalScore':2,'rounds':[{'roundNo':1,'total':6,'scores':[]}]},"
                + "{'userId':'u2','totalScore':-1,'rounds':[{'roundNo':1,'total':3,'scores':[]}]}]}}"));
        // As ChallengeProfileActivity's golf "View Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c8"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        // A buddy challenge has no teams, so an empty array is passed.
        extras.putString("teams", "[]");
        // A challenge's matchId equals its challengeId.
        extras.putString("matchId", "c8");
        ActivityController<ViewD107GolfScoreActivity> controller =
                Robolectric.buildActivity(ViewD107GolfScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView results = controller.get()._golfScoreBoardRecycleView;
        // Three rows: rows 1 and 2 carry u1 and u2, and row 0 is not a player row. The list is
        // laid out on every poll because new rows appear only after layout.
        waitUntil(() -> { layOut(results); return results.getChildCount() == 3; });

        // A positive total gets an explicit "+", so 2 reads "+2".
        assertEquals("+2", ((TextView) results.getChildAt(1).findViewById(R.id.totalLabel)).getText().toString());
        assertEquals("-1", ((TextView) results.getChildAt(2).findViewById(R.id.totalLabel)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoCreatorSelectsTheCourse() throws Exception {
        // courseSelected false makes the profile's left action offer course selection.
        server.store.put("demo-challenges", "d9", json("{'challengeId':'d9','challengeType':'buddy','sportsName':'Golf','categoryId':'D107',"
                + "'createdBy':'u1','challengeAction':'accepted','challengeFrom':'demo','courseSelected':false,'courseRound':0,"
                + "'invited':[],'accepted':['u1','u2'],'medias':[],'active':true}"));
        // Gives each stored user a gender before the profile loads them.
        for (String u : new String[] {"u1", "u2"}) server.store.find("users", u).addProperty("gender", "Female");
        // Signs in u1, the demo's creator, so the profile shows the creator's actions.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        DChallengeProfileActivity profile = Robolectric.buildActivity(DChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "d9")).setup().get();
        repliesHandled();
        assertEquals("Select Course", profile.leftAction.getText().toString());
        profile.leftAction.performClick();
        // Robolectric records the started intent without running it, so the course screen is built
        // by hand from that intent.
        CourseSelectionActivity courses = Robolectric.buildActivity(CourseSelectionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = courses.courseRecyclerView;
        // g1 is the only course stored, so exactly one row is expected.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 1; });
        list.getChildAt(0).performClick();
        repliesHandled();
        // The choice is saved to demo-challenges, and the next line checks that no real challenge
        // d9 was created.
        assertEquals("g1", server.store.find("demo-challenges", "d9").get("courseId").getAsString());
        assertEquals(null, server.store.find("challenges", "d9"));
    }

    @Test
    public void demoCreatorSelectsTheRounds() throws Exception {
        // Same demo as above, but with the course already chosen and courseRound 0, so the next
        // step is choosing rounds.
        server.store.put("demo-challenges", "d9", json("{'challengeId':'d9','challengeType':'buddy','sportsName':'Golf','categoryId':'D107',"
                + "'createdBy':'u1','challengeAction':'accepted','challengeFrom':'demo','courseSelected':true,'courseId':'g1','courseRound':0,"
                + "'invited':[],'accepted':['u1','u2'],'medias':[],'active':true}"));
        for (String u : new String[] {"u1", "u2"}) server.store.find("users", u).addProperty("gender", "Female");
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        DChallengeProfileActivity profile = Robolectric.buildActivity(DChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "d9")).setup().get();
        repliesHandled();
        assertEquals("Select Rounds", profile.leftAction.getText().toString());
        profile.leftAction.performClick();
        MaterialDialog rounds = (MaterialDialog) ShadowDialog.getLatestDialog();
        layOut(rounds.getRecyclerView());
        // The second option is clicked, and the saved courseRound must then be 2.
        rounds.getRecyclerView().getChildAt(1).performClick();
        rounds.getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        assertEquals(2, server.store.find("demo-challenges", "d9").get("courseRound").getAsInt());
        // Once the rounds are saved, the profile goes straight on to the demo golf scorer.
        assertEquals(DUpdateD107GolfScoreActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creatorSelectsTheRounds() throws Exception {
        // A real challenge in the same state: course chosen, no rounds yet.
        server.store.put("challenges", "c9", json("{'challengeId':'c9','challengeType':'buddy','sportsName':'Golf','categoryId':'D107',"
                + "'createdBy':'u1','challengeAction':'accepted','courseSelected':true,'courseId':'g1','courseRound':0,"
                + "'invited':['u2'],'accepted':['u1','u2'],'oppositions':[],'medias':[],'active':true}"));
        for (String u : new String[] {"u1", "u2"}) server.store.find("users", u).addProperty("gender", "Female");
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        // As a challenge card starts it.
        ChallengeProfileActivity profile = Robolectric.buildActivity(ChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "c9")).setup().get();
        repliesHandled();
        assertEquals("Select Rounds", profile.leftAction.getText().toString());
        profile.leftAction.performClick();
        MaterialDialog rounds = (MaterialDialog) ShadowDialog.getLatestDialog();
        layOut(rounds.getRecyclerView());
        rounds.getRecyclerView().getChildAt(1).performClick();
        rounds.getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // The real challenge stores the rounds in challenges, the table the demo must avoid.
        assertEquals(2, server.store.find("challenges", "c9").get("courseRound").getAsInt());
    }

    @Test
    public void tournamentViewerShowsTheTotals() throws Exception {
        // t8 plays on g1, whose course id is also passed as an extra below.
        server.store.put("tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'buddy','courseId':'g1','createdBy':'u1',"
                + "'accepted':['u1','u2']}"));
        // Only u1 has a card, with total 3.
        server.store.put("tournamentScores", "t8|t8", json("{'tournamentId':'t8','matchId':'t8','tt5GolfScoreCard':{'golfScoreCards':["
                + "{'userId':'u1','totalScore':3,'rounds':[{'roundNo':1,'total':7,'scores':[]}]}]}}"));
        // As TT5GolfFragment starts it: the tournament, a broadcast id and the course.
        Intent intent = new Intent().putExtra("tournamentId", "t8").putExtra("broadcastId", "t8-u1").putExtra("courseId", "g1")
                .putExtra("tournament", new Gson().fromJson(server.store.find("tournaments", "t8"), Tournaments.class));
        ActivityController<ViewTT5GolfScoringActivity> controller =
                Robolectric.buildActivity(ViewTT5GolfScoringActivity.class, intent).setup();
        RecyclerView results = controller.get()._golfScoreBoardRecycleView;
        // Two rows: the non-player row and u1's card.
        waitUntil(() -> { layOut(results); return results.getChildCount() == 2; });

        // 3 is shown as "+3".
        assertEquals("+3", ((TextView) results.getChildAt(1).findViewById(R.id.totalLabel)).getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Finds the created course by name because the course screen assigns its id. Returns null
     * until the save arrives, which makes it a polling condition.
     */
    private com.google.gson.JsonObject pineValley() {
        return server.store.table("courses").values().stream()
                .filter(c -> "pine valley".equals(c.get("courseName").getAsString())).findFirst().orElse(null);
    }

    /** Names the new course "pine valley" and gives it nine holes, the first of par firstPar and the others of par 4. */
    private static RecyclerView pineValleyOfNineHoles(CreateCourseActivity activity, String firstPar) {
        activity.courseNameInput.setText("pine valley");
        // Choosing nine holes builds the nine hole rows that the loop below fills.
        activity.findViewById(R.id.nineHoles).performClick();
        RecyclerView holes = activity.holesRecyclerView;
        for (int i = 0; i < 9; i++) {
            // Only bound rows have view holders, so each row is scrolled into view and laid out
            // before findViewHolderForAdapterPosition(i) is used.
            holes.scrollToPosition(i);
            layOut(holes);
            ((EditText) holes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.parInput)).setText(i == 0 ? firstPar : "4");
        }
        // Returned so callers can reach a hole row again after setting the pars.
        return holes;
    }

    @Test
    public void aNewNineHoleCourseIsSaved() throws Exception {
        ActivityController<CreateCourseActivity> controller = Robolectric.buildActivity(CreateCourseActivity.class).setup();
        CreateCourseActivity activity = controller.get();
        RecyclerView holes = pineValleyOfNineHoles(activity, "5");
        activity.findViewById(R.id.saveCourse).performClick();
        waitUntil(() -> pineValley() != null);

        com.google.gson.JsonObject course = pineValley();
        // Nine holes are saved as holeType 9.
        assertEquals(9, course.get("holeType").getAsInt());
        // The first hole keeps the par 5 that was typed for it.
        assertEquals(5, course.getAsJsonArray("holes").get(0).getAsJsonObject().get("par").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void aHoleDistanceTypedFromItsDecimalPointIsSaved() throws Exception {
        ActivityController<CreateCourseActivity> controller = Robolectric.buildActivity(CreateCourseActivity.class).setup();
        CreateCourseActivity activity = controller.get();
        // Par 4 for every hole; this test is about the distance, not the par.
        RecyclerView holes = pineValleyOfNineHoles(activity, "4");
        // The loop last scrolled to hole 9, so hole 1 is scrolled back into view and laid out
        // before its view holder is read.
        holes.scrollToPosition(0);
        layOut(holes);
        EditText distance = holes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.distanceInput);
        // "." alone goes in first, as a user typing from the decimal point would enter it, before
        // ".5".
        distance.setText(".");
        distance.setText(".5");
        activity.findViewById(R.id.saveCourse).performClick();
        waitUntil(() -> pineValley() != null);

        // A delta of 0 demands exactly 0.5.
        assertEquals(0.5, pineValley().getAsJsonArray("holes").get(0).getAsJsonObject().get("distance").getAsDouble(), 0);
        controller.pause().stop().destroy();
    }

    /** A player's card with an empty first round on the two-hole course, as the scorer saved it on an earlier visit. */
    private static String emptyCard(String user) {
        // Both hole values and the round total are 0, and the card has no round1Total or
        // totalScore yet.
        return "{'userId':'" + user + "','rounds':[{'roundNo':1,'total':0,'scores':[{'holeNo':1,'value':0},{'holeNo':2,'value':0}]}]}";
    }

    private JsonObject card(String table, String key, int index) {
        // Fails with a NullPointerException if the score is not yet stored, so callers poll only
        // after the card has been created.
        JsonObject sc = server.store.find(table, key);
        // index selects the player card in golfScoreCards order.
        return sc.getAsJsonObject("tt5GolfScoreCard").getAsJsonArray("golfScoreCards").get(index).getAsJsonObject();
    }

    /** Clicks the first hole's stroke box of the first player row and picks the given strokes. */
    private static void pickFirstHoleStrokes(RecyclerView players, int strokes) throws InterruptedException {
        // Waits until at least one player row exists before reaching into row 0.
        waitUntil(() -> { layOut(players); return players.getChildCount() > 0; });
        RecyclerView holes = players.getChildAt(0).findViewById(R.id.recyclerView);
        holes.scrollToPosition(1);                                                  // a horizontal row: hole 1
        layOut(holes);
        // A tap on the stroke box opens a number-picker dialog, which becomes the latest dialog.
        holes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playerScore).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.pointsPicker)).setValue(strokes);
        // Ok applies the picked value, and the tests then wait for the saved total.
        picker.getCustomView().findViewById(R.id.Ok).performClick();
    }

    @Test
    public void challengeScorerEntersAHolesStrokes() throws Exception {
        // A two-hole course with pars 4 and 3, 7 in all.
        server.store.put("courses", "g2", json("{'courseId':'g2','courseName':'two pines','holeType':2,"
                + "'holes':[{'holeNo':1,'par':4,'distance':300.0},{'holeNo':2,'par':3,'distance':150.0}]}"));
        // Moves c8 to g2 with one round, created by u1, before it is turned into the extra.
        JsonObject c8 = server.store.find("challenges", "c8");
        c8.addProperty("courseId", "g2");
        c8.addProperty("courseRound", 1);
        c8.addProperty("createdBy", "u1");
        // Signs in u1, the creator, as the scorer.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        // As ChallengeProfileActivity's golf "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c8, Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD107GolfScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107GolfScoreActivity.class, new Intent().putExtras(extras)).setup();
        // Lets the scorer load the course and save the starting cards before any stroke is
        // entered.
        repliesHandled();

        pickFirstHoleStrokes(controller.get()._golfRecycleView, 5);
        // Hole 2 is still 0, so a round1Total of 5 means hole 1's 5 strokes were saved.
        waitUntil(() -> card("challengeScores", "c8|c8", 0).get("round1Total").getAsInt() == 5);

        // scores[0] is hole 1, which holds the 5 picked strokes.
        assertEquals(5, card("challengeScores", "c8|c8", 0).getAsJsonArray("rounds").get(0).getAsJsonObject()
                .getAsJsonArray("scores").get(0).getAsJsonObject().get("value").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentPlayerEntersAHolesStrokes() throws Exception {
        server.store.put("courses", "g2", json("{'courseId':'g2','courseName':'two pines','holeType':2,"
                + "'holes':[{'holeNo':1,'par':4,'distance':300.0},{'holeNo':2,'par':3,'distance':150.0}]}"));
        // One round on g2, with u2 the only accepted player.
        server.store.put("tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'buddy','courseId':'g2','courseRound':1,"
                + "'createdBy':'u1','accepted':['u2']}"));
        // u2 already has an empty card from an earlier visit, so the scorer loads it rather than
        // creating one.
        server.store.put("tournamentScores", "t8|t8", json("{'tournamentId':'t8','matchId':'t8','tt5GolfScoreCard':{'date':'14-12-2026',"
                + "'time':'09:00','golfScoreCards':[" + emptyCard("u2") + "]}}"));
        // Signs in u2, whose own card is being scored.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u2"), User.class));
        // As TT5GolfFragment starts it when the player taps their own card: the tournament id.
        Intent intent = new Intent().putExtra("tournamentId", "t8");
        ActivityController<UpdateTT5GolfScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT5GolfScoreActivity.class, intent).setup();
        repliesHandled();

        pickFirstHoleStrokes(controller.get()._golfRecycleView, 3);
        // 3 strokes on hole 1 plus 0 on hole 2 gives a round1Total of 3.
        waitUntil(() -> card("tournamentScores", "t8|t8", 0).get("round1Total").getAsInt() == 3);

        assertEquals(3, card("tournamentScores", "t8|t8", 0).getAsJsonArray("rounds").get(0).getAsJsonObject()
                .getAsJsonArray("scores").get(0).getAsJsonObject().get("value").getAsInt());
        controller.pause().stop().destroy();
    }

    /** Signs the user in and opens the demo golf scorer as the demo profile started it. */
    private DUpdateTT5GolfScoreActivity demoScorer(String user, Intent started) throws InterruptedException {
        // Stores the user before building the scorer, so each call switches who is signed in.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", user), User.class));
        DUpdateTT5GolfScoreActivity scorer = Robolectric.buildActivity(DUpdateTT5GolfScoreActivity.class, started).setup().get();
        // Waits for the scorer's loading replies so the caller can use its lists at once.
        repliesHandled();
        return scorer;
    }

    /** Clicks a hole's stroke box in a player's row and picks the strokes (and confirms the round when asked). */
    private static void pickStrokes(RecyclerView players, int player, int hole, int strokes) throws InterruptedException {
        // The player list is laid out so that getChildAt(player) returns a row.
        layOut(players);
        RecyclerView holes = players.getChildAt(player).findViewById(R.id.recyclerView);
        // Position 0 of a player's hole row is not a hole, so hole n sits at position n.
        holes.scrollToPosition(hole);
        layOut(holes);
        holes.findViewHolderForAdapterPosition(hole).itemView.findViewById(R.id.playerScore).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.pointsPicker)).setValue(strokes);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // When Ok raises another dialog, the round is being confirmed and its positive button is
        // pressed. Comparing by identity tells a new dialog from the picker.
        if (ShadowDialog.getLatestDialog() != picker) ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the saved score is answered before the caller reads the store.
        repliesHandled();
    }

    @Test
    public void demoTournamentIsScoredFromTheDemoProfile() throws Exception {
        server.store.put("courses", "g2", json("{'courseId':'g2','courseName':'two pines','holeType':2,"
                + "'holes':[{'holeNo':1,'par':4,'distance':300.0},{'holeNo':2,'par':3,'distance':150.0}]}"));
        server.store.put("users", "u3", json("{'userId':'u3','contactNo':'u3','name':'chitra'}"));
        // No course and no rounds yet. The organiser u1 is not a player; u2 and u3 are.
        server.store.put("demo-tournaments", "d8", json("{'tournamentId':'d8','tournamentMode':'buddy','sportsName':'Golf','tournamentType':5,"
                + "'gender':'Female','createdBy':'u1','accepted':['u2','u3'],'courseSelected':false,'courseRound':0,"
                + "'startDate':'14-12-2026','endDate':'15-12-2026'}"));
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        DTournamentProfileActivity profile = Robolectric.buildActivity(DTournamentProfileActivity.class,
                new Intent().putExtra("tournamentId", "d8")).setup().get();
        // Lets the profile load the tournament before its update button is used.
        repliesHandled();
        profile._updateScore.performClick();                                       // the organiser: select the course
        Intent courseRequest = shadowOf(profile).getNextStartedActivity();
        CourseSelectionActivity courses = Robolectric.buildActivity(CourseSelectionActivity.class, courseRequest).setup().get();
        // Two courses now exist, g1 and g2.
        waitUntil(() -> { layOut(courses.courseRecyclerView); return courses.courseRecyclerView.getChildCount() == 2; });
        // Row 1 is clicked, and the next assert checks that g2 was saved.
        courses.courseRecyclerView.getChildAt(1).performClick();                   // two pines
        repliesHandled();
        assertEquals("g2", server.store.find("demo-tournaments", "d8").get("courseId").getAsString());
        // Feeds the course screen's result back to the profile, as the system would on return, so
        // the next click moves on to rounds.
        shadowOf(profile).receiveResult(courseRequest, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        profile._updateScore.performClick();                                       // then one round
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();
        // Waits for the rounds to be saved before checking courseRound.
        repliesHandled();
        // Ok accepted one round, so courseRound is now 1.
        assertEquals(1, server.store.find("demo-tournaments", "d8").get("courseRound").getAsInt());
        // The profile has started the demo scorer; the same intent is reused to open it as each
        // user.
        Intent scoring = shadowOf(profile).getNextStartedActivity();
        assertEquals(DUpdateTT5GolfScoreActivity.class.getName(), scoring.getComponent().getClassName());

        demoScorer("u1", scoring);                                                 // the organiser sets the date: the cards
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the cards created by the organiser's date choice are saved.
        repliesHandled();
        // Signed in as u2, who scores their own card at index 0.
        DUpdateTT5GolfScoreActivity bina = demoScorer("u2", scoring);
        // Player row 0, hole 1, 5 strokes.
        pickStrokes(bina._golfRecycleView, 0, 1, 5);
        // With hole 2 still 0, round1Total equals the 5 just entered.
        assertEquals(5, card("tournamentScores", "d8|d8", 0).get("round1Total").getAsInt());
        bina._actionUndo.performClick();                                           // 5 was wrong
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the undo to be saved before checking it.
        repliesHandled();
        // Undo cleared hole 1, so the round total is back to 0.
        assertEquals(0, card("tournamentScores", "d8|d8", 0).get("round1Total").getAsInt());
        // Re-enters hole 1 as 4; with hole 2's 3 below, the round equals g2's par of 7.
        pickStrokes(bina._golfRecycleView, 0, 1, 4);
        pickStrokes(bina._golfRecycleView, 0, 2, 3);                               // the round: 7, par
        // Signed in as u3, whose row and card are both index 1.
        DUpdateTT5GolfScoreActivity chitra = demoScorer("u3", scoring);
        pickStrokes(chitra._golfRecycleView, 1, 1, 5);
        pickStrokes(chitra._golfRecycleView, 1, 2, 4);                             // 9, two over par
        // totalScore counts strokes over par: (5 + 4) − (4 + 3) = 2.
        assertEquals(2, card("tournamentScores", "d8|d8", 1).get("totalScore").getAsInt());

        // Only the organiser ends the event, so u1 is signed in again.
        DUpdateTT5GolfScoreActivity organiser = demoScorer("u1", scoring);
        organiser._endEvent.performClick();
        // The scorer finishes once the end of the event has been saved.
        waitUntil(organiser::isFinishing);
        // u2 at par (0) is saved as winner over u3 at +2.
        assertEquals("u2", server.store.find("demo-tournaments", "d8").get("tournamentWinnerId").getAsString());
        // Nothing from the demo is written to the real tournaments table.
        assertEquals(null, server.store.find("tournaments", "d8"));
    }
}
