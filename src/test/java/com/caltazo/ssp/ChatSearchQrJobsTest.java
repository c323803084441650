/*
 * Drives the app's chat, search and QR screens under Robolectric against a local API server that
 * is started for each test and stopped after it. Each test seeds the server's store, and later
 * reads it back to check what the screens sent. Setup points the app at the server through a
 * system property, enables clicks, saves the signed-in user in the preference store and adds a
 * second user. Each test then builds an activity and waits with repliesHandled for the requests it
 * started. It acts on views, lays out recycler lists so their rows exist, and asserts on view
 * text, recorded intents or stored records.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.caltazo.ssp.fragments.dashboard.chats.ContactFragment;
import com.caltazo.ssp.fragments.dashboard.chats.RecentChatFragment;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.qr.QRCodeScanner;
import com.caltazo.ssp.qr.ViewUserQRActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat, search and QR jobs through their own screens against the API replacement: the chat list,
 * chatting with a buddy and a team, the global search, showing my QR code
 * and scanning a buddy's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchQrJobsTest {
    /**
     * ME is the signed-in user's id and contact number. BUDDY is the other user, who is set up in
     * every test and is the chat partner, team captain or scanned user in most of them.
     */
    private static final String ME = "+919800000001";
    private static final String BUDDY = "+919800000002";

    /**
     * A new server for each test. Its store field holds the tables that the screens read and write
     * through the API.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The address the server got is read back through baseUrl(), so the app follows whatever
        // port start(0) ended up on.
        server = ApiServer.start(0);
        // Set before any activity is built, so the screens' requests reach this server and not a
        // real one.
        System.setProperty("ssp.api.url", server.baseUrl());
        JobSteps.clicksEnabled();
        // The signed-in user is parsed from the same JSON that the server stores, so the app's
        // local copy and the server's record start out alike.
        User me = new Gson().fromJson(user(ME, "asha rao"), User.class);
        // Kept under the "user" key. myQrCodeIsGeneratedAndKept reads the same key back through
        // PreferenceStore.get to see the saved QR URL.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", me);
        user(BUDDY, "ravi kumar");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Overlays Store.newUser's defaults with the id, contact number, name, gender and address, and
     * keys the record by the number. It returns what put returns, which setup turns into the User.
     */
    private JsonObject user(String no, String name) {
        JsonObject u = Store.merge(Store.newUser(), json("{'userId':'" + no + "','contactNo':'" + no + "','name':'" + name
                + "','gender':'Male','address':'Pune'}"));
        return server.store.put("users", no, u);
    }

    private void team() {
        // BUDDY created and captains team T1, and both users are members. So ME has a team to
        // offer, and the team chat has a recipient other than the sender.
        server.store.put("teams", "T1", json("{'teamId':'T1','teamName':'pune tigers','sportsId':'S1','sportsName':'Cricket','gender':'Male','location':'Pune',"
                + "'createdBy':'" + BUDDY + "','captain':'" + BUDDY + "','teamMembers':['" + BUDDY + "','" + ME + "'],'applied':[],'active':true}"));
    }

    /** The chat screen's tab of this type, the screen opened and its replies handled. */
    private static <T extends Fragment> T chatTab(Class<T> type) throws InterruptedException {
        // setup() takes the activity through create, start and resume. repliesHandled then waits
        // for the requests those steps started before the tab is looked up.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        repliesHandled();
        return tab(activity, type);
    }

    /** The messages of the one stored conversation. */
    private String messages() {
        // Takes the first value of the conversations table, so tests call this only when a single
        // conversation exists.
        JsonObject c = server.store.table("conversations").values().iterator().next();
        StringBuilder b = new StringBuilder();
        // Each message text is followed by ';'. Two messages read "a;b;", and an empty
        // conversation reads "".
        for (JsonElement m : c.getAsJsonArray("messages")) b.append(m.getAsJsonObject().get("message").getAsString()).append(';');
        return b.toString();
    }

    @Test
    public void recentChatIsListedAndOpensTheBuddyChat() throws Exception {
        // One conversation between ME and BUDDY, holding a single message from BUDDY. The first
        // row should show the buddy's name and that message as the last one.
        server.store.put("conversations", "CV1", json("{'id':'CV1','key':'" + ME + "-" + BUDDY + "','ids':['" + ME + "','" + BUDDY + "'],"
                + "'messages':[{'message':'See you at nets','messageType':'text','sentBy':'" + BUDDY + "','timestamp':1}],'recent':1}"));
        RecentChatFragment recent = chatTab(RecentChatFragment.class);
        RecyclerView list = recent._buddiesRecycleView;
        // The RecyclerView creates no children until it is laid out, so getChildAt(0) needs this
        // first.
        layOut(list);
        assertEquals("ravi kumar", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("See you at nets", ((TextView) list.getChildAt(0).findViewById(R.id.lastMsg)).getText().toString());

        // The click starts BuddyChatView. The shadow records the intent instead of launching it,
        // so the class and the buddyId extra can be checked.
        list.getChildAt(0).findViewById(R.id.rootRl).performClick();
        Intent chat = shadowOf(recent.requireActivity()).getNextStartedActivity();
        assertEquals(BuddyChatView.class.getName(), chat.getComponent().getClassName());
        assertEquals(BUDDY, chat.getStringExtra("buddyId"));
    }

    @Test
    public void recentChatWithAUserWithoutGenderOrPictureIsListed() throws Exception {
        String mina = "+919800000003";
        // This user has only an id, contact number and name over the defaults, with no gender or
        // picture, and the row must still bind.
        server.store.put("users", mina, Store.merge(Store.newUser(), json("{'userId':'" + mina + "','contactNo':'" + mina + "','name':'mina das'}")));
        server.store.put("conversations", "CV1", json("{'id':'CV1','key':'" + ME + "-" + mina + "','ids':['" + ME + "','" + mina + "'],"
                + "'messages':[{'message':'Nets at six?','messageType':'text','sentBy':'" + mina + "','timestamp':1}],'recent':1}"));
        RecyclerView list = chatTab(RecentChatFragment.class)._buddiesRecycleView;
        layOut(list);
        assertEquals("mina das", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void buddyWithoutGenderOrPictureIsListedInTheBuddyTab() throws Exception {
        String mina = "+919800000003";
        server.store.put("users", mina, Store.merge(Store.newUser(), json("{'userId':'" + mina + "','contactNo':'" + mina + "','name':'mina das'}")));
        // The relations record makes this user ME's only buddy, with every other list empty.
        server.store.put("relations", ME, json("{'contactNo':'" + ME + "','buddies':['" + mina + "'],'requests':[],'sent':[],'followers':[],'followings':[]}"));
        RecyclerView list = chatTab(ContactFragment.class)._buddiesRecycleView;
        layOut(list);
        // The buddy tab shows the name capitalised word by word. The recent-chat row shows it as
        // stored.
        assertEquals("Mina Das", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void sentMessageIsDeleted() throws Exception {
        BuddyChatView activity = Robolectric.buildActivity(BuddyChatView.class, new Intent().putExtra("buddyId", BUDDY)).setup().get();
        repliesHandled();
        // Each send is laid out and its reply handled before the next one, so both messages reach
        // the conversation in sending order.
        for (String text : new String[]{"Nets at six?", "Bring the kit"}) {
            activity._chatText.setText(text);
            activity.findViewById(R.id.chatSend).performClick();
            layOut(activity._chatRecycleView);
            repliesHandled();
        }
        // Row 0 holds the first message sent. Long-clicking it opens the contextual action mode
        // for that message.
        activity._chatRecycleView.getChildAt(0).findViewById(R.id.message).performLongClick();
        // the contextual action bar's "Delete" (its stand-in draws no bar: the item goes to its callback)
        java.lang.reflect.Field callback = activity.actionMode.getClass().getDeclaredField("callback"), menu = activity.actionMode.getClass().getDeclaredField("menu");
        // The action mode's callback and menu fields are private, so reflection opens them.
        callback.setAccessible(true);
        menu.setAccessible(true);
        ((com.afollestad.materialcab.MaterialCab.Callback) callback.get(activity.actionMode)).onCabItemClicked(((android.view.Menu) menu.get(activity.actionMode)).findItem(R.id.delete));
        // The delete item asks for a confirmation dialog, and its positive button is pressed next.
        repliesHandled();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        repliesHandled();
        // The first message is gone and only the second one remains.
        assertEquals("Bring the kit;", messages());
    }

    @Test
    public void messageIsSentToABuddy() throws Exception {
        // As a buddy's row in the chat list starts it.
        BuddyChatView activity = Robolectric.buildActivity(BuddyChatView.class, new Intent().putExtra("buddyId", BUDDY)).setup().get();
        repliesHandled();
        // The header shows the buddy's stored name capitalised word by word.
        assertEquals("Ravi Kumar", activity._buddyName.getText().toString());
        activity._chatText.setText("Nets at six?");
        activity.findViewById(R.id.chatSend).performClick();
        layOut(activity._chatRecycleView);
        repliesHandled();
        assertEquals("Nets at six?;", messages());
    }

    @Test
    public void sentMessageShowsAsDelivered() throws Exception {
        BuddyChatView activity = Robolectric.buildActivity(BuddyChatView.class, new Intent().putExtra("buddyId", BUDDY)).setup().get();
        repliesHandled();
        activity._chatText.setText("Nets at six?");
        activity.findViewById(R.id.chatSend).performClick();
        layOut(activity._chatRecycleView);
        repliesHandled();
        // A second layout rebinds the row after the send's reply, so the status icon shows the
        // delivered state.
        layOut(activity._chatRecycleView);
        android.widget.ImageView status = activity._chatRecycleView.getChildAt(0).findViewById(R.id.status);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the check does
        // not depend on comparing bitmaps.
        assertEquals(R.drawable.ic_done_all_white_24dp, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void messageIsSentToATeam() throws Exception {
        team();
        // As a team's row in the chat list starts it.
        TeamChatView activity = Robolectric.buildActivity(TeamChatView.class, new Intent().putExtra("teamId", "T1")).setup().get();
        repliesHandled();
        activity._chatText.setText("Match moved to Sunday");
        activity.findViewById(R.id.chatSend).performClick();
        layOut(activity._chatRecycleView);
        repliesHandled();
        assertEquals("Match moved to Sunday;", messages());
        // The stored conversation's ids include BUDDY, so a team message is addressed to the
        // team's members and not only to the sender.
        assertTrue(server.store.table("conversations").values().iterator().next().get("ids").toString().contains(BUDDY));
    }

    @Test
    public void searchFindsPeopleAndTeams() throws Exception {
        team();
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        repliesHandled();
        activity.search.setText("ravi");
        // Fires the keyboard's search action on the field, which runs the search for "ravi".
        activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        repliesHandled();
        layOut(activity.recycleView);
        // Only one person matches "ravi", the buddy.
        assertEquals(1, activity.recycleView.getAdapter().getItemCount());

        activity.search.setText("tigers");
        // Switching to the team category searches again with the field's current text, "tigers".
        activity.teamRl.performClick();
        repliesHandled();
        layOut(activity.recycleView);
        assertEquals(1, activity.recycleView.getAdapter().getItemCount());
        // Clicking the team row starts TeamProfileActivity, with the team's id as the teamId
        // extra.
        activity.recycleView.getChildAt(0).findViewById(R.id.rootRl).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamProfileActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("T1", team.getStringExtra("teamId"));
    }

    @Test
    public void myQrCodeIsGeneratedAndKept() throws Exception {
        // As BuddiesFragment's "my QR" starts it, for a user who has no QR code yet.
        ViewUserQRActivity activity = Robolectric.buildActivity(ViewUserQRActivity.class).setup().get();
        repliesHandled();
        // The screen saves the URL of the generated code back into the preference user.
        String url = ((User) PreferenceStore.get("user")).getQrCode();
        // The URL is the server's files URL followed by qr/users/ and ME's number.
        assertEquals(server.filesUrl() + "qr/users/" + ME, url);
        // the screen loads a picture from the URL, and it scans as the code qr/user-qr made
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new java.net.URL(url));
        // Pixels come out as ARGB ints, row by row, with a stride of the image width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // HybridBinarizer turns luminance into bits and QRCodeReader decodes them. The text must
        // be the users JSON carrying ME's id.
        Result scanned = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels))));
        assertEquals("{\"type\":\"users\",\"userId\":\"" + ME + "\"}", scanned.getText());
    }

    /**
     * The scanner opened, handed the decoded text of a code (the camera is the device's), and its replies handled.
     */
    private static QRCodeScanner scanned(String payload) throws InterruptedException {
        // The scanner is built and its startup replies are handled before a result is fed in.
        QRCodeScanner scanner = Robolectric.buildActivity(QRCodeScanner.class).setup().get();
        repliesHandled();
        // onDecoded gets a zxing Result with no raw bytes and no result points. The test hands it
        // only the text and the QR format.
        new QRCodeScanner.ScanOwner(scanner).onDecoded(new Result(payload, null, null, BarcodeFormat.QR_CODE));
        repliesHandled();
        return scanner;
    }

    @Test
    public void scannedBuddyCodeMakesABuddy() throws Exception {
        // The decoded text of the buddy's code, as qr/user-qr made it.
        scanned("{\"type\":\"users\",\"userId\":\"" + BUDDY + "\"}");
        // Scanning makes the relation both ways: ME lists BUDDY, and BUDDY lists ME.
        assertEquals("[\"" + BUDDY + "\"]", server.store.find("relations", ME).get("buddies").toString());
        assertEquals("[\"" + ME + "\"]", server.store.find("relations", BUDDY).get("buddies").toString());
    }

    @Test
    public void scannedTeamTournamentCodeOffersMyTeamsWithoutTheWaitDialog() throws Exception {
        team();
        // A team-mode tournament with the same sport id and gender as team T1, created by BUDDY.
        server.store.put("tournaments", "TR1", json("{'tournamentId':'TR1','tournamentName':'pune cup','tournamentMode':'team','sportsId':'S1',"
                + "'gender':'Male','createdBy':'" + BUDDY + "','invited':[],'accepted':[]}"));
        // The decoded text of the tournament's QR code (its organiser's), as the server made it.
        QRCodeScanner scanner = scanned("{\"type\":\"tournaments\",\"tournamentId\":\"TR1\",\"userId\":\"" + BUDDY + "\"}");
        // The team picker is up, and the "Please wait..." dialog shown for the team list is gone.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.search.TeamsSearchDialog);
        // The scanner's wait dialog must be closed once the team list has arrived and the picker
        // is showing.
        assertFalse(scanner.dialogHelper.isShowing());
    }

    @Test
    public void scannedOpenTeamChallengeCodeOffersMyTeamsWithoutTheWaitDialog() throws Exception {
        team();
        // An open team challenge with the same sport id and gender as T1, created by BUDDY.
        QRCodeScanner scanner = scanned("{\"type\":\"challenges\",\"openChallenge\":true,\"challenge\":{\"challengeId\":\"C1\","
                + "\"challengeType\":\"team\",\"sportsId\":\"S1\",\"gender\":\"Male\",\"createdBy\":\"" + BUDDY + "\"}}");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.search.TeamsSearchDialog);
        assertFalse(scanner.dialogHelper.isShowing());
    }

    @Test
    public void scannedOrdinaryCodeKeepsTheScannerOpen() throws Exception {
        // A code that is not one of the app's, such as a web address on a poster.
        QRCodeScanner scanner = scanned("https://example.com/menu");
        // A text that is not one of the app's codes leaves the scanner open, ready for another
        // code.
        assertFalse(scanner.isFinishing());
    }
}
