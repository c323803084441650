/*
 * Static helpers that move values between score-card, match, tournament, user and post models and
 * Android views, intents, bundles, JSON objects and string builders. The class keeps no state, and
 * each helper runs a short, fixed sequence of calls. Many helpers take a StringBuilder owned by
 * the caller, append one model value and then show the builder's whole content, so earlier text
 * becomes a prefix and the builder stays changed afterwards. Several helpers change a model in
 * place, such as adding to a counter, setting a winner or building a match id, and then return a
 * new object unrelated to that change. Intent helpers put extras into one intent and start
 * another, so the extras arrive only when both arguments are the same object.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.chats.Messages;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.models.scores.d107.cricket.Bowler;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Extra;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.ToUndo;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;

import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.storage.PreferenceStore;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/** Small shared static helpers used by the score, match and screen code. */
public class UiHelper {
    /**
     * Appends the number of entries in the badminton card's sets-won list, not their contents, and
     * then shows the whole builder. For example, a builder holding "Sets: " and a list of two
     * entries shows "Sets: 2". A null list throws before the view changes.
     */
    public static void showBadmintonSetsWon(BadmintonScoreCard scoreCard, StringBuilder sb, TextView textView){
        sb.append(scoreCard.getSetsWon().size());
        textView.setText(sb.toString());
    }
    /**
     * Works the same way as the badminton version: it appends the size of the tennis sets-won list
     * to the caller's builder and shows everything the builder holds.
     */
    public static void showTennisSetsWon(TennisScoreCard scoreCard, StringBuilder sb,TextView textView){
        sb.append(scoreCard.getSetsWon().size());
        textView.setText(sb.toString());
    }
    // Fills the given object; the returned object is a new, empty one.
    public static JsonObject buildJsonPairs(JsonObject j,String k1,String v1,String k2,String v2){JsonObject r=new JsonObject(); j.addProperty(k1,v1); j.addProperty(k2,v2); return r;}
    /**
     * Sets the player id on the tt4 match, then returns a new, empty builder that has no link to
     * the match.
     */
    public static StringBuilder setMatchPlayerId(com.caltazo.ssp.models.tournaments.matches.tt4.Matches m,String id){m.setPlayerId(id); return new StringBuilder();}
    public static void showBadmintonChallengedByPoints(Rounds rounds, TextView textView){textView.setText(String.valueOf(rounds.getChallengedByPoints()));}
    /**
     * Reads the string under key k and hands it to Glide as the model. A missing key makes get
     * return null, so getAsString throws before any request is built.
     */
    public static RequestBuilder<Drawable> loadUrlFromJson(JsonObject o,String k,RequestManager r){return r.load(o.get(k).getAsString());}
    /**
     * Sets t1 to the text, and sets t2 to the number followed by the suffix through string
     * concatenation: 4 and " wd" give "4 wd". The returned Extra is new and unfilled.
     */
    public static Extra showTextAndCreateExtra(TextView t1,String text,int n,String suffix,TextView t2){t1.setText(text); t2.setText(n + suffix); return new Extra();}
    public static StringBuilder newBuilderWithString(String s){return new StringBuilder().append(s);}
    public static void showBadmintonChallengedToPoints(com.caltazo.ssp.models.scores.d107.badminton.Rounds rounds, TextView textView){textView.setText(String.valueOf(rounds.getChallengedToPoints()));}
    /**
     * Sets the tennis round's points to the given b minus the undo entry's points, for example 30
     * - 15 = 15. b comes from the caller and is not read from the round, so the caller must pass
     * the round's current value. Nothing stops the result from going negative.
     */
    public static void undoTennisChallengedByPoints(ToUndo toUndo, int b,com.caltazo.ssp.models.scores.d107.tennis.Rounds rounds){rounds.setChallengedByPoints(b-toUndo.getPoints());}
    /**
     * Builds a new tt5 round from the three values in order: round number, saved flag and total.
     */
    public static com.caltazo.ssp.models.scores.tt5.Rounds createTt5Rounds(int i, boolean b,int j){com.caltazo.ssp.models.scores.tt5.Rounds r=new com.caltazo.ssp.models.scores.tt5.Rounds(); r.setRoundNo(i); r.setSaved(b); r.setTotal(j); return r;}

    public static StringBuilder concatStringIntString(String s,int i,String t){return new StringBuilder().append(s).append(i).append(t);}
    /**
     * Adds h to the card's running hit total. A negative h lowers the total, and the total has no
     * bound.
     */
    public static void addBaseballTotalHits(BaseballScoreCard s, int h){s.setTotalHits(s.getTotalHits()+h);}
    /**
     * Sets the tennis round's points to c minus the undo entry's points. c is supplied by the
     * caller rather than read from the round.
     */
    public static void undoTennisChallengedToPoints(ToUndo t, int c, com.caltazo.ssp.models.scores.d107.tennis.Rounds r){r.setChallengedToPoints(c-t.getPoints());}
    public static TT3Matches createTt3Matches(int p){TT3Matches m=new TT3Matches(); m.setPoolNo(p); return m;}

    public static StringBuilder joinTwoStrings(String a,String b){return new StringBuilder().append(a).append(b);}
    public static void showBaseballTotalHits(BaseballScoreCard s, TextView t){t.setText(String.valueOf(s.getTotalHits()));}
    public static void showVolleyballChallengedByPoints(com.caltazo.ssp.models.scores.d107.volleyball.Rounds rounds, TextView textView){textView.setText(String.valueOf(rounds.getChallengedByPoints()));}
    /**
     * Appends a new Scores entry (hole, stroke, value) to the list. The returned number is base +
     * total and does not depend on that entry: base 10 and total 5 return 15.
     */
    public static int addScoreEntryAndSum(int hole,int stroke,int val,ArrayList l,int base,int total){Scores s=new Scores(); s.setHoleNo(hole); s.setStrokeNo(stroke); s.setValue(val); l.add(s); return base+total;}
    /**
     * Stores list l under the boxed int key, which replaces any earlier list for that key. Then it
     * returns a separate new list whose initial capacity is size and which holds s as its only
     * element.
     */
    public static ArrayList putAndCreateList(int key,HashMap m,ArrayList l,int size,String s){m.put(key,l); ArrayList r=new ArrayList(size); r.add(s); return r;}

    public static void showBaseballTotalRuns(BaseballScoreCard s, TextView t){t.setText(String.valueOf(s.getTotalRuns()));}
    public static void showVolleyballChallengedToPoints(com.caltazo.ssp.models.scores.d107.volleyball.Rounds rounds, TextView textView){textView.setText(String.valueOf(rounds.getChallengedToPoints()));}
    /**
     * Builds a new PreferenceStore on each call and returns whatever it holds for the key, uncast.
     */
    public static Object readStoredPreference(Context c,String key){return new PreferenceStore(c).get(key);}
    /**
     * Applies the visibility constant to the button, then returns a new empty list unrelated to
     * the button.
     */
    public static ArrayList setButtonVisibility(Button b,int visibility){b.setVisibility(visibility); return new ArrayList();}

    public static void showBaseballChallengedByInningScore(com.caltazo.ssp.models.scores.d107.baseball.Rounds r, TextView t){t.setText(String.valueOf(r.getChallengedByInningScore()));}
    public static void showVolleyballSetsWon(VolleyballScoreCard s, StringBuilder sb, TextView t){sb.append(s.getSetsWon().size()); t.setText(sb.toString());}
    /**
     * Converts the nested object under key back to JSON text and lets Gson bind it to clazz. If
     * the key is absent, getAsJsonObject gives null and toString throws. If the member is not an
     * object, the cast fails.
     */
    public static Object parseJsonField(JsonObject o,String key,Gson g,Class clazz){return g.fromJson(o.getAsJsonObject(key).toString(),clazz);}
    /**
     * Sets the RecyclerView's fixed-size flag, then returns a new empty list unrelated to the
     * view.
     */
    public static ArrayList setRecyclerFixedSize(RecyclerView rv,boolean b){rv.setHasFixedSize(b); return new ArrayList();}

    public static void showBaseballChallengedToInningScore(com.caltazo.ssp.models.scores.d107.baseball.Rounds r, TextView t){t.setText(String.valueOf(r.getChallengedToInningScore()));}
    /**
     * Shows the team name after AppUtils.capitalizeWords has processed it.
     */
    public static void showTeamName(Team t,TextView v){v.setText(AppUtils.capitalizeWords(t.getTeamName()));}
    /**
     * Appends the tournament id and the suffix to the caller's builder, then returns element idx
     * of l. An index outside 0..size-1 throws after the builder has already been changed.
     */
    public static Object appendTournamentKeyAndGet(Tournaments t,StringBuilder sb,String suffix,List l,int idx){sb.append(t.getTournamentId()); sb.append(suffix); return l.get(idx);}
    /**
     * Returns the length of the string form of s plus i, not a joined string. For example, "abc"
     * and 2 give 5, and a null s counts as "null", so it gives 4 + i.
     */
    public static int concatStringAndInt(String s,int i){return String.valueOf(s).length()+i;}

    public static void showBasketballTeamGoals(BasketballScoreCard s, TextView t){t.setText(String.valueOf(s.getTeamGoals()));}
    /**
     * Puts the tournament id into intent i but starts next. The id reaches the started screen only
     * when i and next are the same intent.
     */
    public static void startCompletedMatchesWithTournament(Tournaments tournaments,Intent i,String key,Fragment f,Intent next){i.putExtra(key,tournaments.getTournamentId()); f.startActivity(next);}
    /**
     * Counts back from the end: offset 1 gives the last item, and with size 5 and offset 2 it
     * reads index 3. An offset of 0 or larger than the size throws IndexOutOfBoundsException.
     */
    public static Object getListItemFromEnd(List l,int offset){return l.get(l.size()-offset);}
    /**
     * Copies the score card's id to the fixture pair as its winner id, then returns a new empty
     * list.
     */
    public static ArrayList setBadmintonPairWinner(BadmintonScoreCard s,FixturePair p){p.setWinnerId(s.getId()); return new ArrayList();}

    /**
     * Takes the inflater from parent's context but inflates into container. attach decides whether
     * the layout is added to container, and when it is, LayoutInflater returns container instead
     * of the new layout.
     */
    public static View inflateViewWithAttach(ViewGroup parent,int layoutId,ViewGroup container,boolean attach){return LayoutInflater.from(parent.getContext()).inflate(layoutId,container,attach);}
    public static void startFixtureWithTournament(Tournaments tournaments,Intent i,String key,Fragment f,Intent next){i.putExtra(key,tournaments.getTournamentId()); f.startActivity(next);}
    /**
     * The int passed to the StringBuilder constructor only sets its starting capacity, so a never
     * appears in the text. For example, 10, "x" and 5 return "x5".
     */
    public static String concatIntStringInt(int a,String s,int b){return new StringBuilder(a).append(s).append(b).toString();}
    public static ArrayList setBadmintonMatchWinner(BadmintonScoreCard s,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m){m.setWinnerId(s.getId()); return new ArrayList();}

    public static void showBasketballGoalPoints(PlayerScores s, StringBuilder sb, TextView t){sb.append(String.valueOf(s.getGoalPoint())); t.setText(sb.toString());}
    public static void startDemoCompletedMatches(Tournaments tournaments,Intent i,String key,Fragment f,Intent next){i.putExtra(key,tournaments.getTournamentId()); f.startActivity(next);}
    /**
     * As in the other capacity-first builders, a is only the initial capacity. The result is s1,
     * b, s2 and c joined: 8, "a", 1, "b", 2 give "a1b2".
     */
    public static String concatIntStringIntStringInt(int a,String s1,int b,String s2,int c){return new StringBuilder(a).append(s1).append(b).append(s2).append(c).toString();}
    /**
     * Beach volleyball and volleyball winners use the card's team id, while the badminton, table
     * tennis and tennis versions use the card's own id.
     */
    public static ArrayList setBeachVolleyballPairWinner(BeachVolleyballScoreCard s,FixturePair p){p.setWinnerId(s.getTeamId()); return new ArrayList();}

    public static void showBeachVolleyballSetsWon(BeachVolleyballScoreCard s, StringBuilder sb, TextView t){sb.append(s.getSetsWon().size()); t.setText(sb.toString());}
    public static void startDemoFixture(Tournaments tournaments,Intent i,String key,Fragment f,Intent next){i.putExtra(key,tournaments.getTournamentId()); f.startActivity(next);}
    public static String concatIntStringLong(int a,String s,long l){return new StringBuilder(a).append(s).append(l).toString();}
    public static ArrayList setBeachVolleyballMatchWinner(BeachVolleyballScoreCard s,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m){m.setWinnerId(s.getTeamId()); return new ArrayList();}

    public static void showBeachVolleyballChallengedByPoints(com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds r, TextView t){t.setText(String.valueOf(r.getChallengedByPoints()));}
    /**
     * Glide treats an Integer model as a resource id, so size is loaded as a resource, and
     * placeholder is shown until it is ready.
     */
    public static RequestBuilder<Drawable> requestImageSized(int size,RequestManager r,int placeholder){return r.load(Integer.valueOf(size)).placeholder(placeholder);}
    /**
     * a is only the builder's capacity, so the text is s1, then l, then s2.
     */
    public static String concatStringLongString(int a,String s1,long l,String s2){return new StringBuilder(a).append(s1).append(l).append(s2).toString();}
    /**
     * Stores the flag on the squash card itself, unlike the pair and match helpers that copy an
     * id. It returns a new empty list.
     */
    public static ArrayList setSquashWinner(SquashScoreCard s,boolean b){s.setWinner(b); return new ArrayList();}

    public static void showBeachVolleyballChallengedToPoints(com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds r, TextView t){t.setText(String.valueOf(r.getChallengedToPoints()));}
    public static void appendTournamentKey(Tournaments tournaments,StringBuilder sb,String suffix){sb.append(tournaments.getTournamentId()); sb.append(suffix);}
    public static String concatIntStringString(int a,String s1,String s2){return new StringBuilder(a).append(s1).append(s2).toString();}
    public static ArrayList setTableTennisPairWinner(TableTennisScoreCard s,FixturePair p){p.setWinnerId(s.getId()); return new ArrayList();}

    public static void showCarromChallengedByPoints(Boards b, TextView t){t.setText(String.valueOf(b.getChallengedByPoints()));}
    /**
     * Appends the pieces in a fixed order to whatever the builder already holds: tournament id,
     * suffix, first id, suffix2 and second id. The builder is left extended, and no id is stored
     * on the match.
     */
    public static void appendMatchKey(Tournaments tournaments,StringBuilder sb,String suffix,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m,String suffix2){sb.append(tournaments.getTournamentId()); sb.append(suffix); sb.append(m.getFirstId()); sb.append(suffix2); sb.append(m.getSecondId());}
    public static String concatIntThreeStrings(int a,String s1,String s2,String s3){return new StringBuilder(a).append(s1).append(s2).append(s3).toString();}
    public static ArrayList setTableTennisMatchWinner(TableTennisScoreCard s,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m){m.setWinnerId(s.getId()); return new ArrayList();}

    public static void showCarromTotalPoints(CarromScoreCard s, TextView t){t.setText(String.valueOf(s.getTotalPoints()));}
    /**
     * Builds the same key as appendMatchKey and stores the builder's whole content as the match
     * id. Any text already in the builder becomes part of the id, so the builder should start
     * empty when only the key is wanted.
     */
    public static void appendMatchKeyAndSetId(Tournaments tournaments,StringBuilder sb,String suffix,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m,String suffix2){sb.append(tournaments.getTournamentId()); sb.append(suffix); sb.append(m.getFirstId()); sb.append(suffix2); sb.append(m.getSecondId()); m.setMatchId(sb.toString());}
    /**
     * The pair id is the sum a + b, for example 2 + 3 = 5. It is stored with the date and time,
     * and the same sum is returned.
     */
    public static int setMatchPairDateTime(int a,int b,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m,String date,String time){int p=a+b; m.setPairId(p); m.setDate(date); m.setTime(time); return p;}
    public static ArrayList setTennisPairWinner(TennisScoreCard s,FixturePair p){p.setWinnerId(s.getId()); return new ArrayList();}

    /**
     * Adds n to the batsman's boundary count through its getter and setter. There is no bounds
     * check.
     */
    public static void addBatsmanBoundaries(Batsman b, int n){b.setBoundries(b.getBoundries()+n);}
    public static void showMatchTime(com.caltazo.ssp.models.tournaments.matches.tt23.Matches m, StringBuilder sb, TextView t){sb.append(m.getTime()); t.setText(sb.toString());}
    public static String concatIntFourStrings(int a,String s1,String s2,String s3,String s4){return new StringBuilder(a).append(s1).append(s2).append(s3).append(s4).toString();}
    public static ArrayList setVolleyballPairWinner(VolleyballScoreCard s,FixturePair p){p.setWinnerId(s.getTeamId()); return new ArrayList();}

    public static void addBatsmanSixes(Batsman b, int n){b.setSixes(b.getSixes()+n);}
    public static void appendMatchDate(com.caltazo.ssp.models.tournaments.matches.tt23.Matches m, StringBuilder sb, String separator){sb.append(m.getDate()); sb.append(separator);}
    /**
     * Returns the bundle's string for key, or null when the bundle has no string under it.
     */
    public static String readBundleString(Bundle b,String key){Gson g=new Gson(); return b.getString(key);}
    public static ArrayList setVolleyballMatchWinner(VolleyballScoreCard s,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m){m.setWinnerId(s.getTeamId()); return new ArrayList();}

    public static void showBatsmanBalls(Batsman b, TextView t){t.setText(String.valueOf(b.getBalls()));}
    /**
     * Sets the four result fields in one step, in this order: ended flag, draw flag, winner id and
     * rank id.
     */
    public static void setMatchResult(com.caltazo.ssp.models.tournaments.matches.tt23.Matches m, boolean b1, boolean b2, String w, int r){m.setEnded(b1); m.setDraw(b2); m.setWinnerId(w); m.setRankId(r);}
    /**
     * Returns the EditText content with leading and trailing whitespace removed, so input of only
     * spaces becomes an empty string.
     */
    public static String readTrimmedText(EditText e){return e.getText().toString().trim();}
    /**
     * Adds offset to s.hashCode() and multiplies the sum. For example, a hash of 10, offset 1 and
     * multiplier 31 give 341. Large values wrap around in int arithmetic, and a null s throws.
     */
    public static int hashWithMultiplier(String s,int offset,int mult){return (s.hashCode()+offset)*mult;}

    public static void showBatsmanName(Batsman b, TextView t){t.setText(AppUtils.capitalizeWords(b.getBatsmanName()));}
    public static void showPoolTime(Pool p, StringBuilder sb, TextView t){sb.append(p.getTime()); t.setText(sb.toString());}
    /**
     * Appends the RecyclerView's toString text, which is its object description and not its
     * displayed items.
     */
    public static String appendViewValue(RecyclerView rv,StringBuilder sb){sb.append(rv.toString()); return sb.toString();}
    /**
     * Adds s to l, stores l2 under key in the map and returns a third, new empty list with initial
     * capacity size.
     */
    public static ArrayList addAndPutCreateList(ArrayList l,String s,int key,HashMap m,ArrayList l2,int size){l.add(s); m.put(key,l2); return new ArrayList(size);}

    /**
     * Inflates with the activity's inflater. When parent is non-null, the layout is attached to it
     * and parent itself is returned and set as the dialog content. Passing null gives the layout's
     * own root view.
     */
    public static View inflateIntoDialog(AppCompatActivity a,int layoutId,ViewGroup parent,BottomSheetDialog d){View v=a.getLayoutInflater().inflate(layoutId,parent); d.setContentView(v); return v;}
    public static void appendPoolDate(Pool p, StringBuilder sb, String separator){sb.append(p.getDate()); sb.append(separator);}
    /**
     * Reads parent.child as a string. A missing parent or child makes a call on null throw, and a
     * JSON null child throws on getAsString.
     */
    public static String getNestedJsonString(JsonObject o,String parent,String child){return o.getAsJsonObject(parent).get(child).getAsString();}
    public static void showBatsmanBoundaries(Batsman b, TextView t){t.setText(String.valueOf(b.getBoundries()));}

    public static void showUserName(User u, TextView t){t.setText(AppUtils.capitalizeWords(u.getName()));}
    /**
     * Appends the message timestamp and the separator, then returns the builder's full content,
     * including any earlier text.
     */
    public static String buildMessageTimestamp(Messages m, StringBuilder sb, String separator){sb.append(m.getTimestamp()); sb.append(separator); return sb.toString();}

    /**
     * Shows the capitalized team name and returns the card's sets-won list as it is, so changes
     * the caller makes to that list affect the card. The other showTeamAnd… and showUserAnd…
     * helpers follow the same pattern.
     */
    public static List showTeamAndBadmintonSets(Team s, TextView t, BadmintonScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return sc.getSetsWon();}
    public static List showTeamAndBeachVolleySets(Team s, TextView t, BeachVolleyballScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return sc.getSetsWon();}

    public static void showBatsmanRuns(Batsman b, TextView t){t.setText(String.valueOf(b.getRuns()));}
    /**
     * The file's absolute path goes into bundle b, while the intent receives extras. The path
     * reaches the intent only if b is extras or was already put inside it.
     */
    public static void putFilePathAndExtras(File f,Bundle b,String key,Intent i,Bundle extras){b.putString(key,f.getAbsolutePath()); i.putExtras(extras);}

    public static String buildPostTimestamp(Post p, StringBuilder sb, String separator){sb.append(p.getTimestamp()); sb.append(separator); return sb.toString();}
    public static List showTeamAndSquashSets(Team s, TextView t, SquashScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return sc.getSetsWon();}

    public static RequestBuilder<Drawable> requestTeamIconSized(Team s,RequestManager r,int placeholder){return r.load(s.getTeamIcon()).placeholder(placeholder);}

    public static void showBatsmanSixes(Batsman b, TextView t){t.setText(String.valueOf(b.getSixes()));}
    /**
     * Appends the total runs to the builder and shows it, then returns the separate team's icon
     * for the caller to load.
     */
    public static String showBaseballRunsAndTeamIcon(BaseballScoreCard s,StringBuilder sb,TextView t,Team teamSnap){
        sb.append(s.getTotalRuns()); t.setText(sb.toString()); return teamSnap.getTeamIcon();
    }
    public static List showTeamAndTableTennisSets(Team s, TextView t, TableTennisScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return sc.getSetsWon();}

    public static void showBatsmanFallOfWicket(Batsman b, StringBuilder sb, String separator, TextView t){sb.append(b.getFallOfWicket()); sb.append(separator); t.setText(sb.toString());}
    public static void showStringPlusInt(String s,int i,TextView t){t.setText(s + i);}
    /**
     * Appends the carrom total and the separator, shows the builder and returns the team's icon
     * string.
     */
    public static String showCarromPointsAndTeamIcon(CarromScoreCard c,StringBuilder sb,String separator,TextView t,Team teamSnap){
        sb.append(c.getTotalPoints()); sb.append(separator); t.setText(sb.toString()); return teamSnap.getTeamIcon();
    }
    public static List showTeamAndVolleyballSets(Team s, TextView t, VolleyballScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return sc.getSetsWon();}

    public static void showBowlerName(Bowler b, TextView t){t.setText(AppUtils.capitalizeWords(b.getBowlerName()));}
    /**
     * Trims both values before storing them under k1 and k2. A null a or b throws before anything
     * is added, and a repeated key overwrites the earlier value.
     */
    public static void putTrimmedValues(String a,JsonObject o,String k1,String b,String k2){o.addProperty(k1,a.trim()); o.addProperty(k2,b.trim());}
    public static String showCarromPointsAndProfilePic(CarromScoreCard c,StringBuilder sb,String separator,TextView t,User user){
        sb.append(c.getTotalPoints()); sb.append(separator); t.setText(sb.toString()); return user.getProfilePic();
    }
    public static List showUserAndBadmintonSets(User s, TextView t, BadmintonScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getName())); return sc.getSetsWon();}

    /**
     * Computes (a - b) * t + start. For example, a = 10, b = 4, t = 0.5 and start = 1 give 4.
     */
    public static float interpolateLinear(float a,float b,float t,float start){return (a-b)*t+start;}
    public static void showBowlerRuns(Bowler b, TextView t){t.setText(String.valueOf(b.getRuns()));}
    /**
     * Wraps the single key and value in a new bundle and merges it into the intent's extras.
     */
    public static void putBundleExtra(String key,String value,Intent i){Bundle b=new Bundle(); b.putString(key,value); i.putExtras(b);}
    /**
     * Puts the string extra and the tournament id, then returns the tournament's type so the
     * caller can choose what to do next.
     */
    public static int putExtrasAndGetTournamentType(Intent i,String k1,String v1,Tournaments t,String k2){i.putExtra(k1,v1); i.putExtra(k2,t.getTournamentId()); return t.getTournamentType();}

    public static List showUserAndSquashSets(User s, TextView t, SquashScoreCard sc){t.setText(AppUtils.capitalizeWords(s.getName())); return sc.getSetsWon();}
    /**
     * Evaluates a*b + c + d in int arithmetic, for example 2*3 + 4 + 5 = 15. Overflow wraps
     * around.
     */
    public static int computeLinearFormula(int a,int b,int c,int d){return a*b+c+d;}

    public static void showBowlerWickets(Bowler b, TextView t){t.setText(String.valueOf(b.getWickets()));}
    /**
     * Preconditions.checkNotNull throws NullPointerException with the message when its reference
     * is null. So s1 and rv1 must be non-null, and the map entry s4 → rv2 is written only after
     * both checks pass. The checked values are not stored.
     */
    public static void putTwoKeyedEntries(String s1,String s2,Object rv1,String s3,LinkedHashMap map,String s4,Object rv2){
        Preconditions.checkNotNull(s1,s2); Preconditions.checkNotNull(rv1,s3); map.put(s4,rv2);
    }
    /**
     * Shows the sixes count and returns the fall-of-wicket text, which the view does not show.
     */
    public static String showBatsmanSixesAndFallOfWicket(Batsman b,TextView t){t.setText(String.valueOf(b.getSixes())); return b.getFallOfWicket();}
    public static List showUserAndTableTennisSets(User u, TextView t, TableTennisScoreCard sc){t.setText(AppUtils.capitalizeWords(u.getName())); return sc.getSetsWon();}

    public static Bundle createBundle(String key,String value){Bundle b=new Bundle(); b.putString(key,value); return b;}
    /**
     * Shows overs and balls in the form completed overs, separator, balls: 3, "." and 4 give "3.4"
     * after any earlier builder text.
     */
    public static void showBowlerOversAndBalls(Bowler b, StringBuilder sb, String separator, TextView t){sb.append(b.getCompletedOver()); sb.append(separator); sb.append(b.getBalls()); t.setText(sb.toString());}
    public static void logWarningConcat(String s1,String s2,String s3,String tag){Log.w(tag,s1+s2+s3);}
    public static String showTeamNameAndIcon(Team s,TextView t){t.setText(AppUtils.capitalizeWords(s.getTeamName())); return s.getTeamIcon();}

    public static void showIntProduct(int a,int b,TextView t){t.setText(String.valueOf(a*b));}
    public static void addSpacingDecoration(int space,RecyclerView rv){rv.addItemDecoration(new SpacingItemDecoration(space));}
    public static void showCricketOvers(D107CricketScoreCard c,StringBuilder sb,String separator,TextView t){sb.append(c.getOvers()); sb.append(separator); t.setText(sb.toString());}
    public static void showTrimmedText(String s,StringBuilder sb,String separator,TextView t){sb.append(AppUtils.capitalizeWords(s)); sb.append(separator); t.setText(sb.toString());}

    public static String showUserNameAndPic(User s,TextView t){t.setText(AppUtils.capitalizeWords(s.getName())); return s.getProfilePic();}
    /**
     * a is only the builder's capacity, so the logged text is s followed by b.
     */
    public static void logConcatIntStringInt(int a,String s,int b,String tag){Log.w(tag,new StringBuilder(a).append(s).append(b).toString());}
    /**
     * Moves the first innings' current over forward by n. The matching subtract helper has no
     * lower bound, so taking away more than the current value leaves a negative count.
     */
    public static void addCurrentOver(FirstInningScoreCard s,int n){s.setCurrentOver(s.getCurrentOver()+n);}
    public static void showIntAndString(StringBuilder sb,int i,String s,TextView t){sb.append(i); sb.append(s); t.setText(sb.toString());}

    public static String appendContactNo(User s, StringBuilder sb2){sb2.append(s.getContactNo()); return sb2.toString();}
    public static void showIntPlusString(int a,String b,TextView t){t.setText(a+b);}
    /**
     * Sets the peek height before show so the sheet first opens at that height. It then looks up
     * viewId inside root, and returns null if root has no such view.
     */
    public static View setPeekAndFindView(BottomSheetBehavior b,int peek,BottomSheetDialog dialog,View root,int viewId){b.setPeekHeight(peek); dialog.show(); return root.findViewById(viewId);}
    /**
     * Appends s and i to whatever the builder holds and stores the full content as the match id.
     * For example, an empty builder, "m" and 4 give id "m4".
     */
    public static void setMatchIdFromParts(StringBuilder sb,String s,int i,com.caltazo.ssp.models.tournaments.matches.tt23.Matches m){sb.append(s); sb.append(i); m.setMatchId(sb.toString());}

    public static String appendUserName(User s, StringBuilder sb, String separator){sb.append(AppUtils.capitalizeWords(s.getName())); sb.append(separator); return sb.toString();}
    /**
     * Loads the drawable from the context's resources by id and sets it on the image view. An
     * unknown id throws Resources.NotFoundException.
     */
    public static void setImageResource(Context c,int resId,ImageView v){v.setImageDrawable(c.getResources().getDrawable(resId));}
    public static void subtractCurrentOver(FirstInningScoreCard s,int n){s.setCurrentOver(s.getCurrentOver()-n);}
    public static void showAppendedText(StringBuilder sb,String text,TextView t){sb.append(text); t.setText(sb.toString());}

    /**
     * Appends the class's simple name twice, each time followed by its own separator. For Post,
     * "_" and "." it appends "Post_Post.".
     */
    public static String buildSimpleNameKey(Class clazz,StringBuilder sb,String sep1,String sep2){sb.append(clazz.getSimpleName()); sb.append(sep1); sb.append(clazz.getSimpleName()); sb.append(sep2); return sb.toString();}
    public static void setTextColorResource(Context c,int resId,TextView v){v.setTextColor(c.getResources().getColor(resId));}
    public static void addOverCompleted(FirstInningScoreCard s,int n){s.setOverCompleted(s.getOverCompleted()+n);}
    /**
     * The match id is the builder's full content after appending s, and the pool number is stored
     * after it.
     */
    public static void setMatchIdAndPool(StringBuilder sb,String s,Matches m,int pool){sb.append(s); m.setMatchId(sb.toString()); m.setPoolNo(pool);}

    public static String concatStringInt(String s,int i){return s+i;}
    public static void setBackgroundResource(Context c,int resId,TextView v){v.setBackground(c.getResources().getDrawable(resId));}
    public static void subtractOverCompleted(FirstInningScoreCard s,int n){s.setOverCompleted(s.getOverCompleted()-n);}
    /**
     * Multiplies before dividing, and the integer division truncates. For example, 7, 2, 4 and 1
     * give 14/4 = 3, plus 1, which is 4. A c of 0 throws ArithmeticException.
     */
    public static int computeRatio(int a,int b,int c,int d){return a*b/c+d;}

    public static String concatMixed(String s1,int i1,String s2,int i2,String s3){return s1 + i1 + s2 + i2 + s3;}
    public static void putIntAndTournamentId(Intent i,String k1,int v1,Tournaments t,String k2){i.putExtra(k1,v1); i.putExtra(k2,t.getTournamentId());}
    /**
     * Passes runs, hits and the card's current ball number to AppUtils.computeRate and formats the
     * result with the caller's DecimalFormat before appending it and showing the builder.
     */
    public static void showFormattedRate(FirstInningScoreCard s,int runs,int hits,DecimalFormat df,StringBuilder sb,TextView t){sb.append(df.format(AppUtils.computeRate(runs,hits,s.getBallNo()))); t.setText(sb.toString());}
    /**
     * Loads the profile picture, requests a thumbnail at mult of the full size and returns the
     * request limited to w by h pixels.
     */
    public static RequestBuilder<Drawable> requestProfilePicSized(User s,RequestManager r,float mult,int w,int h){RequestBuilder<Drawable> req=r.load(s.getProfilePic()); req.thumbnail(mult); return req.override(w,h);}

    public static String concatStringLong(String s,long l){return s+l;}
    public static void putStringAndTournamentId(Intent i,String k1,String v1,Tournaments t,String k2){i.putExtra(k1,v1); i.putExtra(k2,t.getTournamentId());}
    public static void appendTotalRuns(FirstInningScoreCard s,StringBuilder sb,String separator){sb.append(s.getTotalRun()); sb.append(separator);}
    /**
     * Sets the joined text as the builder's dialog content. It does not build or show the dialog.
     */
    public static void appendAndShowDialog(StringBuilder sb,String s1,String s2,MaterialDialog.Builder b){sb.append(s1); sb.append(s2); b.content(sb.toString());}

    /**
     * Concatenation uses the Uri's toString, so the result is s followed by the full Uri text. A
     * null Uri adds "null".
     */
    public static String concatUri(String s,Uri u){return s+u;}
    /**
     * The value goes to the first picker, while the min and max go to the second. The two pickers
     * can be different widgets.
     */
    public static void setPickerRange(NumberPicker np,int value,NumberPicker np2,int min,int max){np.setValue(value); np2.setMinValue(min); np2.setMaxValue(max);}
    public static void addCurrentOverSecond(SecondInningScoreCard s,int n){s.setCurrentOver(s.getCurrentOver()+n);}
    public static void appendFourStrings(StringBuilder sb,String s1,String s2,String s3,String s4){sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4);}

    /**
     * Reads p.c as an int. A missing member throws, and a value that cannot be read as a number
     * throws NumberFormatException.
     */
    public static int getNestedJsonInt(JsonObject o,String p,String c){return o.getAsJsonObject(p).get(c).getAsInt();}
    /**
     * The int argument is the orientation, and b selects reverse layout.
     */
    public static void showTextAndLayoutManager(TextView t,String s,int orientation,boolean b,RecyclerView rv){t.setText(s); rv.setLayoutManager(new LinearLayoutManager(rv.getContext(),orientation,b));}
    public static void subtractCurrentOverSecond(SecondInningScoreCard s,int n){s.setCurrentOver(s.getCurrentOver()-n);}
    /**
     * The builder keeps the three appended strings after the warning is logged under tag.
     */
    public static void appendAndLogWarning(StringBuilder sb,String s1,String s2,String s3,String tag){sb.append(s1); sb.append(s2); sb.append(s3); Log.w(tag,sb.toString());}

    /**
     * Uses the fragment's toString in the middle of the two strings.
     */
    public static String concatFragment(String s1,Fragment f,String s2){return s1 + f + s2;}
    /**
     * Logs the message and cause at error level under a fixed tag, then returns a new
     * RemoteException without a message. The caller has to throw it.
     */
    public static RemoteException createRemoteException(String s,Throwable th){Log.e("UiHelper",s,th); return new RemoteException();}
    public static void addOverCompletedSecond(SecondInningScoreCard s,int n){s.setOverCompleted(s.getOverCompleted()+n);}
    public static void showFormattedDate(SimpleDateFormat sd,Date d,StringBuilder sb,TextView t){sb.append(sd.format(d)); t.setText(sb.toString());}

    public static String concatTwoStrings(String s1,String s2){return s1+s2;}
    /**
     * Sets both texts before dismissing, so the views are already updated when the dialog closes.
     */
    public static void showTwoTextsAndDismiss(TextView t1,String s1,TextView t2,String s2,MaterialDialog d){t1.setText(s1); t2.setText(s2); d.dismiss();}
    public static void subtractOverCompletedSecond(SecondInningScoreCard s,int n){s.setOverCompleted(s.getOverCompleted()-n);}
    public static void addFourToList(ArrayList l,String s1,String s2,String s3,String s4){l.add(s1); l.add(s2); l.add(s3); l.add(s4);}

    public static String concatThreeStrings(String s1,String s2,String s3){return s1+s2+s3;}
    /**
     * The same null-check-then-put sequence as putTwoKeyedEntries. key1 and value1 are only
     * checked for null, and only key2 → rv2 is stored.
     */
    public static void putTwoEntriesInMap(Object key1,String s1,Object value1,String s2,LinkedHashMap map,Object key2,Object rv2){Preconditions.checkNotNull(key1,s1); Preconditions.checkNotNull(value1,s2); map.put(key2,rv2);}
    public static void appendTotalRunsSecond(SecondInningScoreCard s,StringBuilder sb,String separator){sb.append(s.getTotalRun()); sb.append(separator);}
    /**
     * Adds the four strings to the set. Duplicates collapse, so the set grows by at most four.
     */
    public static void addFourToSet(HashSet set,String s1,String s2,String s3,String s4){set.add(s1); set.add(s2); set.add(s3); set.add(s4);}

    public static String appendLowerCase(String s,StringBuilder sb,String separator){sb.append(s.toLowerCase()); sb.append(separator); return sb.toString();}
    /**
     * Each element must be a JSON object. It is turned back into text, bound to clazz by Gson and
     * appended to l, and a non-object element throws.
     */
    public static void parseAndAddToList(JsonElement e,Gson g,Class clazz,List l){l.add(g.fromJson(e.getAsJsonObject().toString(),clazz));}
    /**
     * The custom view goes onto b1, while the dialog is built from b2. The view appears only when
     * both arguments are the same builder.
     */
    public static MaterialDialog buildDialog(MaterialDialog.Builder b1,int layoutId,boolean cancelable,MaterialDialog.Builder b2){b1.customView(layoutId,cancelable); return b2.build();}
    /**
     * Scrolls to position list.size() + n. For example, 10 items and n = -1 scroll to the last
     * item at index 9.
     */
    public static void setRecyclerItemCount(List list,int n,RecyclerView rv){rv.scrollToPosition(list.size()+n);}

    public static String appendIntAndString(StringBuilder sb,int i,String s){sb.append(i); sb.append(s); return sb.toString();}
    public static void showJsonText(JsonObject o,String key,TextView t){t.setText(o.get(key).getAsString());}
    public static void showKabaddiPoints(KabaddiScoreCard s,TextView t){t.setText(String.valueOf(s.getPoints()));}
    /**
     * Compares the button's current label without regard to case.
     */
    public static boolean buttonTextEqualsIgnoreCase(Button b,String s){return b.getText().toString().equalsIgnoreCase(s);}

    public static String appendTwoStrings(StringBuilder sb,String s1,String s2){sb.append(s1); sb.append(s2); return sb.toString();}
    /**
     * Builds an explicit intent for clazz, copies the bundle into it and starts it from the given
     * activity.
     */
    public static void startChallengeProfile(Activity a,Class clazz,Bundle b){Intent i=new Intent(a,clazz); i.putExtras(b); a.startActivity(i);}
    public static void showRugbyGoalPoints(com.caltazo.ssp.models.scores.d107.rugby.PlayerScores s,StringBuilder sb,TextView t){sb.append(String.valueOf(s.getGoalPoint())); t.setText(sb.toString());}
    /**
     * Changes the layout's visibility first, then compares the post's media type. A null media
     * type throws after the visibility has already changed.
     */
    public static boolean setLayoutVisibilityAndMediaType(RelativeLayout r,int visibility,Post p,String mediaType){r.setVisibility(visibility); return p.getMediaType().equals(mediaType);}

    public static String appendThreeStrings(StringBuilder sb,String s1,String s2,String s3){sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString();}
    public static void startDemoChallengeProfile(Activity a,Class clazz,Bundle b){Intent i=new Intent(a,clazz); i.putExtras(b); a.startActivity(i);}
    public static void showRugbyTeamGoals(RugbyScoreCard r,TextView t){t.setText(String.valueOf(r.getTeamGoals()));}
    public static boolean textEquals(TextView t,String s){return t.getText().toString().equals(s);}

    /**
     * Appends the parser's position description, which describes where it is in the input, and
     * then the separator.
     */
    public static String appendParserPosition(XmlPullParser p,StringBuilder sb,String separator){sb.append(p.getPositionDescription()); sb.append(separator); return sb.toString();}

    public static void showPageName(Pages p,TextView t){t.setText(AppUtils.capitalizeWords(p.getName()));}
    public static void showSquashChallengedByPoints(com.caltazo.ssp.models.scores.d107.squash.Rounds r,TextView t){t.setText(String.valueOf(r.getChallengedByPoints()));}

    public static RequestBuilder<Drawable> requestProfilePicSizedSmall(User s,RequestManager r,int placeholder){return r.load(s.getProfilePic()).placeholder(placeholder);}
    public static StringBuilder newBuilderWithInt(int i){return new StringBuilder().append(i);}
    /**
     * The challenge id goes into intent i, but intent next is started. Both must be the same
     * object for the id to arrive.
     */
    public static void putChallengeIdAndStart(Challenge c,Intent i,String key,Activity a,Intent next){i.putExtra(key,c.getChallengeId()); a.startActivity(next);}
    public static void showSquashChallengedToPoints(com.caltazo.ssp.models.scores.d107.squash.Rounds r,TextView t){t.setText(String.valueOf(r.getChallengedToPoints()));}

    public static boolean textEqualsIgnoreCase(TextView t,String s){return t.getText().toString().equalsIgnoreCase(s);}
    /**
     * capacity only sizes the builder, so the content is s1, i, s2 and i2. For example, 16, "r",
     * 1, "-", 2 give "r1-2".
     */
    public static StringBuilder newBuilderFiveParts(int capacity,String s1,int i,String s2,int i2){return new StringBuilder(capacity).append(s1).append(i).append(s2).append(i2);}
    public static void putChallengeIdAndStartDemo(Challenge c,Intent i,String key,Activity a,Intent next){i.putExtra(key,c.getChallengeId()); a.startActivity(next);}
    public static void showSquashSetsWon(SquashScoreCard s,StringBuilder sb,TextView t){sb.append(s.getSetsWon().size()); t.setText(sb.toString());}

    /**
     * Wraps the parcel's strong binder as an IObjectWrapper and recycles the parcel. The caller
     * must not use the parcel after this returns.
     */
    public static IObjectWrapper readBinderFromParcel(Parcel p){IObjectWrapper b=IObjectWrapper.Stub.asInterface(p.readStrongBinder()); p.recycle(); return b;}
    /**
     * Returns the number of viewers on the post plus n, and does not change the post.
     */
    public static int addViewerCount(Post p,int n){return p.getViewers().size()+n;}
    public static void showTeamScoreGoalPoints(com.caltazo.ssp.models.scores.d106.PlayerScores s,StringBuilder sb,TextView t){sb.append(s.getGoalPoints()); t.setText(sb.toString());}
    public static void showTableTennisChallengedByPoints(com.caltazo.ssp.models.scores.d107.tabletennis.Rounds r,TextView t){t.setText(String.valueOf(r.getChallengedByPoints()));}

    /**
     * Serializes the list to a JSON string with g and stores it in the bundle under key. The Gson
     * that is returned is new and not g.
     */
    public static Gson putJsonList(Gson g,List l,Bundle b,String key){b.putString(key,g.toJson(l)); return new Gson();}
    public static StringBuilder newBuilderFourParts(int capacity,String s1,String s2,String s3,String s4){return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);}
    /**
     * Inflates with parent's inflater. When container is non-null, the layout is attached to it
     * and container is returned.
     */
    public static View inflateViewNoAttach(ViewGroup parent,int layoutId,ViewGroup container){return LayoutInflater.from(parent.getContext()).inflate(layoutId,container);}
    public static void showTableTennisChallengedToPoints(com.caltazo.ssp.models.scores.d107.tabletennis.Rounds r,TextView t){t.setText(String.valueOf(r.getChallengedToPoints()));}

    /**
     * Shows the capitalized string under key1 and returns the raw element under key2, which is
     * null when key2 is absent.
     */
    public static JsonElement showJsonTextAndGet(JsonObject o,String key1,TextView t,String key2){t.setText(AppUtils.capitalizeWords(o.get(key1).getAsString())); return o.get(key2);}
    public static StringBuilder setTextAndNewBuilder(TextView t,String text){t.setText(text); return new StringBuilder();}
    public static void showTeamGoals(TeamScoreCard s,TextView t){t.setText(String.valueOf(s.getTeamGoals()));}
    public static void showTableTennisSetsWon(TableTennisScoreCard s,StringBuilder sb,TextView t){sb.append(s.getSetsWon().size()); t.setText(sb.toString());}

    // Fills the given object; the returned object is a new, empty one.
    public static JsonObject createJsonPair(JsonObject j,String key,String value){JsonObject r=new JsonObject(); j.addProperty(key,value); return r;}
    /**
     * Sets the match's second id, then returns a new empty builder unrelated to the match.
     */
    public static StringBuilder setSecondIdAndNewBuilder(com.caltazo.ssp.models.tournaments.matches.tt23.Matches m,String secondId){m.setSecondId(secondId); return new StringBuilder();}
}
