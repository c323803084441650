/*
 * Drives the sports-page screens under Robolectric against a local ApiServer seeded afresh for
 * each test. startServer stores two users, the signed-in owner ME and a second user FAN, and saves
 * ME into PreferenceStore. page() seeds a single page PG1 whose owner the test chooses, which
 * decides whether ME acts as owner or as visitor. Tests build each screen from the intent the
 * previous one started, call repliesHandled after server calls and layOut before reading list
 * rows, then assert on the store's JSON. Several tests change objects returned by put or find and
 * expect the screens to see the change.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.users.User;
import com.google.android.libraries.places.widget.Autocomplete;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sports page jobs through their own screens against the API replacement: creating a page,
 * my pages, liking and following a page, posting as a page, its followers and
 * accepting an open-challenge applicant.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
    /**
     * ME is the signed-in user; FAN acts as the page visitor, follower, commenter or challenge
     * applicant depending on the test.
     */
    private static final String ME = "+919800000001";
    private static final String FAN = "+919800000002";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        JobSteps.clicksEnabled();
        // The session user is parsed from the same JSON stored on the server, so both sides agree
        // on every field, including the defaults from Store.newUser.
        User me = new Gson().fromJson(user(ME, "asha rao"), User.class);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", me);
        // FAN exists only on the server; the follower list takes its name from this record.
        user(FAN, "ravi kumar");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject user(String no, String name) {
        // Starts from Store.newUser() and merges in id, contact number, name and gender, then
        // stores the result under the number.
        JsonObject u = Store.merge(Store.newUser(), json("{'userId':'" + no + "','contactNo':'" + no + "','name':'" + name + "','gender':'Male'}"));
        return server.store.put("users", no, u);
    }

    private JsonObject page(String owner) {
        // The id is always PG1; likes, followers and reactedBuddies start empty so later
        // assertions see exactly the entries a test adds, and sportIds holds S1.
        return server.store.put("pages", "PG1", json("{'id':'PG1','name':'pune sports club','category':'club','createdBy':'" + owner
                + "','city':'Pune','address':'FC Road','location':'Pune','likes':[],'followers':[],'reactedBuddies':[],'sportIds':['S1'],'active':true}"));
    }

    @Test
    public void pageIsCreatedFromGetStarted() throws Exception {
        GetStartedPageActivity start = Robolectric.buildActivity(GetStartedPageActivity.class).setup().get();
        // The createPage click starts CreateSportPageActivity, which is built from that started
        // intent.
        start.findViewById(R.id.createPage).performClick();
        CreateSportPageActivity create = Robolectric.buildActivity(CreateSportPageActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        repliesHandled();
        create._pageName.setText("Pune Sports Club");
        create._address.setText("FC Road");
        create.findViewById(R.id.sports_rl).performClick();
        repliesHandled();
        AlertDialog sports = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the dialog's first sport; the sportIds assertion expects this to be S1.
        sports.getListView().performItemClick(null, 0, 0);
        sports.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        create._location.performClick();
        // The place picker answers with a place; the device geocoder (none under Robolectric) would name its city.
        Intent place = new Intent().putExtra(Autocomplete.EXTRA_ADDRESS, "FC Road, Pune").putExtra(Autocomplete.EXTRA_LAT, 18.52);
        // Answers the place picker started by the location click with the address and latitude.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, place);
        // With no geocoder, city, state and country are set on the activity directly before done
        // is clicked.
        create.city = "Pune";
        create.state = "Maharashtra";
        create.country = "India";
        repliesHandled();
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        // The created page is the only record in the pages table.
        JsonObject page = server.store.table("pages").values().iterator().next();
        assertEquals("Pune Sports Club", page.get("name").getAsString());
        assertEquals("[\"S1\"]", page.get("sportIds").toString());
        Intent profile = shadowOf(create).getNextStartedActivity();
        assertEquals(PageProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen is opened with the stored page's generated id.
        assertEquals(page.get("id").getAsString(), profile.getStringExtra("pageId"));
    }

    @Test
    public void pageIconAndThenBannerAreSaved() throws Exception {
        page(ME);
        PageProfileActivity activity = Robolectric.buildActivity(PageProfileActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_1.png");
        new java.io.FileOutputStream(picture).close();
        // Held once and checked after each upload; the wait below relies on this object gaining
        // the new key.
        JsonObject saved = server.store.find("pages", "PG1");
        for (String image : new String[]{"icon", "timeline"}) {      // the icon, then the banner
            // The icon goes through camera_rl and the banner through editBanner_rl; they are
            // stored under icon and timeline respectively.
            activity.findViewById(image.equals("icon") ? R.id.camera_rl : R.id.editBanner_rl).performClick();
            // The picked image comes back as a file URI string under resultUri, the key
            // ImagePickerActivity returns.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("resultUri", android.net.Uri.fromFile(picture).toString()));
            JobSteps.waitUntil(() -> saved.has(image));      // the upload runs outside the API client
        }
        assertTrue(saved.toString(), saved.has("icon") && saved.has("timeline"));
    }

    @Test
    public void myPagesAreListedAndOpen() throws Exception {
        page(ME);
        PageOptionActivity option = Robolectric.buildActivity(PageOptionActivity.class).setup().get();
        // managePage_rl starts SportsPagesActivity, which is built from that intent.
        option.findViewById(R.id.managePage_rl).performClick();
        SportsPagesActivity pages = Robolectric.buildActivity(SportsPagesActivity.class, shadowOf(option).getNextStartedActivity()).setup().get();
        repliesHandled();
        layOut(pages.recyclerView);
        // The page is stored in lower case but shown in title case.
        assertEquals("Pune Sports Club", ((TextView) pages.recyclerView.getChildAt(0).findViewById(R.id.pageName)).getText().toString());
        pages.recyclerView.getChildAt(0).findViewById(R.id.page_rl).performClick();
        // Clicking a row opens the page by its id.
        assertEquals("PG1", shadowOf(pages).getNextStartedActivity().getStringExtra("pageId"));
    }

    @Test
    public void pageIsLikedAndFollowed() throws Exception {
        // The page is owned by FAN, so ME visits it and can like and follow.
        page(FAN);
        PageProfileActivity activity = Robolectric.buildActivity(PageProfileActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        assertEquals("Pune Sports Club", activity._pageName.getText().toString());
        activity._pageLike_ll.performClick();
        repliesHandled();
        activity._pageFollow.performClick();
        repliesHandled();
        assertEquals("Liked", activity._like.getText().toString());
        assertEquals("Followed", activity._pageFollow.getText().toString());
        // Each list holds exactly one entry, ME, so a repeated or missing call shows up here.
        assertEquals("[\"" + ME + "\"]", server.store.find("pages", "PG1").get("likes").toString());
        assertEquals("[\"" + ME + "\"]", server.store.find("pages", "PG1").get("followers").toString());
    }

    @Test
    public void pagePostIsPublishedAndListed() throws Exception {
        // The stored page JSON is parsed into Pages and passed as the page extra.
        Pages pg = new Gson().fromJson(page(ME), Pages.class);
        // As PageProfileActivity's "create post" starts it.
        CreatePagePostActivity create = Robolectric.buildActivity(CreatePagePostActivity.class, new Intent().putExtra("page", pg)).setup().get();
        repliesHandled();
        create._text.setText("Trials on Sunday");
        create.done.performClick();
        repliesHandled();
        assertTrue(create.isFinishing());

        AllPagePostActivity all = Robolectric.buildActivity(AllPagePostActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        layOut(all._postRecyclerView);
        assertEquals("Trials on Sunday", ((TextView) all._postRecyclerView.getChildAt(0).findViewById(R.id.text)).getText().toString());
        JsonObject post = server.store.table("posts").values().iterator().next();
        // postFrom is "page" for a post created through CreatePagePostActivity.
        assertEquals("page", post.get("postFrom").getAsString());

        // a comment joins the post's earlier reactions
        post.add("reactedBuddies", json("{'r':[{'buddyId':'" + FAN + "','reactedType':'comment','comment':'Count me in'}]}").get("r"));
        // A new activity is built so it reads the post again with the comment added to its
        // reactions.
        all = Robolectric.buildActivity(AllPagePostActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        layOut(all._postRecyclerView);
        all._postRecyclerView.getChildAt(0).findViewById(R.id.commentRl).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.commentText)).setText("See you there");
        sheet.findViewById(R.id.commentSend).performClick();
        repliesHandled();
        String reactions = server.store.find("posts", post.get("postId").getAsString()).get("reactedBuddies").toString();
        assertTrue(reactions, reactions.contains("Count me in") && reactions.contains("See you there"));
    }

    @Test
    public void cheerOnTheFirstPagePostKeepsItsComments() throws Exception {
        page(ME);
        server.store.put("posts", "P1", json("{'postId':'P1','pageId':'PG1','postFrom':'page','createdBy':'" + ME + "','text':'Trials on Sunday',"
                + "'reactedBuddies':[{'buddyId':'" + FAN + "','reactedType':'comment','comment':'Count me in'}]}"));
        // P2 has no reactions, and the text check below confirms the first row is P1 before the
        // cheer.
        server.store.put("posts", "P2", json("{'postId':'P2','pageId':'PG1','postFrom':'page','createdBy':'" + ME + "','text':'Nets open','reactedBuddies':[]}"));
        PageProfileActivity activity = Robolectric.buildActivity(PageProfileActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        layOut(activity._postRecyclerView);
        assertEquals("Trials on Sunday", ((TextView) activity._postRecyclerView.getChildAt(0).findViewById(R.id.text)).getText().toString());
        activity._postRecyclerView.getChildAt(0).findViewById(R.id.cheerRl).performClick();
        repliesHandled();
        String reactions = server.store.find("posts", "P1").get("reactedBuddies").toString();
        // The cheer is added alongside FAN's earlier comment, not in place of it.
        assertTrue(reactions, reactions.contains("Count me in") && reactions.contains("cheer"));
    }

    @Test
    public void pageFollowersAreListed() throws Exception {
        // FAN is added to the followers of the returned page object, so the screen lists one
        // follower.
        page(ME).getAsJsonArray("followers").add(FAN);
        // As PageProfileActivity's "view all followers" starts it.
        AllPageFollowersActivity activity = Robolectric.buildActivity(AllPageFollowersActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        layOut(activity._followerRecyclerView);
        assertEquals(1, activity._followerRecyclerView.getAdapter().getItemCount());
        // The follower's name comes from FAN's user record, not from the page.
        assertEquals("ravi kumar", ((TextView) activity._followerRecyclerView.getChildAt(0).findViewById(R.id.followerName)).getText().toString());
    }

    @Test
    public void openChallengeApplicantIsAccepted() throws Exception {
        page(ME);
        // An open challenge with FAN as the only entry in oppositions and nobody accepted yet.
        server.store.put("challenges", "CH1", json("{'challengeId':'CH1','pageId':'PG1','challengeType':'buddy','openChallenge':true,"
                + "'challengeAction':'requested','sportsName':'Tennis','createdBy':'" + ME + "','oppositions':['" + FAN + "'],'accepted':[],'invited':[]}"));
        // As PageProfileActivity's "view all challenges" starts it.
        AllPageChallengeActivity activity = Robolectric.buildActivity(AllPageChallengeActivity.class, new Intent().putExtra("pageId", "PG1")).setup().get();
        repliesHandled();
        layOut(activity._broadcastRecyclerView);
        activity._broadcastRecyclerView.getChildAt(0).findViewById(R.id.challengeLayout).performClick();
        // Clicking the challenge shows a dialog listing its applicants.
        RecyclerView applicants = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        layOut(applicants);
        // Picks the first applicant, then confirms in the MaterialDialog that follows.
        applicants.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // FAN is now the only entry in accepted.
        assertEquals("[\"" + FAN + "\"]", server.store.find("challenges", "CH1").get("accepted").toString());
    }
}
