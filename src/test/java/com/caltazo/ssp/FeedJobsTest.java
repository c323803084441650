/*
 * Drives the feed and post screens under Robolectric against a local ApiServer whose in-memory
 * store each test seeds first and inspects at the end. startServer starts a fresh server for every
 * test and points the app at it through the ssp.api.url system property. It also saves a signed-in
 * user into PreferenceStore before any activity is built, and stopServer shuts the server down
 * afterwards. Each test builds a screen and calls repliesHandled after every action that reaches
 * the server, and calls layOut before reading RecyclerView children. It then asserts on the
 * store's JSON or on the text shown. completeProfile, feedTab and postCard hold the steps that the
 * news-feed tests share.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.caltazo.ssp.fragments.dashboard.home.HomeFragment;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import local.api.ApiServer;
import location.places.api.Places2;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feed jobs through their own screens: quick scoring from Home, the news feed,
 * posts and the media pickers and viewers. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * ME is both the userId and the contactNo of the signed-in user, so tests can look for it in
     * stored reactions, createdBy fields and likes.
     */
    private static final String ME = "+911111111111";
    private ApiServer server;

    @Before
    public void startServer() {
        // A new server per test keeps one test's seeded records from reaching the next.
        server = ApiServer.start(0);
        // Set before any activity is built in the tests, so every screen the tests open talks to
        // this server.
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", ME, json("{'userId':'" + ME + "','contactNo':'" + ME + "','name':'Asha','gender':'Female'}"));
        // u2 is the other user whose posts, reactions and feed entries the tests seed;
        // newsFeedShowsAPostCard expects the card's author name to come from this record, not from
        // the post.
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'Bina'}"));
        // This session user carries only id, contact and name; tests that need the
        // complete-profile feed path replace it through completeProfile.
        User user = new User();
        user.setUserId(ME);
        user.setContactNo(ME);
        user.setName("Asha");
        // Saved under the key "user", which completeProfile later overwrites with a fuller record.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
    }

    @After
    public void stopServer() {
        // Runs after every test, so each startServer begins with a stopped server.
        server.stop();
    }

    @Test
    public void quickScoringASportOpensItsDemoScorer() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when the loop below scans them.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        repliesHandled();
        HomeFragment home = null;
        // The last HomeFragment found wins; if there is none, home stays null and the first use
        // below fails with a NullPointerException.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        // Copied into an effectively final local so the lambda passed to waitUntil can capture it.
        HomeFragment fragment = home;
        // The sports list fills from a server reply, so clicking before it has entries would open
        // an empty picker.
        waitUntil(() -> fragment.sports.size() > 0);
        fragment.getView().findViewById(R.id.directScoring).performClick();
        // The picker is the latest dialog shown; its list has no view holders until layOut runs.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.rv_items);
        layOut(list);
        // Position 0 must be Archery for the activity and challenge assertions below to match the
        // row clicked.
        assertEquals("Archery", fragment.sports.get(0).getName());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        repliesHandled();

        // getNextStartedActivity takes the next intent the dashboard started, here the scorer
        // opened after the pick.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DUpdateD107ArcheryScoringActivity.class.getName(), next.getComponent().getClassName());
        // The challenge extra is a Serializable Challenge whose sport name must carry the picked
        // sport.
        assertEquals("Archery", ((com.caltazo.ssp.models.challenges.Challenge) next.getSerializableExtra("challenge")).getSportsName());
    }

    @Test
    public void commentInABuddysPostListKeepsTheEarlierReactions() throws Exception {
        // P1 already holds one comment and one cheer from u2, so the test can check that the new
        // comment is added without dropping either.
        server.store.put("posts", "P1", json("{'postId':'P1','text':'What a goal!','createdBy':'u2','status':true,"
                + "'reactedBuddies':[{'buddyId':'u2','reactedType':'comment','comment':'Thanks all'},{'buddyId':'u2','reactedType':'cheer'}]}"));
        // The buddyId extra selects whose posts the list shows; P1 is created by u2.
        AllPostActivity all = Robolectric.buildActivity(AllPostActivity.class, new Intent().putExtra("buddyId", "u2")).setup().get();
        repliesHandled();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        layOut(list);
        list.getChildAt(0).findViewById(R.id.commentRl).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.commentText)).setText("Well played");
        sheet.findViewById(R.id.commentSend).performClick();
        // After the send, repliesHandled lets the reaction reach the store, and the second layOut
        // rebinds the card with the new count.
        repliesHandled();
        layOut(list);

        String reactions = server.store.find("posts", "P1").get("reactedBuddies").toString();
        assertTrue(reactions, reactions.contains("Thanks all") && reactions.contains("cheer") && reactions.contains("Well played"));
        // One seeded comment plus the new one gives "2 comments"; the cheer is not counted.
        assertEquals("2 comments", ((TextView) list.getChildAt(0).findViewById(R.id.commentText)).getText().toString());
    }

    @Test
    public void ownerDeletesAPostFromItsView() throws Exception {
        // createdBy is ME, so the signed-in user owns the post being deleted.
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won!','createdBy':'" + ME + "','postPrivacy':1,'status':true}"));
        PostViewActivity view = Robolectric.buildActivity(PostViewActivity.class, new Intent().putExtra("postId", "P1")).setup().get();
        repliesHandled();
        layOut(view.recyclerView);
        view.recyclerView.getChildAt(0).findViewById(R.id.moreAction).performClick();
        // Two dialogs in turn: the more-actions sheet, whose delete row then shows a
        // MaterialDialog confirmation whose positive button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_cl).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        repliesHandled();

        // find returns null once the post is gone from the store.
        assertTrue(server.store.find("posts", "P1") == null);
        assertEquals("Post deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFeedCardIsReportedWithAReason() throws Exception {
        // Must run before feedTab builds the dashboard, because the helper's feed path needs the
        // complete profile to be stored already.
        completeProfile();
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final!','createdBy':'u2','postPrivacy':1,'status':true}"));
        // Adds a feed entry that refers to P1; the report assertion later reads this entry back
        // from the newfeeds table.
        server.store.feed("posts", "P1", "u2", "user", "P1");
        NewFeedsFragment feed = feedTab();
        postCard(feed).findViewById(R.id.moreAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_cl).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.spam).performClick();
        sheet.findViewById(R.id.submit).performClick();
        repliesHandled();

        // Only one feed entry exists, so the table's first value is it; reports are read from the
        // feed entry, not from the post.
        String reports = server.store.table("newfeeds").values().iterator().next().getAsJsonArray("reports").toString();
        // Matches the quoted JSON pair, so cause must be stored as exactly the string Spam.
        assertTrue(reports, reports.contains("\"cause\":\"Spam\""));
    }

    /** A signed-in user whose profile is complete (the feed path of NewFeedsFragment). */
    private void completeProfile() {
        // Overwrites the session user from startServer with one that also has email, gender,
        // password, address and a verified mobile number.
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

    private NewFeedsFragment feedTab() throws InterruptedException {
        // Each call builds a new dashboard; the feed tab is located among its attached fragments.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        repliesHandled();
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments())
            if (f instanceof NewFeedsFragment) return (NewFeedsFragment) f;
        // Fails the test at once when the dashboard attached no NewFeedsFragment, instead of a
        // later NullPointerException.
        throw new AssertionError("no feed tab");
    }

    /** The feed's first card once the post that binding it fetches is shown. */
    private static android.view.View postCard(NewFeedsFragment feed) throws InterruptedException {
        // The condition is handed to waitUntil and checked until true. It needs at least two items
        // because the tests read the post card at position 1. It also needs non-empty text,
        // because binding the card fetches the post and the text only appears after that reply.
        waitUntil(() -> {
            if (feed.recycleView.getAdapter() == null || feed.recycleView.getAdapter().getItemCount() < 2) return false;
            layOut(feed.recycleView);
            android.view.View card = feed.recycleView.getChildAt(1);
            return card != null && ((TextView) card.findViewById(R.id.text)).getText().length() > 0;
        });
        // Read again after the wait; the view checked inside the lambda is not returned from it.
        return feed.recycleView.getChildAt(1);
    }

    @Test
    public void newsFeedShowsAPostCard() throws Exception {
        completeProfile();
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final!','createdBy':'u2','postPrivacy':1,'status':true}"));
        server.store.feed("posts", "P1", "u2", "user", "P1");
        NewFeedsFragment feed = feedTab();
        android.view.View card = postCard(feed);
        // Two items: the item at position 0 plus the single feed entry seeded above.
        assertEquals(2, feed.recycleView.getAdapter().getItemCount());
        assertEquals("Won the final!", ((TextView) card.findViewById(R.id.text)).getText().toString());
        // The author name comes from the u2 user record stored in startServer, since the post
        // holds only createdBy.
        assertEquals("Bina", ((TextView) card.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void aLiveCricketFeedShowsTheUpdateAppCard() throws Exception {
        completeProfile();
        // A liveCricket feed entry with no stored record; the card bound for it must still render,
        // here with an updateApp view.
        server.store.feed("liveCricket", "LC1", "u2", "match", "LC1");
        NewFeedsFragment feed = feedTab();
        // Waits on the count alone, because this card has no post text for postCard to wait on.
        waitUntil(() -> feed.recycleView.getAdapter() != null && feed.recycleView.getAdapter().getItemCount() == 2);
        layOut(feed.recycleView);
        assertTrue(feed.recycleView.getChildAt(1).findViewById(R.id.updateApp) != null);
    }

    @Test
    public void cheeringAFeedCardIsStoredOnThePost() throws Exception {
        completeProfile();
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final!','createdBy':'u2','postPrivacy':1,'status':true}"));
        server.store.feed("posts", "P1", "u2", "user", "P1");
        NewFeedsFragment feed = feedTab();
        // cheerRl on the bound post card sends the cheer for P1.
        postCard(feed).findViewById(R.id.cheerRl).performClick();
        repliesHandled();

        // The cheer lands in the post's reactedBuddies with ME as the reacting buddy, not on the
        // feed entry.
        String cheered = server.store.find("posts", "P1").getAsJsonArray("reactedBuddies").toString();
        assertTrue(cheered, cheered.contains(ME) && cheered.contains("cheer"));
    }

    @Test
    public void postWithATaggedBuddyIsCreated() throws Exception {
        completeProfile();
        // ME's relations list u2 as the only buddy, so the picker's first row is u2.
        server.store.put("relations", ME, json("{'contactNo':'" + ME + "','buddies':['u2']}"));
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        repliesHandled();
        // Its client carries the two Places services of location.places; they can't connect here (no Play services).
        assertFalse(create.googleApiClient.getClient(Places2.GEO_DATA_CLIENT_KEY).isConnected());
        assertFalse(create.googleApiClient.getClient(Places2.PLACE_DETECTION_CLIENT_KEY).isConnected());
        create.findViewById(R.id.tagBuddies_card).performClick();
        // The tag card starts BuddiesSelectionActivity; building it from that same intent gives it
        // the extras the card sent.
        Intent pick = shadowOf(create).getNextStartedActivity();
        BuddiesSelectionActivity buddies = Robolectric.buildActivity(BuddiesSelectionActivity.class, pick).setup().get();
        repliesHandled();
        layOut(buddies._recycleView);
        // Clicking the row toggles that buddy's selection.
        buddies._recycleView.getChildAt(0).findViewById(R.id.sportViewRl).performClick();
        buddies.save.performClick();
        // Hands the picker's result back to create as the answer to the intent it started, as the
        // system would after the picker finishes.
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(buddies).getResultIntent());
        repliesHandled();
        create._text.setText("Morning run done");
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        // Finishing shows that the create call succeeded and the screen closed itself.
        assertTrue(create.isFinishing());
        // The new post is the only record in the posts table, so the first value is it.
        com.google.gson.JsonObject post = server.store.table("posts").values().iterator().next();
        assertEquals("Morning run done", post.get("text").getAsString());
        assertEquals(ME, post.get("createdBy").getAsString());
        assertTrue(post.get("taggedBuddies").toString().contains("u2"));
    }

    @Test
    public void untaggedBuddyStaysUntaggedAfterASearch() throws Exception {
        server.store.put("relations", ME, json("{'contactNo':'" + ME + "','buddies':['u2']}"));
        // As CreatePostActivity's tag card starts it when a buddy is already tagged.
        Intent pick = new Intent().putStringArrayListExtra("selectedBuddyIds", new java.util.ArrayList<>(java.util.Collections.singletonList("u2")));
        // u2 arrives pre-selected through selectedBuddyIds.
        BuddiesSelectionActivity buddies = Robolectric.buildActivity(BuddiesSelectionActivity.class, pick).setup().get();
        repliesHandled();
        layOut(buddies._recycleView);
        // Clicking the row unticks the pre-selected buddy.
        buddies._recycleView.getChildAt(0).findViewById(R.id.sportViewRl).performClick();
        // The search rebuilds the shown list; "bi" still matches u2's name, so the untick has to
        // survive the filtered list being rebuilt.
        buddies.editSearchBuddy.setText("bi");
        layOut(buddies._recycleView);
        buddies.save.performClick();

        // An empty selection shows the untick held and was not restored from selectedBuddyIds when
        // the list was filtered.
        assertEquals(0, ((java.util.List<?>) shadowOf(buddies).getResultIntent().getSerializableExtra("selectedBuddies")).size());
    }

    @Test
    public void buddyUntaggedBeforePostingIsNotTagged() throws Exception {
        completeProfile();
        server.store.put("relations", ME, json("{'contactNo':'" + ME + "','buddies':['u2']}"));
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        repliesHandled();
        for (int pick = 0; pick < 2; pick++) {      // bina is tagged, then the picker is opened again and she is unticked
            create.findViewById(R.id.tagBuddies_card).performClick();
            // Each pass builds a fresh picker from the intent create starts, so the second pass
            // opens with u2 already ticked and the same click unticks it.
            Intent intent = shadowOf(create).getNextStartedActivity();
            BuddiesSelectionActivity buddies = Robolectric.buildActivity(BuddiesSelectionActivity.class, intent).setup().get();
            repliesHandled();
            layOut(buddies._recycleView);
            buddies._recycleView.getChildAt(0).findViewById(R.id.sportViewRl).performClick();
            buddies.save.performClick();
            shadowOf(create).receiveResult(intent, android.app.Activity.RESULT_OK, shadowOf(buddies).getResultIntent());
            repliesHandled();
        }
        create._text.setText("Morning run done");
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        com.google.gson.JsonObject post = server.store.table("posts").values().iterator().next();
        // Passes when taggedBuddies is absent or does not contain u2.
        assertFalse(post.toString(), post.has("taggedBuddies") && post.get("taggedBuddies").toString().contains("u2"));
    }

    @Test
    public void commentOnAPostIsSavedWithIt() throws Exception {
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final!','createdBy':'u2','postPrivacy':1,'status':true,"
                + "'reactedBuddies':[{'buddyId':'u2','reactedType':'comment','comment':'Thanks all'}]}"));
        PostViewActivity view = Robolectric.buildActivity(PostViewActivity.class, new Intent().putExtra("postId", "P1")).setup().get();
        repliesHandled();
        RecyclerView list = view.recyclerView;
        layOut(list);
        // The post text is checked first so the comment click is known to hit P1's card.
        assertEquals("Won the final!", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.commentRl).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.commentText)).setText("Well played");
        sheet.findViewById(R.id.commentSend).performClick();
        repliesHandled();

        String comments = server.store.find("posts", "P1").get("reactedBuddies").toString();
        // The new comment is stored next to the seeded one, with ME as the commenting buddy.
        assertTrue(comments, comments.contains("Thanks all") && comments.contains("Well played") && comments.contains(ME));
    }

    @Test
    public void postOfAUserNoLongerListedIsShownWithItsCheer() throws Exception {
        // u9 has no user record on the server, so the screen has to show the post and its reaction
        // count without the author's record.
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Old match','createdBy':'u9','postPrivacy':0,'status':true,"
                + "'reactedBuddies':[{'buddyId':'u9','reactedType':'cheer'}]}"));
        PostViewActivity view = Robolectric.buildActivity(PostViewActivity.class, new Intent().putExtra("postId", "P1")).setup().get();
        repliesHandled();
        layOut(view.recyclerView);

        assertEquals("Old match", ((TextView) view.recyclerView.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // One cheer reaction gives the singular "1 cheer".
        assertEquals("1 cheer", ((TextView) view.recyclerView.getChildAt(0).findViewById(R.id.cheerText)).getText().toString());
    }

    @Test
    public void aBuddysPostsAreListedAndSearchable() throws Exception {
        server.store.put("posts", "P1", json("{'postId':'P1','text':'What a goal!','createdBy':'u2','status':true}"));
        server.store.put("posts", "P2", json("{'postId':'P2','text':'Rest day','createdBy':'u2','status':true}"));
        // P3 is ME's, so only u2's P1 and P2 are listed, giving a count of 2.
        server.store.put("posts", "P3", json("{'postId':'P3','text':'Not mine','createdBy':'" + ME + "','status':true}"));
        AllPostActivity all = Robolectric.buildActivity(AllPostActivity.class, new Intent().putExtra("buddyId", "u2")).setup().get();
        repliesHandled();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        ((TextView) all.findViewById(R.id.search)).setText("goal");

        // No layOut or repliesHandled is needed: the count changes as soon as the search text
        // changes, and "goal" matches only P1, so 2 becomes 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void reactedBuddiesAreFilteredByName() throws Exception {
        // The list comes only from this JSON string extra, so no server reply is awaited; the
        // single quotes are swapped for double quotes to make it standard JSON.
        Intent intent = new Intent().putExtra("title", "Reacted Buddies")
                .putExtra("reactedBuddies", "[{'contactNo':'u2','name':'Bina'},{'contactNo':'u3','name':'Chitra'}]".replace('\'', '"'));
        ReactedBuddiesActivity reacted = Robolectric.buildActivity(ReactedBuddiesActivity.class, intent).setup().get();
        RecyclerView list = reacted.findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        ((TextView) reacted.findViewById(R.id.search)).setText("chi");
        layOut(list);

        // "chi" matches only the second entry, whose name starts with a capital letter, so the
        // filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chitra", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.itemGridViewRl).performClick();
        // Clicking a row opens BuddiesProfileActivity for that buddy.
        assertEquals(BuddiesProfileActivity.class.getName(), shadowOf(reacted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageViewerShowsALocalPicture() throws Exception {
        // A real 8 by 8 PNG is written to the app's files dir so the viewer has an image it can
        // decode.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null url with a localPath sends the viewer down its local-file path.
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("url", (String) null).putExtra("localPath", file.getPath())).setup().get();
        // The drawable is set after the image loads, so the test waits for it before asserting.
        waitUntil(() -> viewer.imageView.getDrawable() != null);

        assertTrue(viewer.imageView.getDrawable() != null);
    }

    /** The device's media store, holding one picture in the "Camera" album. */
    public static class OnePictureStore extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering it.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever the caller asked for, so the provider answers any
            // projection with exactly one row, whatever the uri or selection.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            // _data gets the picture's path, bucket_display_name gets the album name "Camera", and
            // every other column gets "1".
            for (int i = 0; i < projection.length; i++)
                row[i] = projection[i].equals("_data") ? path : projection[i].equals("bucket_display_name") ? "Camera" : "1";
            cursor.addRow(row);
            return cursor;
        }

        /**
         * Every URI reports image/png; the write methods below ignore their input and change
         * nothing.
         */
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPicturesAreHandedBackToTheCaller() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_1.png");
        // An empty file is enough, since only its path travels through the picker.
        new java.io.FileOutputStream(file).close();
        OnePictureStore.path = file.getPath();
        // Registered under the MediaStore authority "media", so the picker's media queries reach
        // this provider.
        Robolectric.setupContentProvider(OnePictureStore.class, "media");
        // Both storage permissions are granted up front so the picker goes on to query the media
        // store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As CreatePostActivity's "add image" starts it, here with several pictures allowed.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("multipleSelection", true)).setup().get();
        layOut(picker.recyclerView);
        // The album row's title comes from the provider's bucket_display_name column.
        assertEquals("Camera", ((TextView) picker.recyclerView.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Clicking the album opens TargetMediaActivity to choose pictures from it.
        picker.recyclerView.getChildAt(0).findViewById(R.id.root_cl).performClick();
        Intent album = shadowOf(picker).getNextStartedActivity();
        assertEquals(TargetMediaActivity.class.getName(), album.getComponent().getClassName());
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>(java.util.Collections.singletonList(file.getPath()));
        // Answers the album screen with result code 8585 and the chosen paths under "result".
        shadowOf(picker).receiveResult(album, 8585, new Intent().putStringArrayListExtra("result", chosen));

        assertTrue(picker.isFinishing());
        assertEquals(8585, shadowOf(picker).getResultCode());
        // The picker passes the same list on under "resultUri", keeps the 8585 code and finishes.
        assertEquals(chosen, shadowOf(picker).getResultIntent().getStringArrayListExtra("resultUri"));
    }
}
