/*
 * Runs the buddy screens end to end under Robolectric against a fresh ApiServer for each test.
 * Setup saves the signed-in user from the same JSON that is stored on the server, and stores a
 * second user, BUDDY, on the server only. The helpers user and relations write records into the
 * server's store and return them, and tests add numbers to their arrays to set up requests,
 * buddies and follows before a screen is built. Each test triggers a screen action, calls
 * repliesHandled, then checks both the views and the relation records kept by the server. A
 * ContentProvider registered under the contacts authority supplies the phone's contacts for the
 * sync tests.
 */
package com.caltazo.ssp;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.models.users.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buddy jobs through their own screens against the API replacement: buddies and requests,
 * the buddy list with contact sync, a buddy's profile and my own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddyJobsTest {
    private static final String ME = "+919800000001";
    private static final String BUDDY = "+919800000002";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Clicks are enabled before any screen is built.
        JobSteps.clicksEnabled();
        // The saved User comes from the same JSON as the server record, so both sides agree on
        // number, name and gender.
        User me = new Gson().fromJson(user(ME, "asha rao"), User.class);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", me);
        // The buddy exists only on the server; nothing is saved locally for it.
        user(BUDDY, "ravi kumar");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject user(String no, String name) {
        // Fields given here are merged over Store.newUser's defaults; names are stored in lower
        // case, and the screens show them capitalized, as in "Ravi Kumar".
        JsonObject u = Store.merge(Store.newUser(), json("{'userId':'" + no + "','contactNo':'" + no + "','name':'" + name + "','gender':'Male'}"));
        return server.store.put("users", no, u);
    }

    private JsonObject relations(String no) {
        // Starts a relation record with five empty arrays: buddies, requests, sent, followers and
        // followings.
        JsonObject r = json("{'contactNo':'" + no + "','buddies':[],'requests':[],'sent':[],'followers':[],'followings':[]}");
        return server.store.put("relations", no, r);
    }

    @Test
    public void buddyRequestIsAccepted() throws Exception {
        // A pending request is set up on both sides: ME has BUDDY among requests and BUDDY has ME
        // among sent.
        relations(ME).getAsJsonArray("requests").add(BUDDY);
        relations(BUDDY).getAsJsonArray("sent").add(ME);
        BuddiesActivity activity = Robolectric.buildActivity(BuddiesActivity.class).setup().get();
        repliesHandled();
        RecyclerView requests = activity.findViewById(R.id.buddyRequestRecycleView);
        layOut(requests);
        assertEquals("Ravi Kumar", ((TextView) requests.getChildAt(0).findViewById(R.id.name)).getText().toString());

        requests.getChildAt(0).findViewById(R.id.acceptAction).performClick();
        repliesHandled();
        // Accepting writes BUDDY into ME's buddies on the server, and the buddies list then holds
        // exactly one entry.
        assertTrue(server.store.find("relations", ME).getAsJsonArray("buddies").toString().contains(BUDDY));
        RecyclerView buddies = activity.findViewById(R.id.buddiesRecycleView);
        assertEquals(1, buddies.getAdapter().getItemCount());
    }

    @Test
    public void buddyRequestIsAcceptedFromTheProfile() throws Exception {
        relations(ME).getAsJsonArray("requests").add(BUDDY);
        relations(BUDDY).getAsJsonArray("sent").add(ME);
        // As a buddy card starts it.
        BuddiesProfileActivity activity = Robolectric.buildActivity(BuddiesProfileActivity.class,
                new Intent().putExtra("contactNo", BUDDY)).setup().get();
        repliesHandled();
        // Item 1 of the action spinner is "Accept"; selecting it accepts the request, and the
        // button text changes to "Buddy".
        assertEquals("Accept", activity.action.getAdapter().getItem(1).toString());
        activity.action.setSelection(1);
        repliesHandled();
        assertEquals("Buddy", activity.sendRequest.getText().toString());
        assertTrue(server.store.find("relations", ME).getAsJsonArray("buddies").toString().contains(BUDDY));
    }

    @Test
    public void followerAndFollowingGridsListTheirProfiles() throws Exception {
        user("+919800000003", "mina das");
        relations(ME).getAsJsonArray("followers").add(BUDDY);
        // Followings are added through store.find here, while followers are added through the
        // object relations returned.
        server.store.find("relations", ME).getAsJsonArray("followings").add("+919800000003");
        BuddiesActivity activity = Robolectric.buildActivity(BuddiesActivity.class).setup().get();
        repliesHandled();
        RecyclerView followers = activity.findViewById(R.id.followerRecycleView), followings = activity.findViewById(R.id.followingRecycleView);
        layOut(followers);
        layOut(followings);
        assertEquals("Ravi Kumar", ((TextView) followers.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Mina Das", ((TextView) followings.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        /**
         * The provider ignores projection, selection and sort, and always returns the same two
         * rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{BUDDY, "Ravi", BUDDY});
            // This number has no user record on the server, unlike BUDDY in the row above.
            c.addRow(new Object[]{"+919800000099", "Nobody", "+91 98000 00099"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void buddyListShowsBuddiesAndSyncsContacts() throws Exception {
        relations(ME).getAsJsonArray("buddies").add(BUDDY);
        // Registered under ContactsContract.AUTHORITY so that contact queries from the app reach
        // this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // As MyProfileActivity's "view all buddies" starts it.
        Intent intent = new Intent().putExtra("buddyId", ME);
        AllBuddiesActivity activity = Robolectric.buildActivity(AllBuddiesActivity.class, intent).setup().get();
        repliesHandled();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());

        activity.syncBuddies.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // Only BUDDY ends up in the stored contacts; the second contact number is absent.
        assertEquals("[\"" + BUDDY + "\"]", server.store.find("relations", ME).get("contacts").toString());
    }

    @Test
    public void buddyListIsSearchedWithABracket() throws Exception {
        relations(ME).getAsJsonArray("buddies").add(BUDDY);
        AllBuddiesActivity activity = Robolectric.buildActivity(AllBuddiesActivity.class, new Intent().putExtra("buddyId", ME)).setup().get();
        repliesHandled();
        // No repliesHandled is needed; the filter is applied when the text changes. A query with
        // an unbalanced bracket leaves zero rows, and the plain query brings back the one buddy.
        activity.search.setText("ravi (");
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        activity.search.setText("ravi");
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void buddyRequestIsSentFromTheProfile() throws Exception {
        // As a buddy card starts it.
        Intent intent = new Intent().putExtra("contactNo", BUDDY);
        BuddiesProfileActivity activity = Robolectric.buildActivity(BuddiesProfileActivity.class, intent).setup().get();
        repliesHandled();
        assertEquals("Ravi Kumar", activity._name.getText().toString());
        assertEquals("Send Request", activity.sendRequest.getText().toString());

        // Sending a request changes the button to "Requested" and adds ME to BUDDY's requests on
        // the server.
        activity.sendRequest.performClick();
        repliesHandled();
        assertEquals("Requested", activity.sendRequest.getText().toString());
        assertTrue(server.store.find("relations", BUDDY).getAsJsonArray("requests").toString().contains(ME));
    }

    @Test
    public void myProfileShowsCountsBuddiesAndPosts() throws Exception {
        JsonObject mine = relations(ME);
        mine.getAsJsonArray("buddies").add(BUDDY);
        mine.getAsJsonArray("followers").add(BUDDY);
        // The post's timestamp is 1 and its postPrivacy is 0.
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final','createdBy':'" + ME + "','timestamp':1,'postPrivacy':0,"
                + "'mediaType':'text','taggedBuddies':[],'reactedBuddies':[]}"));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        repliesHandled();
        assertEquals("Asha Rao", activity._name.getText().toString());
        // One follower gives a count of "1", and one buddy gives one row in the buddies list.
        assertEquals("1", activity._followersCount.getText().toString());
        assertEquals(1, activity.buddiesRecycleView.getAdapter().getItemCount());
        layOut(activity._postRecycleView);
        assertEquals("Won the final", ((TextView) activity._postRecycleView.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void myProfileSyncsContacts() throws Exception {
        relations(ME);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        repliesHandled();
        // Sync from my profile starts with no confirmation click, and no dialog is left showing
        // afterward.
        activity.findViewById(R.id.syncBuddies).performClick();
        repliesHandled();
        assertEquals("[\"" + BUDDY + "\"]", server.store.find("relations", ME).get("contacts").toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cheerOnMyPostIsStoredWithItsOwnReactions() throws Exception {
        relations(ME);
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final','createdBy':'" + ME + "','timestamp':1,'postPrivacy':0,"
                + "'mediaType':'text','taggedBuddies':[],'reactedBuddies':[]}"));
        // P2 has timestamp 2 and already carries a comment from BUDDY, so the test can tell
        // whether one post's reactions leak into another.
        server.store.put("posts", "P2", json("{'postId':'P2','text':'Semi final','createdBy':'" + ME + "','timestamp':2,'postPrivacy':0,"
                + "'mediaType':'text','taggedBuddies':[],'reactedBuddies':[{'buddyId':'" + BUDDY + "','reactedType':'comment','comment':'Well played'}]}"));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        repliesHandled();
        layOut(activity._postRecycleView);
        android.view.View row = activity._postRecycleView.findViewHolderForAdapterPosition(0).itemView;
        // The row at adapter position 0 is P1.
        assertEquals("Won the final", ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.findViewById(R.id.cheerRl).performClick();
        repliesHandled();

        String reactions = server.store.find("posts", "P1").get("reactedBuddies").toString();
        // P1's stored reactions must include ME's cheer and must not include P2's comment text.
        assertTrue(reactions, reactions.contains(ME) && !reactions.contains("Well played"));
    }
}
