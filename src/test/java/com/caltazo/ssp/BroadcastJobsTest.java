/*
 * Runs the broadcast screens end to end under Robolectric against an ApiServer started fresh for
 * each test. Setup seeds one user on the server and saves the same user in PreferenceStore as the
 * signed-in account, so records created by ME match the current user. Each test seeds the server's
 * store or calls a route's handler, builds activities with Robolectric, and calls repliesHandled
 * before asserting on views, started intents, toasts and stored records. Screens started by a
 * click are rebuilt from the intent that shadowOf reports as next started. firstFeedCard is shared
 * by the tests that check the news feed.
 */
package com.caltazo.ssp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD101Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BadmintonActivity;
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
import org.robolectric.shadows.ShadowToast;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcast jobs through their own screens: the broadcasts map and list, creating a broadcast,
 * going live from a scorer and watching a broadcast. Streaming runs on the Wowza GoCoder
 * stand-in, which refuses every licence key; the map on the play-services-maps classes (no Play services here). */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {
    private static final String ME = "+911111111111";
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // The property is set before any activity is built, so requests from the app go to this
        // test's server.
        System.setProperty("ssp.api.url", server.baseUrl());
        // The server record and the saved User below share the same number, so feed cards and
        // createdBy checks resolve to this user.
        server.store.put("users", ME, json("{'userId':'" + ME + "','contactNo':'" + ME + "','name':'Asha','gender':'Female'}"));
        User user = new User();
        user.setUserId(ME);
        user.setContactNo(ME);
        user.setName("Asha");
        user.setEmail("asha@example.org");
        user.setGender("Female");
        user.setPassword("secret1");
        user.setAddress("Pune");
        user.setMobileVerified(true);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
    }

    @After
    public void stopServer() {
        // Stopping the server after each test means no store contents carry over between tests.
        server.stop();
    }

    /**
     * Seeds a broadcast marked both live and active, created by ME, with empty tagged and reacted
     * lists.
     */
    private void liveBroadcast(String id, String title) {
        server.store.put("broadcasts", id, json("{'broadcastId':'" + id + "','title':'" + title + "','type':'random','date':'2026-12-20',"
                + "'time':'10:00','location':'Pune','createdBy':'" + ME + "','live':true,'active':true,'taggedBuddies':[],'reactedBuddies':[]}"));
    }

    @Test
    public void broadcastsAreLoadedForTheMapAndListed() throws Exception {
        liveBroadcast("B1", "Club final");
        BroadcastActivity map = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        repliesHandled();
        BroadcastFragmentNew fragment = (BroadcastFragmentNew) map.getSupportFragmentManager().findFragmentById(R.id.broadcast);
        // The fragment's list keeps the title as stored, while the list row below shows it with
        // each word capitalized.
        assertEquals("Club final", fragment.broadcasts.get(0).getTitle());

        fragment.getView().findViewById(R.id.viewBroadcastList).performClick();
        repliesHandled();
        Intent listIntent = shadowOf(map).getNextStartedActivity();
        AllBroadcastActivity list = Robolectric.buildActivity(AllBroadcastActivity.class, listIntent).setup().get();
        repliesHandled();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        layOut(rows);
        // The row shows "Club final" as "Club Final", so the list capitalizes each word of the
        // title.
        assertEquals("Club Final", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.broadcastCardRelativeLayout).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        // Tapping a card opens the viewer for random broadcasts and passes the broadcast id as the
        // "broadcastId" extra.
        assertEquals(ViewRandomBroadcastActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("B1", view.getStringExtra("broadcastId"));
    }

    @Test
    public void challengeGoingLiveShowsItsBroadcastCardInTheFeed() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Tennis','createdBy':'" + ME + "'}"));
        // As the real scorer's base (app.broadcast.live.BroadcastActivity) marks the challenge live when its stream runs.
        server.router.get("broadcasts/create-challenge-broadcast").handle(json("{'challengeId':'c1','isLive':true}"));
        View card = firstFeedCard();
        // The card's title shows the challenge's sport name, not a broadcast title.
        assertEquals("Tennis", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("Asha", ((TextView) card.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void createdBroadcastIsKeptByTheServer() throws Exception {
        BroadcastActivity map = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        repliesHandled();
        // Tapping create on the map starts the create screen, which is rebuilt here from the
        // started intent.
        map.findViewById(R.id.createBroadcast).performClick();
        repliesHandled();
        CreateBroadcastActivity create = Robolectric.buildActivity(CreateBroadcastActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        // The form fields are set directly; no time is entered.
        create.titleText.setText("Morning match");
        create.dateText.setText("2026-12-21");
        create.locationText.setText("Pune");
        create.findViewById(R.id.createBroadcast).performClick();
        repliesHandled();

        // The create screen finishes once the server accepts the broadcast.
        assertTrue(create.isFinishing());
        // The table held nothing before this test, so its first value is the broadcast just
        // created.
        com.google.gson.JsonObject kept = server.store.table("broadcasts").values().iterator().next();
        assertEquals("Morning match", kept.get("title").getAsString());
        assertEquals(ME, kept.get("createdBy").getAsString());
        // the news feed shows it as a broadcast card
        assertEquals("Morning Match", ((TextView) firstFeedCard().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void goingLiveFromAScorerIsRefusedByTheLicenceCheckAndScoringGoesOn() throws Exception {
        // Camera and audio permissions are granted before the scorer is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Weightlifting',"
                + "'categoryId':'D101','accepted':['" + ME + "'],'attempts':3}"));
        // As ChallengeProfileActivity's "Update Score" starts a real scorer.
        Bundle extras = new Bundle();
        // The challenge extra is the stored JSON turned into a Challenge; the users extra is a raw
        // JSON string, so its single quotes are swapped for double quotes here rather than passed
        // through json.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c1"), Challenge.class));
        extras.putString("users", ("[{'userId':'" + ME + "','contactNo':'" + ME + "','name':'Asha'}]").replace('\'', '"'));
        extras.putString("teams", "[]");
        UpdateD101Activity scorer = Robolectric.buildActivity(UpdateD101Activity.class, new Intent().putExtras(extras)).setup().get();
        repliesHandled();
        // The licence refusal is already shown as a toast once setup ends; the latest toast text
        // is the message printed if the assertion fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("GoCoder SDK error: The GoCoder SDK licence key is not valid: YOUR_GOCODER_LICENSE_KEY"));
        scorer.findViewById(R.id.startBroadcast).performClick();
        repliesHandled();

        // After pressing start, the stream stays idle, no broadcast record reaches the server and
        // the scorer stays open.
        assertTrue(scorer.wowzaBroadcast.getStatus().isIdle());
        assertTrue(server.store.table("broadcasts").isEmpty());
        assertTrue(!scorer.isFinishing());
    }

    @Test
    public void liveBroadcastOpensInThePlayer() throws Exception {
        liveBroadcast("B1", "Club final");
        ViewRandomBroadcastActivity viewer = Robolectric.buildActivity(ViewRandomBroadcastActivity.class,
                new Intent().putExtra("broadcastId", "B1")).setup().get();
        repliesHandled();

        // Only the prefix of the toast is checked; the SDK error does not put the viewer into its
        // error state.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("GoCoder SDK error: "));
        assertEquals(View.GONE, viewer.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, viewer.surfaceContainer.getVisibility());
    }

    @Test
    public void challengeMarkedLiveByItsScorerPlaysInTheChallengeViewer() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Weightlifting','createdBy':'" + ME + "'}"));
        // As the real scorer's base (app.broadcast.live.BroadcastActivity) marks the challenge live when its stream runs.
        server.router.get("broadcasts/create-challenge-broadcast").handle(json("{'challengeId':'c1','isLive':true}"));
        // As ChallengeProfileActivity's "View Score" starts it.
        ActivityController<ViewD101Activity> viewer = Robolectric.buildActivity(ViewD101Activity.class,
                new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1")).setup();
        repliesHandled();

        assertEquals(View.GONE, viewer.get().errorLayout.getVisibility());
        assertEquals(View.VISIBLE, viewer.get().surfaceContainer.getVisibility());
        // The controller takes the activity through pause, stop and destroy before the test ends.
        viewer.pause().stop().destroy();
    }

    @Test
    public void viewersBuiltOnTheirTwinPlayTheBroadcastOfTheirOwnKind() throws Exception {
        // A real challenge's broadcast kept through broadcasts/, a demo one among the demo records.
        server.router.get("broadcasts/update-broadcast").handle(json("{'broadcast':{'broadcastId':'c1','isLive':true}}"));
        // The demo broadcast comes from the store's demo-broadcasts table, while the real one is
        // served by the update-broadcast route.
        server.store.put("demo-broadcasts", "d1", json("{'broadcastId':'d1','live':true,'active':true}"));
        // As the "View Score" of a real and of a demo challenge start them.
        ActivityController<ViewD107BadmintonActivity> real = Robolectric.buildActivity(ViewD107BadmintonActivity.class,
                new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1")).setup();
        ActivityController<DViewD107SquashScoreActivity> demo = Robolectric.buildActivity(DViewD107SquashScoreActivity.class,
                new Intent().putExtra("challengeId", "d1").putExtra("matchId", "d1")).setup();
        repliesHandled();

        // The real viewer shows playerContainer and the demo viewer shows surfaceContainer, so
        // each one is checked on its own view.
        assertEquals(View.GONE, real.get().errorLayout.getVisibility());
        assertEquals(View.VISIBLE, real.get().playerContainer.getVisibility());
        assertEquals(View.GONE, demo.get().errorLayout.getVisibility());
        assertEquals(View.VISIBLE, demo.get().surfaceContainer.getVisibility());
        real.pause().stop().destroy();
        demo.pause().stop().destroy();
    }

    @Test
    public void endedBroadcastWithoutStoredConfigurationsShowsTheError() throws Exception {
        // A challenge whose stream has ended; no configurations are stored on this device.
        server.router.get("broadcasts/update-broadcast").handle(json("{'broadcast':{'broadcastId':'c1','isLive':false}}"));
        ActivityController<ViewD107BadmintonActivity> viewer = Robolectric.buildActivity(ViewD107BadmintonActivity.class,
                new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1")).setup();
        repliesHandled();

        // With isLive false and nothing stored on the device, the viewer shows its error layout.
        assertEquals(View.VISIBLE, viewer.get().errorLayout.getVisibility());
        viewer.pause().stop().destroy();
    }

    @Test
    public void recycledBroadcastCardWithoutReactionsShowsNoCounts() throws Exception {
        // Two broadcasts are created in turn; the second one, "Club final", is the newest.
        server.router.get("broadcasts/create-match-broadcast").handle(json("{'broadcast':{'title':'Quiet match','createdBy':'" + ME + "'}}"));
        JsonObject cheered = server.router.get("broadcasts/create-match-broadcast").handle(json("{'broadcast':{'title':'Club final','createdBy':'" + ME + "'}}")).getAsJsonObject();
        // json parses an object, so the two reactions by ME (one comment, one cheer) are wrapped
        // under "r" and taken back out as an array.
        cheered.add("reactedBuddies", json("{'r':[{'buddyId':'" + ME + "','reactedType':'comment'},{'buddyId':'" + ME + "','reactedType':'cheer'}]}").get("r"));
        View card = firstFeedCard();      // the newest, "Club final"
        TextView comments = card.findViewById(R.id.commentText);
        // Waiting for comment text confirms the first binding showed the counts before the holder
        // is reused.
        waitUntil(() -> comments.getText().length() > 0);
        // The feed rebinds this card's holder to the broadcast without reactions, as a recycled row.
        RecyclerView feed = (RecyclerView) card.getParent();
        // Position 2 holds the older "Quiet match" broadcast, which has no reactions, bound into
        // the holder of the card first shown at position 1.
        feed.getAdapter().onBindViewHolder(feed.getChildViewHolder(card), 2);
        waitUntil(() -> ((TextView) card.findViewById(R.id.title)).getText().toString().equals("Quiet Match"));

        // The texts and the details row must be cleared by the new binding and not kept from the
        // previous broadcast.
        assertEquals("", comments.getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.cheerText)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.actionDetailsRl).getVisibility());
    }

    /** Opens the news feed and returns its first card once the broadcast that binding it fetches is shown. */
    private static View firstFeedCard() throws InterruptedException {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        repliesHandled();
        // A one-element array lets the lambda passed to waitUntil read the list found in the loop.
        RecyclerView[] feed = {null};
        for (androidx.fragment.app.Fragment f : dashboard.getSupportFragmentManager().getFragments())
            if (f instanceof com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment) feed[0] = ((com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment) f).recycleView;
        // Waits until the adapter has at least two items, lays the list out, and the card at index
        // 1 has a non-empty title.
        waitUntil(() -> {
            if (feed[0].getAdapter() == null || feed[0].getAdapter().getItemCount() < 2) return false;
            layOut(feed[0]);
            View card = feed[0].getChildAt(1);
            return card != null && ((TextView) card.findViewById(R.id.title)).getText().length() > 0;
        });
        // The same child at index 1 is returned without laying the list out again.
        return feed[0].getChildAt(1);
    }

}
