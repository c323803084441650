/*
 * Scores a squash challenge set by set on an Android screen and keeps the server copy of the score
 * in step with each change. onCreate reads the challenge, users and teams from the launching
 * intent and fixes the two sides' card ids. It then calls loadScoreCard to fetch any stored score;
 * when there is none, a dialog picks 3 or 5 sets and initRounds builds one header row plus one row
 * per set. Tapping a side's button on the current set's row runs addPoint, which either confirms a
 * set win through dialogs ending in saveSet or saves a plain point through recordPoint; the saves
 * in recordPoint, undoPoint and initRounds reload through loadScoreCard, which overwrites rounds,
 * cards, setNo and strokeNo with the server's values. Each point is logged in its set row as a
 * ToUndo carrying the match-wide stroke number, and both undo paths remove just the entry whose
 * number equals the card's stroke count, stepping back a set when the current one has none.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.SquashImageUpdateCallback;
import app.scoring.callbacks.SquashMatchEndCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen state lives in the public fields below and is shared by the dialogs, the two adapters and
 * the network callbacks; most handlers first locate the row for the current set, change it, and
 * then push the whole score card to the server.
 */
public class DUpdateD107SquashScoreActivity extends BroadcastActivity {
    /**
     * Undo button; it is disabled together with the score buttons while a point is being saved, so
     * no undo can start during a pending save.
     */
    @BindView( com.caltazo.ssp.R.id._undoAction )
    public Button _undoAction;

    /**
     * The button bound here starts or stops the broadcast through startBroadcast rather than
     * ending the match.
     */
    @BindView( com.caltazo.ssp.R.id._endEvent )
    public Button _endEvent;

    /**
     * Horizontal list of the header row and one row per set, fed by RoundsAdapter.
     */
    @BindView( com.caltazo.ssp.R.id._squashRecycleView )
    public RecyclerView _squashRecycleView;
    /**
     * Read from the intent extra "challenge"; entries 0 and 1 of its accepted list name the
     * challenging and the challenged side, and its winner id is set when a side takes the match
     * and cleared again by undoPoint.
     */
    public Challenge challenge;
    /**
     * byTeam and toTeam are filled for a "team" challenge, byUser and toUser otherwise, so one of
     * the two pairs stays null.
     */
    public Team byTeam;
    public Team   toTeam;
    public User   byUser;
    public User   toUser;
    /**
     * Header row at position 0 followed by one row per set; loadScoreCard replaces this list with
     * the server's copy, so an adapter still holding the old list must be swapped for a new one.
     */
    public List<Rounds> rounds;
    public List<Team>   teams;
    /**
     * The payload sent on every save; loadScoreCard replaces it with the object parsed from the
     * server reply.
     */
    public ChallengeScore       challengeScore;
    /**
     * Created on first use by whichever method needs it; its set number and stroke count are what
     * undo and loadScoreCard read back.
     */
    public D107SquashScoreCard  scoreCard;
    public List<User>           users;
    /**
     * One-based number of the set being scored; it matches Rounds.getPosition of that set's row
     * and decides which row shows the score buttons.
     */
    public int                  setNo       = 1;
    /**
     * Stays 0 until the set-count dialog or a loaded score card sets it; loadScoreCard treats 0 as
     * "no set count chosen yet".
     */
    public int                  noOfSets;
    /**
     * Running count of points over the whole match, not per set; each logged point takes the
     * incremented value, for example the point after stroke 14 is stored as stroke 15.
     */
    public int                  strokeNo;
    /**
     * Both fields are pointed at the same row by the lookups in addPoint, undoLastStroke and
     * onUndoClicked; currentRounds is the row being edited and matchedRounds is the entry removed
     * before saving.
     */
    public Rounds               matchedRounds = null;
    public Rounds               currentRounds = null;
    public RoundsAdapter        roundsAdapter;
    /**
     * Per-side cards holding the side id, the list of set numbers won and the winner flag; their
     * ids come from setByPlayerIds and setToPlayerIds and are copied into every set row by
     * initRounds.
     */
    public SquashScoreCard      byCard;
    public SquashScoreCard      toCard;

    /**
     * Asks for a 3- or 5-set match in a dialog that cannot be dismissed by back or outside taps,
     * so Cancel closes the whole screen and Ok builds the rows through initRounds.
     */
    public static void showSetCountDialog ( DUpdateD107SquashScoreActivity context ) {
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder ( context );
        dialogBuilder.customView ( com.caltazo.ssp.R.layout.no_of_set_selection, true );
        dialogBuilder.cancelable ( false );
        dialogBuilder.canceledOnTouchOutside ( false );
        MaterialDialog dialog = dialogBuilder.build ();
        View           layout = dialog.getCustomView ();

        RadioGroup  hRadioGroup   = ( RadioGroup ) layout.findViewById ( R.id.hRadioGroup );
        RadioButton hRadioOption1 = ( RadioButton ) layout.findViewById ( R.id.hRadioOption1 );
        RadioButton hRadioOption2 = ( RadioButton ) layout.findViewById ( R.id.hRadioOption2 );

        RadioGroup  vRadioGroup   = ( RadioGroup ) layout.findViewById ( R.id.vRadioGroup );
        RadioButton vRadioOption1 = ( RadioButton ) layout.findViewById ( R.id.vRadioOption1 );
        RadioButton vRadioOption2 = ( RadioButton ) layout.findViewById ( R.id.vRadioOption2 );
        RadioButton vRadioOption3 = ( RadioButton ) layout.findViewById ( R.id.vRadioOption3 );
        RadioButton vRadioOption4 = ( RadioButton ) layout.findViewById ( R.id.vRadioOption4 );

        Button cancel = ( Button ) layout.findViewById ( R.id.Cancel );
        Button ok     = ( Button ) layout.findViewById ( R.id.Ok );

        TextView header = ( TextView ) layout.findViewById ( R.id.header );
        header.setText ( "No. of Sets" );
        // Only the two-option horizontal group is used; the four-option vertical group is hidden.
        vRadioGroup.setVisibility ( View.GONE );
        hRadioGroup.setVisibility ( View.VISIBLE );
        hRadioOption1.setText ( "3 Sets" );
        hRadioOption2.setText ( "5 Sets" );

        // Preset before the dialog shows, so pressing Ok without touching the radios starts a
        // 3-set match.
        context.noOfSets = 3;
        // Events for a button being unchecked are ignored; option 1 maps to 3 sets and option 2 to
        // 5.
        hRadioGroup.setOnCheckedChangeListener ( ( group , checkedId ) -> {
            RadioButton radioButton = group.findViewById ( checkedId );
            boolean     checked     = radioButton.isChecked ();
            if ( checked ) {
                if ( checkedId == R.id.hRadioOption1 ) {
                    context.noOfSets = 3;
                } else if ( checkedId == R.id.hRadioOption2 ) {
                    context.noOfSets = 5;
                }
            }
        } );

        // Without a set count nothing can be scored, so cancelling leaves the screen entirely.
        cancel.setOnClickListener ( v -> {
            dialog.dismiss ();
            context.finish ();
        } );
        ok.setOnClickListener ( v -> {
            dialog.dismiss ();
            context.initRounds ( context.noOfSets );
        } );

        dialog.show ();
    }

    /**
     * Sets up the empty list and cards, reads the intent extras, resolves both sides and then
     * loads any stored score; the card ids must be set before loadScoreCard or initRounds runs,
     * because initRounds copies them into each row.
     */
    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        // The screen is locked to portrait.
        setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        getWindow ().setStatusBarColor ( ContextCompat.getColor ( DUpdateD107SquashScoreActivity.this , R.color.colorPrimaryDark ) );

        setContentView ( com.caltazo.ssp.R.layout.activity_update_d107_squash_score );
        ButterKnife.bind ( DUpdateD107SquashScoreActivity.this );

        // An empty list and adapter are attached at once so the RecyclerView has an adapter before
        // the score arrives.
        rounds = new ArrayList<> ();
        LinearLayoutManager layoutManager = new LinearLayoutManager ( DUpdateD107SquashScoreActivity.this , LinearLayoutManager.HORIZONTAL , false );
        _squashRecycleView.setLayoutManager ( layoutManager );
        _squashRecycleView.setHasFixedSize ( true );
        roundsAdapter = new RoundsAdapter ( rounds , context );
        _squashRecycleView.setAdapter ( roundsAdapter );
        roundsAdapter.notifyDataSetChanged ();

        // Fresh cards with no ids yet; setByPlayerIds and setToPlayerIds fill the ids below.
        challengeScore = new ChallengeScore ();
        byCard         = new SquashScoreCard ();
        toCard         = new SquashScoreCard ();

        users = new ArrayList<> ();
        teams = new ArrayList<> ();

        if ( getIntent () != null ) {
            Bundle bundle = getIntent ().getExtras ();
            if ( bundle != null ) {
                challenge = ( Challenge ) bundle.getSerializable ( "challenge" );
                if ( challenge != null ) {
                    // Match id and challenge id both take the challenge id; loadScoreCard later
                    // sends the same value for both.
                    challengeScore.setMatchId ( challenge.getChallengeId () );
                    challengeScore.setChallengeId ( challenge.getChallengeId () );
                }

                // Both extras hold JSON arrays turned into typed lists with Gson; Gson returns
                // null for a null string, which findUserByContact and findTeamById accept and
                // answer with null.
                String usersIntent = UiHelper.readBundleString ( bundle , "users" );
                users = new Gson ().fromJson ( usersIntent , new TypeToken<List<User>> () {}.getType () );
                String teamsIntent = bundle.getString ( "teams" );
                teams = new Gson ().fromJson ( teamsIntent , new TypeToken<List<Team>> () {}.getType () );
            }

            // "team" is compared ignoring case; entries of the accepted list are then team ids,
            // otherwise they are contact numbers. Entry 0 is always the challenging side and entry
            // 1 the challenged side.
            if ( challenge.getChallengeType ().equalsIgnoreCase ( "team" ) ) {
                byTeam = findTeamById ( challenge.getAccepted ().get ( 0 ) );
                toTeam = findTeamById ( challenge.getAccepted ().get ( 1 ) );
            } else {
                byUser = findUserByContact ( challenge.getAccepted ().get ( 0 ) );
                toUser = findUserByContact ( challenge.getAccepted ().get ( 1 ) );
            }
            setByPlayerIds ();
            setToPlayerIds ();

            // Fetches the stored score; the set-count dialog opens from its reply only when no
            // score is stored.
            loadScoreCard ();
        }
    }

    /**
     * Runs when the set-winner dialog is confirmed. It logs the winning point, records the set for
     * the winner, checks whether the match is over (2 of 3 or 3 of 5 sets) and advances the card's
     * set number before saving.
     */
    public void saveSet ( MaterialDialog dialog , String type , ImageView leftImageView , ImageView rightImageView , View nullableView ) {
        dialog.dismiss ();
        // currentRounds is the row addPoint just changed; its point total already includes the
        // winning point, so only the ToUndo entry is added here.
        if ( currentRounds != null ) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList ();
            if ( toUndoList == null ) {
                toUndoList = new ArrayList<> ();
            }
            // The row is flagged as saved, so it shows up as finished in the stored score.
            currentRounds.setSaved ( true );
            strokeNo++;
            ToUndo toUndo = new ToUndo ();
            toUndo.setPoints ( 1 );
            toUndo.setStrokeNo ( strokeNo );
            toUndo.setType ( type );
            toUndoList.add ( toUndo );
            currentRounds.setToUndoList ( toUndoList );
            // The row is appended and the earlier entry for it removed below; List.remove drops
            // the first matching entry, so the row stays in the list once, now at the end, until
            // the next sort.
            rounds.add ( currentRounds );
        }

        if ( matchedRounds != null ) {
            rounds.remove ( matchedRounds );
        }
        // winnerId was set by addPoint to one of the two ids that initRounds copied from the
        // cards, so exactly the winning card matches here.
        if ( currentRounds.getWinnerId ().equals ( byCard.getId () ) ) {
            List<Integer> setsWon = byCard.getSetsWon ();
            if ( setsWon == null ) {
                setsWon = new ArrayList<> ();
            }
            // The contains check keeps the list free of duplicates, so confirming set 2 twice
            // still leaves [1, 2].
            if ( !setsWon.contains ( setNo ) ) {
                setsWon.add ( setNo );
            }
            byCard.setSetsWon ( setsWon );
        }
        if ( currentRounds.getWinnerId ().equals ( toCard.getId () ) ) {
            List<Integer> setsWon = toCard.getSetsWon ();
            if ( setsWon == null ) {
                setsWon = new ArrayList<> ();
            }
            if ( !setsWon.contains ( setNo ) ) {
                setsWon.add ( setNo );
            }
            toCard.setSetsWon ( setsWon );
        }
        // A side wins the match on a majority of sets; for example in a 5-set match setsWon [1, 3,
        // 4] has size 3 and ends the match for that side.
        switch ( noOfSets ) {
            case 3:
                if ( byCard.getSetsWon () != null && byCard.getSetsWon ().size () >= 2 ) {
                    byCard.setWinner ( true );
                    challenge.setChallengeWinnerId ( byCard.getId () );
                    // The list from UiHelper.setSquashWinner is extended with two pairs, one
                    // holding each side's card, and the preview dialog shows one row per pair.
                    ArrayList<WinnerPair> winnerPairs = UiHelper.setSquashWinner ( toCard , false );
                    WinnerPair            pair        = new WinnerPair ();
                    pair.byCard = byCard;
                    WinnerPair pair1 = new WinnerPair ();
                    pair1.toCard = toCard;
                    winnerPairs.add ( pair );
                    winnerPairs.add ( pair1 );
                    showWinnerDialog ( winnerPairs );
                } else if ( toCard.getSetsWon () != null && toCard.getSetsWon ().size () >= 2 ) {
                    byCard.setWinner ( false );
                    ArrayList<WinnerPair> winnerPairs = UiHelper.setSquashWinner ( toCard , true );
                    challenge.setChallengeWinnerId ( toCard.getId () );
                    WinnerPair            pair        = new WinnerPair ();
                    pair.byCard = byCard;
                    WinnerPair pair1 = new WinnerPair ();
                    pair1.toCard = toCard;
                    winnerPairs.add ( pair );
                    winnerPairs.add ( pair1 );
                    showWinnerDialog ( winnerPairs );
                } else {
                    byCard.setWinner ( false );
                    toCard.setWinner ( false );
                }
                break;
            // Same checks as for 3 sets, with 3 sets needed instead of 2.
            case 5:
                if ( byCard.getSetsWon () != null && byCard.getSetsWon ().size () >= 3 ) {
                    byCard.setWinner ( true );
                    challenge.setChallengeWinnerId ( byCard.getId () );
                    ArrayList<WinnerPair> winnerPairs = UiHelper.setSquashWinner ( toCard , false );
                    WinnerPair            pair        = new WinnerPair ();
                    pair.byCard = byCard;
                    WinnerPair pair1 = new WinnerPair ();
                    pair1.toCard = toCard;
                    winnerPairs.add ( pair );
                    winnerPairs.add ( pair1 );
                    showWinnerDialog ( winnerPairs );
                } else if ( toCard.getSetsWon () != null && toCard.getSetsWon ().size () >= 3 ) {
                    byCard.setWinner ( false );
                    ArrayList<WinnerPair> winnerPairs = UiHelper.setSquashWinner ( toCard , true );
                    challenge.setChallengeWinnerId ( toCard.getId () );
                    WinnerPair            pair        = new WinnerPair ();
                    pair.byCard = byCard;
                    WinnerPair pair1 = new WinnerPair ();
                    pair1.toCard = toCard;
                    winnerPairs.add ( pair );
                    winnerPairs.add ( pair1 );
                    showWinnerDialog ( winnerPairs );
                } else {
                    byCard.setWinner ( false );
                    toCard.setWinner ( false );
                }
                break;
        }

        if ( scoreCard == null ) {
            scoreCard = new D107SquashScoreCard ();
        }
        // The card moves on to the next set unless it is already on the last one; in a 3-set match
        // a card on set 3 stays on 3. The setNo field is not changed here; it is copied from the
        // card by loadScoreCard or by the undo dialog's Cancel.
        if ( scoreCard.getSetNo () < noOfSets ) {
            scoreCard.setSetNo ( scoreCard.getSetNo () + 1 );
        }
        scoreCard.setRounds ( rounds );
        scoreCard.setStrokeNo ( strokeNo );
        scoreCard.setBySquashScoreCard ( byCard );
        scoreCard.setToSquashScoreCard ( toCard );

        // The score and undo buttons stay disabled until the save completes; the callback gets the
        // two row views for that purpose.
        disableScoreButtons ( leftImageView , rightImageView );
        challengeScore.setD107SquashScoreCard ( scoreCard );
        SportsApiCalls.saveChallengeScore ( challengeScore , new SquashImageUpdateCallback ( this , leftImageView , rightImageView ) );
    }

    /**
     * Asks the scorer to confirm that a set has been won after addPoint has already added the
     * point and set the row's winner id. No takes the point back without saving, for example 11-5
     * returns to 10-5; Yes hands over to saveSet.
     */
    public void showSetWinnerDialog ( String name , String type , ImageView leftImageView , ImageView rightImageView ) {
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder ( DUpdateD107SquashScoreActivity.this );
        dialogBuilder.customView ( com.caltazo.ssp.R.layout.set_confirmation_dialog, true );
        dialogBuilder.cancelable ( false );
        dialogBuilder.canceledOnTouchOutside ( false );
        MaterialDialog dialog = dialogBuilder.build ();
        View           layout = dialog.getCustomView ();

        TextView     msg     = layout.findViewById ( com.caltazo.ssp.R.id.msg );
        Button btnNo  = layout.findViewById ( R.id.edit );
        Button btnYes = layout.findViewById ( R.id.saveSet );
        // Shows the field setNo, which is the set whose row addPoint searched for.
        msg.setText ( new StringBuilder().append( "Winner of set " ).append ( setNo ).append ( " is " ).append ( name ).toString () );

        // type names the side that scored, so that side's total is lowered by the one point
        // addPoint added.
        btnNo.setOnClickListener ( v -> {
            dialog.dismiss ();
            if ( type.equals ( "challengedBy" ) ) {
                currentRounds.setChallengedByPoints ( currentRounds.getChallengedByPoints () - 1 );
            } else {
                currentRounds.setChallengedToPoints ( currentRounds.getChallengedToPoints () - 1 );
            }
        } );

        btnYes.setOnClickListener ( v -> saveSet ( dialog , type , leftImageView , rightImageView , v ) );

        dialog.show ();
    }

    /**
     * With fromUndoAction set, the undo waits for a confirmation dialog; otherwise, as when the
     * winner dialog's Edit calls undoLastStroke, the point is removed at once and undoPoint gets
     * no dialog to close.
     */
    public void showUndoDialog ( Rounds round , ToUndo toUndo , List<ToUndo> toUndoList , boolean fromUndoAction ) {
        if ( fromUndoAction ) {
            final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder ( DUpdateD107SquashScoreActivity.this );
            dialogBuilder.cancelable ( false );
            dialogBuilder.canceledOnTouchOutside ( false );
            dialogBuilder.customView ( com.caltazo.ssp.R.layout.custom_undo_dialog, true );
            dialogBuilder.positiveText ( "Ok" );
            dialogBuilder.negativeText ( "Cancel" );
            MaterialDialog dialog   = dialogBuilder.build ();
            View inflatedView = dialog.getCustomView ();
            DotProgressBar dotProgressBar = inflatedView.findViewById ( com.caltazo.ssp.R.id.dotProgress );
            // Click listeners are set on the action buttons once the dialog shows, replacing the
            // default behaviour, so Ok starts the undo and the dialog is closed later by
            // undoPoint.
            dialog.setOnShowListener ( dialogInterface -> {
                View positiveAction = dialog.getActionButton ( DialogAction.POSITIVE );
                View negativeAction = dialog.getActionButton ( DialogAction.NEGATIVE );

                positiveAction.setOnClickListener ( v -> {
                    // The Ok button disables itself, so a second tap cannot start another undo
                    // while the save is pending.
                    v.setEnabled ( false );
                    dotProgressBar.setVisibility ( View.VISIBLE );
                    undoPoint ( round , toUndo , toUndoList , dialog );
                } );
                negativeAction.setOnClickListener ( v -> {
                    // onUndoClicked may have stepped setNo back while looking for a logged point
                    // in earlier sets, so Cancel restores it from the card.
                    setNo = scoreCard.getSetNo ();
                    dialog.dismiss ();
                } );
            } );
            dialog.show ();
        } else {
            undoPoint ( round , toUndo , toUndoList , null );
        }
    }

    /**
     * Shows each side's sets won and winner mark. Edit takes back the last point through
     * undoLastStroke; Submit stops the broadcast and sends the final score with
     * SquashMatchEndCallback.
     */
    public void showWinnerDialog ( List<WinnerPair> winnerPairs ) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder ( DUpdateD107SquashScoreActivity.this );
        dialogBuilder.cancelable ( false );
        dialogBuilder.canceledOnTouchOutside ( false );
        dialogBuilder.customView ( com.caltazo.ssp.R.layout.winner_confirmation_dialog, true );
        MaterialDialog dialog   = dialogBuilder.build ();
        View           layout   = dialog.getCustomView ();
        RecyclerView   WinnerRv = layout.findViewById ( com.caltazo.ssp.R.id.winnerRecyclerView );
        Button         btnEdit  = layout.findViewById ( R.id.edit );
        Button         btnYes   = layout.findViewById ( R.id.submit );
        WinnerRv.setLayoutManager ( new LinearLayoutManager ( DUpdateD107SquashScoreActivity.this , LinearLayoutManager.VERTICAL , false ) );
        WinnerRv.setHasFixedSize ( true );
        WinnerRv.setAdapter ( new ScorePreviewAdapter ( winnerPairs ) );
        btnEdit.setOnClickListener ( v -> {
            // Removes the point that ended the match without asking again; undoPoint clears the
            // match winner when the set it removes was recorded as won.
            undoLastStroke ();
            dialog.dismiss ();

        } );
        btnYes.setOnClickListener ( v -> {
            dialog.dismiss ();
            // A progress message stays up while the final score is sent.
            dialogHelper.show ( "Submitting result..." , false );
            if ( scoreCard == null ) {
                scoreCard = new D107SquashScoreCard ();
            }
            // Only the cards are refreshed here; rounds, set number and stroke count keep the
            // values saveSet already stored in the card.
            scoreCard.setBySquashScoreCard ( byCard );
            scoreCard.setToSquashScoreCard ( toCard );
            challengeScore.setD107SquashScoreCard ( scoreCard );
            // The broadcast is stopped before the final save starts.
            super.startOrStopBroadcast ( false );
            SportsApiCalls.saveChallengeScore ( challengeScore , new SquashMatchEndCallback ( this ) );
        } );

        dialog.show ();
    }

    /**
     * Reverses one logged point: it lowers the scoring side's total by the entry's points,
     * decrements strokeNo, takes the set out of that side's wins and clears the winner flag, row
     * winner and match winner. The entry is then removed, the card is rebuilt and saved, and a
     * successful reply reloads the server state.
     */
    public final void undoPoint ( Rounds round , ToUndo toUndo , List<ToUndo> toUndoList , MaterialDialog dialog ) {
        List<Integer> updatedSetsWon = null;
        // Take the current set out of the scoring side's won sets; a list emptied here is stored as null
        if ( toUndo.getType ().equals ( "challengedBy" ) ) {
            // A side already at 0 is not lowered and strokeNo stays as it is, but the entry is
            // still removed from the list further down.
            if ( round.getChallengedByPoints () > 0 ) {
                round.setChallengedByPoints ( round.getChallengedByPoints () - toUndo.getPoints () );
                strokeNo--;
                List<Integer> setsWon = byCard.getSetsWon ();
                if ( setsWon != null ) {
                    if ( !setsWon.isEmpty () ) {
                        if ( setsWon.contains ( setNo ) ) {
                            // Integer.valueOf makes this remove the set number as a value; a plain
                            // int would be read as an index into the list.
                            setsWon.remove ( Integer.valueOf ( setNo ) );
                            byCard.setWinner ( false );
                            round.setWinnerId ( null );
                            challenge.setChallengeWinnerId ( null );
                        }
                        if ( setsWon.size () != 0 ) {
                            updatedSetsWon = setsWon;
                        }
                    } else {
                        updatedSetsWon = setsWon;
                    }
                    byCard.setSetsWon ( updatedSetsWon );
                }
            }
        } else if ( round.getChallengedToPoints () > 0 ) {
            strokeNo--;
            round.setChallengedToPoints ( round.getChallengedToPoints () - toUndo.getPoints () );
            List<Integer> setsWon = toCard.getSetsWon ();
            if ( setsWon != null ) {
                if ( !setsWon.isEmpty () ) {
                    if ( setsWon.contains ( setNo ) ) {
                        setsWon.remove ( Integer.valueOf ( setNo ) );
                        toCard.setWinner ( false );
                        round.setWinnerId ( null );
                        challenge.setChallengeWinnerId ( null );
                    }
                    if ( setsWon.size () != 0 ) {
                        updatedSetsWon = setsWon;
                    }
                } else {
                    updatedSetsWon = setsWon;
                }
                toCard.setSetsWon ( updatedSetsWon );
            }
        }
        // Both callers pass currentRounds as round, so the list taken from it is written back to
        // the same row.
        toUndoList.remove ( toUndo );
        currentRounds.setToUndoList ( toUndoList );
        if ( matchedRounds != null ) {
            rounds.remove ( matchedRounds );
        }
        rounds.add ( round );
        if ( scoreCard == null ) {
            scoreCard = new D107SquashScoreCard ();
        }
        scoreCard.setNoOfSets ( noOfSets );
        scoreCard.setRounds ( rounds );
        // The field is written as it stands, so an undo that stepped back into an earlier set
        // reopens that set in the stored card.
        scoreCard.setSetNo ( setNo );
        scoreCard.setStrokeNo ( strokeNo );
        scoreCard.setBySquashScoreCard ( byCard );
        scoreCard.setToSquashScoreCard ( toCard );

        challengeScore.setD107SquashScoreCard ( scoreCard );
        // On failure the dialog is just closed; on a 200 "success" reply the state is reloaded and
        // then the dialog closes, and any other reply leaves the dialog open with its Ok button
        // disabled.
        SportsApiCalls.saveChallengeScore ( challengeScore , new ResponseListener () {
            @Override
            public void onFailure ( Throwable t ) {
                if ( dialog != null ) {
                    dialog.dismiss ();
                }
            }

            @Override
            public void onSuccess ( JsonObject res ) {
                if ( res.has ( "statusDetails" ) ) {
                    int    code   = res.getAsJsonObject ( "statusDetails" ).get ( "code" ).getAsInt ();
                    String result = res.getAsJsonObject ( "statusDetails" ).get ( "value" ).getAsString ();
                    if ( code == 200 && result.equalsIgnoreCase ( "success" ) ) {
                        loadScoreCard ();
                        if ( dialog != null ) {
                            dialog.dismiss ();
                        }
                    }
                }
            }
        } );
    }

    /**
     * Same search as onUndoClicked without the confirmation: it finds the current set's row and
     * removes the entry whose stroke number equals the card's stroke count. If that row has no
     * entries it steps setNo back one set and tries again, stopping at set 1; for example with set
     * 3 empty the last point of set 2 is removed and setNo stays at 2.
     */
    public final void undoLastStroke ( ) {
        currentRounds = null;
        matchedRounds = null;
        if ( rounds != null && !rounds.isEmpty () ) {
            for ( Rounds r : rounds ) {
                if ( r.getPosition () == setNo ) {
                    currentRounds = r;
                    matchedRounds = r;
                    break;
                }
            }
        }
        if ( currentRounds != null ) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList ();
            if ( toUndoList == null || toUndoList.isEmpty () ) {
                if ( setNo > 1 ) {
                    setNo = setNo - 1;
                    undoLastStroke ();
                }
            } else {
                ToUndo matchedToUndo = null;
                for ( ToUndo toUndo : toUndoList ) {
                    // Only the latest stroke of the match can match; if the latest stroke is not
                    // logged in this row, nothing is undone.
                    if ( toUndo.getStrokeNo () == scoreCard.getStrokeNo () ) {
                        matchedToUndo = toUndo;
                        break;
                    }
                }
                if ( matchedToUndo != null ) {
                    showUndoDialog ( currentRounds , matchedToUndo , toUndoList , false );
                }
            }
        }
    }

    /**
     * Adds one point to a side of the set given by the setNo parameter, which hides the field of
     * the same name; the row buttons pass the field's value. When the point ends the set it sets
     * the row's winner and opens the confirmation dialog, leaving the save to saveSet; otherwise
     * it hands over to recordPoint.
     */
    public void addPoint ( int setNo , String leftOfRight , ImageView leftImageView , ImageView rightImageView ) {
        currentRounds = null;
        matchedRounds = null;
        if ( rounds != null && !rounds.isEmpty () ) {
            for ( Rounds r : rounds ) {
                if ( r.getPosition () == setNo ) {
                    currentRounds = r;
                    matchedRounds = r;
                    break;
                }
            }
        }
        // A set is won at 11 points, or by two clear points once both sides have reached 10
        if ( leftOfRight.equals ( "challengedBy" ) ) {
            // No row matches the set number, so the tap is ignored and nothing is saved.
            if ( currentRounds == null ) {
                return;
            }
            currentRounds.setChallengedByPoints ( currentRounds.getChallengedByPoints () + 1 );
            // For example 11-9 ends the set at once, while 11-10 falls through to the two-point
            // check below.
            if ( currentRounds.getChallengedByPoints () >= 11 && currentRounds.getChallengedToPoints () < 10 ) {
                currentRounds.setWinnerId ( currentRounds.getChallengedById () );
                String winnerName;
                // For "buddy" and "unknown" challenges the card id is a contact number and the
                // name comes from the user list; any other type looks the id up as a team.
                if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                    winnerName = findUserByContact ( byCard.getId () ).getName ();
                } else {
                    winnerName = findTeamById ( byCard.getId () ).getTeamName ();
                }
                showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                return;
            } else if ( currentRounds.getChallengedByPoints () >= 10 && currentRounds.getChallengedToPoints () >= 10 ) {
                // Any gap smaller than 2 is turned into 0, so 11-10 gives no winner and is saved
                // as a plain point, while 12-10 gives +2 and the challenging side takes the set.
                int diff = ( currentRounds.getChallengedByPoints () - currentRounds.getChallengedToPoints () );
                if ( diff >= 2 || diff <= -2 ) {
                    diff = currentRounds.getChallengedByPoints () - currentRounds.getChallengedToPoints ();
                } else {
                    diff = 0;
                }
                if ( diff > 0 ) {
                    currentRounds.setWinnerId ( currentRounds.getChallengedById () );
                    String winnerName;
                    if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                        winnerName = findUserByContact ( byCard.getId () ).getName ();
                    } else {
                        winnerName = findTeamById ( byCard.getId () ).getTeamName ();
                    }
                    showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                    return;
                } else if ( diff < 0 ) {
                    currentRounds.setWinnerId ( currentRounds.getChallengedToId () );
                    String winnerName;
                    if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                        winnerName = findUserByContact ( toCard.getId () ).getName ();
                    } else {
                        winnerName = findTeamById ( toCard.getId () ).getTeamName ();
                    }
                    showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                    return;
                }
            }
        } else if ( leftOfRight.equals ( "challengedTo" ) ) {
            if ( currentRounds == null ) {
                return;
            }
            currentRounds.setChallengedToPoints ( currentRounds.getChallengedToPoints () + 1 );
            if ( currentRounds.getChallengedToPoints () >= 11 && currentRounds.getChallengedByPoints () < 10 ) {
                currentRounds.setWinnerId ( currentRounds.getChallengedToId () );
                String winnerName;
                if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                    winnerName = findUserByContact ( toCard.getId () ).getName ();
                } else {
                    winnerName = findTeamById ( toCard.getId () ).getTeamName ();
                }
                showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                return;
            } else if ( currentRounds.getChallengedByPoints () >= 10 && currentRounds.getChallengedToPoints () >= 10 ) {
                int diff ;
                diff = ( currentRounds.getChallengedByPoints () - currentRounds.getChallengedToPoints () );
                if ( diff >= 2 || diff <= -2 ) {
                    diff = currentRounds.getChallengedByPoints () - currentRounds.getChallengedToPoints ();
                } else {
                    diff = 0;
                }
                if ( diff > 0 ) {
                    currentRounds.setWinnerId ( currentRounds.getChallengedById () );

                    String winnerName;
                    if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                        winnerName = findUserByContact ( byCard.getId () ).getName ();
                    } else {
                        winnerName = findTeamById ( byCard.getId () ).getTeamName ();
                    }
                    showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                    return;
                } else if ( diff < 0 ) {
                    currentRounds.setWinnerId ( currentRounds.getChallengedToId () );
                    String winnerName;
                    if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                        winnerName = findUserByContact ( toCard.getId () ).getName ();
                    } else {
                        winnerName = findTeamById ( toCard.getId () ).getTeamName ();
                    }
                    showSetWinnerDialog ( winnerName , leftOfRight , leftImageView , rightImageView );
                    return;
                }
            }
        } else {
            return;
        }

        // Reached only when the point did not end the set.
        recordPoint ( leftOfRight , leftImageView , rightImageView );
    }

    /**
     * Builds the table for a new match: a header row at position 0 and rows 1 to noOfSets, each
     * holding both side ids and 0-0, for example 4 entries for a 3-set match. It attaches them,
     * stores them on set 1 and saves, reloading the server copy when the reply reports success.
     */
    public void initRounds ( int noOfSets ) {
        Rounds hRounds = new Rounds ();
        hRounds.setTableHeader ( true );
        hRounds.setPosition ( 0 );
        rounds.add ( hRounds );
        for ( int i = 1; i <= noOfSets; i++ ) {
            Rounds roundsData = new Rounds ();
            roundsData.setPosition ( i );
            roundsData.setTableHeader ( false );
            roundsData.setChallengedById ( byCard.getId () );
            roundsData.setChallengedByPoints ( 0 );
            roundsData.setChallengedToId ( toCard.getId () );
            roundsData.setChallengedToPoints ( 0 );
            rounds.add ( roundsData );
        }
        // Sorted with the natural order of Rounds before being shown.
        Collections.sort ( rounds );
        // A new adapter is attached; the roundsAdapter field keeps pointing at the one made in
        // onCreate.
        RoundsAdapter roundsAdapter = new RoundsAdapter ( rounds , context );
        roundsAdapter.notifyDataSetChanged ();
        _squashRecycleView.setAdapter ( roundsAdapter );

        if ( scoreCard == null ) {
            scoreCard = new D107SquashScoreCard ();
        }
        // The field, not the parameter, is stored; showSetCountDialog passes the field's own
        // value, so they agree.
        scoreCard.setNoOfSets ( this.noOfSets );
        scoreCard.setSetNo ( 1 );
        scoreCard.setRounds ( rounds );
        scoreCard.setBySquashScoreCard ( byCard );
        scoreCard.setToSquashScoreCard ( toCard );

        challengeScore.setD107SquashScoreCard ( scoreCard );
        SportsApiCalls.saveChallengeScore ( challengeScore , new ResponseListener () {
            @Override
            public void onFailure ( Throwable t ) {

            }

            @Override
            public void onSuccess ( JsonObject res ) {
                if ( res.has ( "statusDetails" ) ) {
                    int    code   = res.getAsJsonObject ( "statusDetails" ).get ( "code" ).getAsInt ();
                    String result = res.getAsJsonObject ( "statusDetails" ).get ( "value" ).getAsString ();
                    if ( code == 200 && result.equalsIgnoreCase ( "success" ) ) {
                        loadScoreCard ();
                    }
                }
            }
        } );
    }

    /**
     * Saves a point that did not end a set, logging it as an undoable stroke. The score buttons
     * are re-enabled on a successful response, or after a failed save takes the point back.
     */
    public void recordPoint ( String leftOfRight , ImageView leftImageView , ImageView rightImageView ) {
        if ( scoreCard == null ) {
            scoreCard = new D107SquashScoreCard ();
        }
        // The point is logged in the current set's row with the next stroke number, for example
        // stroke 8 when strokeNo was 7.
        if ( currentRounds != null ) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList ();
            if ( toUndoList == null ) {
                toUndoList = new ArrayList<> ();
            }
            strokeNo++;
            ToUndo toUndo = new ToUndo ();
            toUndo.setPoints ( 1 );
            toUndo.setStrokeNo ( strokeNo );
            toUndo.setType ( leftOfRight );
            toUndoList.add ( toUndo );
            currentRounds.setToUndoList ( toUndoList );
            // The row is appended and its earlier entry removed just below, so it appears once
            // until loadScoreCard sorts the server copy.
            rounds.add ( currentRounds );
        }

        if ( matchedRounds != null ) {
            rounds.remove ( matchedRounds );
        }
        scoreCard.setNoOfSets ( noOfSets );
        scoreCard.setSetNo ( setNo );
        scoreCard.setStrokeNo ( strokeNo );
        scoreCard.setRounds ( rounds );
        scoreCard.setBySquashScoreCard ( byCard );
        scoreCard.setToSquashScoreCard ( toCard );

        challengeScore.setD107SquashScoreCard ( scoreCard );
        // Buttons stay off until one of the callbacks below turns them back on.
        disableScoreButtons ( leftImageView , rightImageView );
        SportsApiCalls.saveChallengeScore ( challengeScore , new ResponseListener () {
            @Override
            public void onFailure ( Throwable t ) {
                // The point was not saved: it is taken back, so the next tap does not save it too.
                if ( currentRounds != null ) {
                    if ( leftOfRight.equals ( "challengedBy" ) ) {
                        currentRounds.setChallengedByPoints ( currentRounds.getChallengedByPoints () - 1 );
                    } else {
                        currentRounds.setChallengedToPoints ( currentRounds.getChallengedToPoints () - 1 );
                    }
                    // strokeNo still holds the number given to this point, so this removes exactly
                    // the entry just added before the counter is lowered.
                    currentRounds.getToUndoList ().removeIf ( toUndo -> toUndo.getStrokeNo () == strokeNo );
                    strokeNo--;
                    scoreCard.setStrokeNo ( strokeNo );
                }
                Toast.makeText ( DUpdateD107SquashScoreActivity.this , "Point could not be saved. Please try again." , Toast.LENGTH_SHORT ).show ();
                // Reloading brings the screen back to what the server holds, including any points
                // saved earlier.
                loadScoreCard ();
                enableScoreButtons ( leftImageView , rightImageView );
            }

            @Override
            public void onSuccess ( JsonObject res ) {
                // Any reply reloads the stored score and turns the buttons back on.
                loadScoreCard ();
                enableScoreButtons ( leftImageView , rightImageView );
            }
        } );
    }

    /**
     * Called before a save so no further point or undo can be entered while it is pending; the two
     * views are the buttons of the row that was tapped.
     */
    public void disableScoreButtons ( ImageView leftImageView , ImageView rightImageView ) {
        leftImageView.setEnabled ( false );
        rightImageView.setEnabled ( false );
        _undoAction.setEnabled ( false );
        leftImageView.setBackground ( getResources ().getDrawable ( com.caltazo.ssp.R.drawable.round_grey_button ) );
        rightImageView.setBackground ( getResources ().getDrawable ( com.caltazo.ssp.R.drawable.round_grey_button ) );
        _undoAction.setBackgroundColor ( getResources ().getColor ( com.caltazo.ssp.R.color.dark_gray ) );
    }

    /**
     * Starts an undo from the button, with the same search as undoLastStroke: the current set's
     * row is searched for the entry whose stroke number equals the card's stroke count. An empty
     * row steps setNo back and searches again down to set 1, and the undo dialog's Cancel restores
     * setNo from the card afterwards.
     */
    @OnClick( com.caltazo.ssp.R.id._undoAction )
    public void onUndoClicked ( View v ) {
        currentRounds = null;
        matchedRounds = null;
        if ( rounds != null && !rounds.isEmpty () ) {
            for ( Rounds r : rounds ) {
                if ( r.getPosition () == setNo ) {
                    currentRounds = r;
                    matchedRounds = r;
                    break;
                }
            }
        }
        if ( currentRounds != null ) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList ();
            if ( toUndoList == null || toUndoList.isEmpty () ) {
                if ( setNo > 1 ) {
                    setNo = setNo - 1;
                    // Calls itself with the lowered setNo; the recursion ends at set 1 or at the
                    // first row with logged points.
                    onUndoClicked ( v );
                }
            } else {
                ToUndo matchedToUndo = null;
                for ( ToUndo toUndo : toUndoList ) {
                    if ( toUndo.getStrokeNo () == scoreCard.getStrokeNo () ) {
                        matchedToUndo = toUndo;
                        break;
                    }
                }
                if ( matchedToUndo != null ) {
                    showUndoDialog ( currentRounds , matchedToUndo , toUndoList , true );
                }
            }
        }
    }

    /**
     * Reverses disableScoreButtons once a save has finished.
     */
    public void enableScoreButtons ( ImageView leftImageView , ImageView rightImageView ) {
        leftImageView.setEnabled ( true );
        rightImageView.setEnabled ( true );
        _undoAction.setEnabled ( true );
        leftImageView.setBackground ( getResources ().getDrawable ( com.caltazo.ssp.R.drawable.round_green_button ) );
        rightImageView.setBackground ( getResources ().getDrawable ( com.caltazo.ssp.R.drawable.round_green_button ) );
        _undoAction.setBackgroundColor ( getResources ().getColor ( com.caltazo.ssp.R.color.undo_color ) );
    }

    /**
     * Replaces the local state with the score held on the server: cards, set number, set count,
     * rounds and stroke counter. A noOfSets of 0 means no set count was ever chosen, so whenever
     * no stored score comes back the set-count dialog opens; a non-success status changes nothing
     * and a failed request closes the screen.
     */
    public void loadScoreCard ( ) {
        // The challenge id is sent both as the match id and as the challenge id, matching what
        // onCreate stored in challengeScore.
        SportsApiCalls.removeChallengeMatch ( challenge.getChallengeId () , challenge.getChallengeId () , new ResponseListener () {
            @Override
            public void onFailure ( Throwable t ) {
                // A failure closes the screen only while no set count is known; after a score has
                // been loaded or started, the local state is kept.
                if ( noOfSets == 0 ) {
                    Toast.makeText ( DUpdateD107SquashScoreActivity.this , "Could not load the match" , Toast.LENGTH_SHORT ).show ();
                    finish ();
                }
            }

            @Override
            public void onSuccess ( JsonObject res ) {
                if ( res.has ( "statusDetails" ) ) {
                    int    code   = res.getAsJsonObject ( "statusDetails" ).get ( "code" ).getAsInt ();
                    String result = res.getAsJsonObject ( "statusDetails" ).get ( "value" ).getAsString ();
                    if ( code == 200 && result.equalsIgnoreCase ( "success" ) ) {
                        Gson        gson        = new Gson ();
                        JsonObject  data        = res.getAsJsonObject ( "data" );
                        JsonElement jsonElement = data.get ( "score" );
                        // A JSON null score means nothing is stored for this challenge yet.
                        if ( !jsonElement.isJsonNull () ) {
                            challengeScore = gson.fromJson ( data.getAsJsonObject ( "score" ).toString () , ChallengeScore.class );
                            if ( challengeScore != null ) {
                                scoreCard = challengeScore.getD107SquashScoreCard ();
                                if ( scoreCard != null ) {
                                    byCard = scoreCard.getBySquashScoreCard ();
                                    toCard = scoreCard.getToSquashScoreCard ();
                                    // Every score field is overwritten here; this is also how
                                    // setNo moves to the next set after saveSet has advanced the
                                    // card.
                                    setNo  = scoreCard.getSetNo ();
                                    noOfSets = scoreCard.getNoOfSets ();
                                    rounds = scoreCard.getRounds ();
                                    strokeNo = scoreCard.getStrokeNo ();
                                    // The list object has been replaced, so it is sorted and given
                                    // a new adapter, because the old adapter still holds the
                                    // previous list.
                                    if ( rounds != null ) {
                                        Collections.sort ( rounds );

                                        roundsAdapter = new RoundsAdapter ( rounds , context );
                                        _squashRecycleView.setAdapter ( roundsAdapter );
                                        roundsAdapter.notifyDataSetChanged ();
                                    } else {
                                        // An empty list keeps the later add and remove calls
                                        // working when the card carries no rows.
                                        rounds = new ArrayList<> ();
                                    }
                                }
                            }

                        } else if ( noOfSets == 0 ) {
                            showSetCountDialog ( DUpdateD107SquashScoreActivity.this );
                        }
                    }
                } else if ( noOfSets == 0 ) {
                    showSetCountDialog ( DUpdateD107SquashScoreActivity.this );
                }
            }
        } );

    }

    /**
     * Linear search returning the first team whose id equals teamId, or null when the list is
     * null, empty or holds no match.
     */
    public Team findTeamById ( String teamId ) {
        if ( teams == null || teams.isEmpty () ) {
            return null;
        }
        for ( Team team : teams ) {
            if ( team.getTeamId ().equals ( teamId ) ) {
                return team;
            }
        }
        return null;
    }

    /**
     * Linear search returning the first user with the given contact number, or null when the list
     * is null, empty or holds no match.
     */
    public User findUserByContact ( String contactNo ) {
        if ( users == null || users.isEmpty () ) {
            return null;
        }
        for ( User u : users ) {
            if ( u.getContactNo ().equals ( contactNo ) ) {
                return u;
            }
        }
        return null;
    }

    /**
     * The parent's toggle flips paused. Broadcasting follows the new state, so this button both
     * starts and stops the broadcast.
     */
    @OnClick( com.caltazo.ssp.R.id._endEvent )
    public void startBroadcast ( View view ) {
        super.toggle ( view );
        // The parent's challenge field is refreshed from this screen's challenge before
        // broadcasting is started or stopped.
        super.challenge = challenge;
        // idle is read after toggle has flipped it, so it already reflects the new state.
        boolean broadcasting = !idle;
        startOrStopBroadcast ( broadcasting );
    }

    /**
     * The team id is applied after the user id, so it wins if both were found; onCreate fills only
     * one of the two, and with neither found the id stays unset.
     */
    public void setByPlayerIds ( ) {
        if ( byUser != null ) {
            byCard.setId ( byUser.getContactNo () );
        }
        if ( byTeam != null ) {
            byCard.setId ( byTeam.getTeamId () );
        }
    }

    /**
     * Same rule as setByPlayerIds for the challenged side.
     */
    public void setToPlayerIds ( ) {
        if ( toUser != null ) {
            toCard.setId ( toUser.getContactNo () );
        }
        if ( toTeam != null ) {
            toCard.setId ( toTeam.getTeamId () );
        }
    }

    /**
     * One row of the winner dialog; saveSet adds two of these, one holding each side's card, and
     * ScorePreviewAdapter draws whichever card a pair holds.
     */
    public class WinnerPair {
        public SquashScoreCard byCard;
        public SquashScoreCard toCard;
    }

    /**
     * Draws each pair with the side's name, sets won, picture and winner mark, using users for
     * "buddy" and "unknown" challenges and teams for any other type.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        public List<WinnerPair> items;

        public ScorePreviewAdapter ( List<WinnerPair> items ) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent , int viewType ) {
            View v = UiHelper.inflateViewNoAttach ( parent , com.caltazo.ssp.R.layout.score_preview_d107_squash , null );
            return new ScorePreviewViewHolder ( v );
        }

        @Override
        public void onBindViewHolder ( RecyclerView.ViewHolder rawHolder , int position ) {
            ScorePreviewViewHolder holder = ( ScorePreviewViewHolder ) rawHolder;
            WinnerPair             pair   = items.get ( position );
            // The to side is drawn first and the by side second into the same row, so a pair
            // holding both cards shows the by side.
            if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                if ( pair.toCard != null ) {
                    User user = findUserByContact ( pair.toCard.getId () );
                    // Whether UiHelper.showUserAndSquashSets returns a value decides between the
                    // detailed sets-won text and a fixed "Sets won : 0".
                    if ( UiHelper.showUserAndSquashSets( user , holder.playerName, pair.toCard ) != null ) {
                        UiHelper.showSquashSetsWon ( pair.toCard , new StringBuilder().append( "Sets won : " ) , holder.playerScore );
                    } else {
                        holder.playerScore.setText ( "Sets won : 0" );
                    }
                    // A stored picture is loaded through Glide; without one the picture follows
                    // the gender, and with no gender the image is left as it was.
                    if ( ( user.getProfilePic () != null && !TextUtils.isEmpty ( user.getProfilePic () ) ) ) {
                        ( ( RequestBuilder ) UiHelper.requestProfilePicSizedSmall ( user , Glide.with ( context ) , R.drawable.male_profile_avator_black_24dp ) ).into ( holder.playerProfile );
                    } else {
                        if ( user.getGender () != null ) {
                            if ( user.getGender ().equalsIgnoreCase ( "Male" ) ) {
                                holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.male_profile_avator_black_24dp );
                            } else {
                                holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.female_profile_avator_black_24dp );
                            }
                        }
                    }
                    if ( pair.toCard.isWinner () ) {
                        holder.winnerLayout.setVisibility ( View.VISIBLE );
                    } else {
                        holder.winnerLayout.setVisibility ( View.GONE );
                    }
                }

                // A pair with no by card ends here after its to card has been drawn.
                if ( pair.byCard == null ) {
                    return;
                }

                User user = findUserByContact ( pair.byCard.getId () );
                if ( UiHelper.showUserAndSquashSets( user , holder.playerName, pair.byCard ) != null ) {
                    UiHelper.showSquashSetsWon ( pair.byCard , new StringBuilder().append( "Sets won : " ), holder.playerScore );
                } else {
                    holder.playerScore.setText ( "Sets won : 0" );
                }
                if ( ( user.getProfilePic () != null && !TextUtils.isEmpty ( user.getProfilePic () ) ) ) {
                    ( ( RequestBuilder ) UiHelper.requestProfilePicSizedSmall ( user , Glide.with ( context ) , R.drawable.male_profile_avator_black_24dp ) ).into ( holder.playerProfile );
                } else {
                    if ( user.getGender () != null ) {
                        if ( user.getGender ().equalsIgnoreCase ( "Male" ) ) {
                            holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.male_profile_avator_black_24dp );
                        } else {
                            holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.female_profile_avator_black_24dp );
                        }
                    }
                }
                if ( pair.byCard.isWinner () ) {
                    holder.winnerLayout.setVisibility ( View.VISIBLE );
                } else {
                    holder.winnerLayout.setVisibility ( View.GONE );
                }
            } else {
                // Team version of the above; without an icon the generic team image is shown.
                if ( pair.toCard != null ) {
                    Team team = findTeamById ( pair.toCard.getId () );
                    if ( UiHelper.showTeamAndSquashSets( team , holder.playerName, pair.toCard ) != null ) {
                        UiHelper.showSquashSetsWon ( pair.toCard , new StringBuilder().append( "Sets won : " ), holder.playerScore );
                    } else {
                        holder.playerScore.setText ( "Sets won : 0" );
                    }
                    if ( ( team.getTeamIcon () != null && !TextUtils.isEmpty ( team.getTeamIcon () ) ) ) {
                        ( ( RequestBuilder ) UiHelper.requestTeamIconSized ( team , Glide.with ( context ) , R.drawable.male_profile_avator_black_24dp ) ).into ( holder.playerProfile );
                    } else {
                        holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.team_icon_black_24dp );
                    }
                    if ( pair.toCard.isWinner () ) {
                        holder.winnerLayout.setVisibility ( View.VISIBLE );
                    } else {
                        holder.winnerLayout.setVisibility ( View.GONE );
                    }
                }

                if ( pair.byCard == null ) {
                    return;
                }

                Team team = findTeamById ( pair.byCard.getId () );
                if ( UiHelper.showTeamAndSquashSets( team , holder.playerName, pair.byCard ) != null ) {
                    UiHelper.showSquashSetsWon ( pair.byCard , new StringBuilder().append( "Sets won : " ), holder.playerScore );
                } else {
                    holder.playerScore.setText ( "Sets won : 0" );
                }
                if ( ( team.getTeamIcon () != null && !TextUtils.isEmpty ( team.getTeamIcon () ) ) ) {
                    // The by side's icon is loaded straight through Glide, while the to side above
                    // goes through UiHelper.requestTeamIconSized.
                    Glide.with ( context ).load ( team.getTeamIcon () ).into ( holder.playerProfile );
                } else {
                    holder.playerProfile.setImageResource ( com.caltazo.ssp.R.drawable.team_icon_black_24dp );
                }
                if ( pair.byCard.isWinner () ) {
                    holder.winnerLayout.setVisibility ( View.VISIBLE );
                } else {
                    holder.winnerLayout.setVisibility ( View.GONE );
                }
            }

        }

        @Override
        public int getItemCount () {
            return items.size ();
        }

        /**
         * Looks up the row's views once; winnerLayout is the part the adapter shows or hides for
         * the winning side.
         */
        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView playerProfile;
            public TextView        playerName;
            public TextView        playerScore;
            public TextView winnerLabel;
            public ImageView       winnerMedal;
            public RelativeLayout  winnerLayout;

            public ScorePreviewViewHolder ( View v ) {
                super ( v );
                playerName = v.findViewById ( com.caltazo.ssp.R.id.playerName );
                playerScore = v.findViewById ( com.caltazo.ssp.R.id.playerScore );
                winnerLabel = v.findViewById ( com.caltazo.ssp.R.id.winnerLabel );
                playerProfile = v.findViewById ( com.caltazo.ssp.R.id.playerProfile );
                winnerMedal = v.findViewById ( com.caltazo.ssp.R.id.winnerMedal );
                winnerLayout = v.findViewById ( com.caltazo.ssp.R.id.winnerImageLayout );
            }
        }
    }

    /**
     * Draws the score table: view type 1 is the header with both side names and type 2 is a set
     * row with both scores and, for the current set only, the score buttons. It holds the list it
     * was given, so a replaced list needs a new adapter.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter ( List<Rounds> rounds , Context context ) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent , int viewType ) {
            // getItemViewType returns only 1 or 2, so the null branch is not reached for rows from
            // this list.
            switch ( viewType ) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach ( parent , com.caltazo.ssp.R.layout.squash_table_header_view, parent, false );
                    return new HeaderViewHolder ( headerView );
                case 2:
                    View dataView = UiHelper.inflateViewWithAttach ( parent , com.caltazo.ssp.R.layout.squash_table_data_view, parent, false );
                    return new DataViewHolder ( dataView );
            }
            return null;
        }

        @Override
        public void onBindViewHolder ( RecyclerView.ViewHolder rawHolder , int position ) {
            // The local variable hides the adapter's list field and holds just this position's
            // row.
            Rounds rounds = this.rounds.get ( position );
            switch ( rawHolder.getItemViewType () ) {
                case 1:
                    HeaderViewHolder headerViewHolder = ( HeaderViewHolder ) rawHolder;
                    if ( challenge.getChallengeType ().equals ( "buddy" ) || challenge.getChallengeType ().equals ( "unknown" ) ) {
                        headerViewHolder.headerLabel.setText ( "Players" );
                        if ( byCard != null ) {
                            User user1 = findUserByContact ( byCard.getId () );
                            // A missing card leaves its name cell empty; a missing to card returns
                            // before the second name is set.
                            UiHelper.showUserName( user1, headerViewHolder.team1 );
                        }
                        if ( toCard == null ) {
                            return;
                        }
                        User user = findUserByContact ( toCard.getId () );
                        headerViewHolder.team2.setText ( user != null ? AppUtils.capitalizeWords ( user.getName () ) : "" );
                    } else {
                        headerViewHolder.headerLabel.setText ( "Teams" );
                        if ( byCard != null ) {
                            Team team1 = findTeamById ( byCard.getId () );
                            UiHelper.showTeamName( team1, headerViewHolder.team1 );
                        }
                        if ( toCard == null ) {
                            return;
                        }
                        Team team = findTeamById ( toCard.getId () );
                        headerViewHolder.team2.setText ( team != null ? AppUtils.capitalizeWords ( team.getTeamName () ) : "" );
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = ( DataViewHolder ) rawHolder;
                    // The position is shown as the set number, which matches the row's own
                    // position only while the list is ordered by position with the header first.
                    UiHelper.showStringPlusInt ( "Set " , position , dataViewHolder.attemptText );
                    UiHelper.showSquashChallengedByPoints ( rounds , dataViewHolder.team1Score );
                    UiHelper.showSquashChallengedToPoints ( rounds , dataViewHolder.team2Score );

                    // Only the current set's row shows the two buttons and green lines; the others
                    // are greyed out.
                    if ( setNo == position ) {
                        dataViewHolder.leftAction.setVisibility ( View.VISIBLE );
                        dataViewHolder.rightAction.setVisibility ( View.VISIBLE );
                        dataViewHolder.linePoint1.setBackgroundColor ( getResources ().getColor ( R.color.green ) );
                        dataViewHolder.linePoint2.setBackgroundColor ( getResources ().getColor ( R.color.green ) );
                    } else {
                        dataViewHolder.leftAction.setVisibility ( View.GONE );
                        dataViewHolder.rightAction.setVisibility ( View.GONE );
                        dataViewHolder.linePoint1.setBackgroundColor ( getResources ().getColor ( R.color.dark_gray ) );
                        dataViewHolder.linePoint2.setBackgroundColor ( getResources ().getColor ( R.color.dark_gray ) );
                    }

                    // Listeners are set on every bind, so a recycled row always acts on its new
                    // contents.
                    dataViewHolder.leftAction.setOnClickListener ( v -> dataViewHolder.onLeftActionClicked ( v ) );
                    dataViewHolder.rightAction.setOnClickListener ( v -> dataViewHolder.onRightActionClicked ( v ) );

                    break;
            }
        }

        /**
         * Counts the header row too, so a 3-set match has 4 items.
         */
        @Override
        public int getItemCount ( ) {
            return rounds.size ();
        }

        /**
         * The header flag alone decides the layout.
         */
        @Override
        public int getItemViewType ( int position ) {
            boolean tableHeader = rounds.get ( position ).isTableHeader ();
            if ( tableHeader ) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Holds the header's label and the two side-name cells.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public HeaderViewHolder ( View v ) {
                super ( v );
                headerLabel = v.findViewById ( com.caltazo.ssp.R.id.headerLabel );
                team1 = v.findViewById ( com.caltazo.ssp.R.id.team1 );
                team2 = v.findViewById ( com.caltazo.ssp.R.id.team2 );
            }
        }

        /**
         * Holds a set row's label, both scores, both buttons and the two lines coloured by whether
         * the set is current.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView  attemptText;
            public TextView  team1Score;
            public TextView  team2Score;
            public ImageView leftAction;
            public ImageView rightAction;
            public View      linePoint1;
            public View      linePoint2;

            public DataViewHolder ( View v ) {
                super ( v );
                attemptText = v.findViewById ( com.caltazo.ssp.R.id.attempt );
                team1Score = v.findViewById ( com.caltazo.ssp.R.id.team1Score );
                team2Score = v.findViewById ( com.caltazo.ssp.R.id.team2Score );
                leftAction = v.findViewById ( com.caltazo.ssp.R.id.teamLeftAction );
                rightAction = v.findViewById ( com.caltazo.ssp.R.id.teamRightAction );
                linePoint1 = v.findViewById ( com.caltazo.ssp.R.id.linePoint1 );
                linePoint2 = v.findViewById ( com.caltazo.ssp.R.id.linePoint2 );
            }

            /**
             * The left button scores for the challenging side and the right one for the challenged
             * side; both pass the row's own buttons so they can be disabled during the save.
             */
            public void onLeftActionClicked ( View rawView ) {
                addPoint ( setNo , "challengedBy" , leftAction , rightAction );
            }

            public void onRightActionClicked ( View rawView ) {
                addPoint ( setNo , "challengedTo" , leftAction , rightAction );
            }
        }
    }
}
