/*
 * Fills InviteFragment's view fields from its inflated layout and makes the inviteBuddies1 label
 * open an invite screen. Tapping the label does nothing until the fragment's tournament is set.
 * Once it is set, the tap passes the tournament's mode, level, sport, gender, ids and already
 * invited ids to one of two screens, chosen by level type.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.PageTournamentInviteTo;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentInviteToActivity;

import java.util.ArrayList;

public class InviteFragment_ViewBinding implements Unbinder {
    /**
     * Keeps the clickable label. unbind does not clear it.
     */
    public View inviteBuddiesView;

    public InviteFragment_ViewBinding(final InviteFragment target, View source) {

        View view;
        // findRequiredView throws, naming the field and method, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.inviteBuddies1, "field 'inviteBuddies1' and method 'onInviteMoreClicked'");
        target.inviteBuddies1 = Utils.castView(view, R.id.inviteBuddies1, "field 'inviteBuddies1'", TextView.class);
        inviteBuddiesView = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.tournament != null) {
                    // prepare already invited ids
                    ArrayList<String> invitedIds = target.tournament.getInvited() == null ? new ArrayList<String>() : (ArrayList<String>) target.tournament.getInvited();

                    // go to next page
                    Intent intent;
                    // Level type "intra" (case ignored) opens PageTournamentInviteTo. A null or
                    // any other level type opens TournamentInviteToActivity. Both screens get the
                    // same extras.
                    if(target.tournament.getLevelType() != null && target.tournament.getLevelType().equalsIgnoreCase("intra")){
                        intent = new Intent(target.context, PageTournamentInviteTo.class);
                    }else{
                        intent = new Intent(target.context, TournamentInviteToActivity.class);
                    }
                    intent.putExtra("tournamentMode", target.tournament.getTournamentMode());
                    intent.putExtra("tournamentLevel", target.tournament.getTournamentLevel());
                    intent.putExtra("sportsId", target.tournament.getSportsId());
                    intent.putExtra("gender", target.tournament.getGender());
                    intent.putExtra("tournamentId", target.tournament.getTournamentId());
                    intent.putExtra("pageId", target.tournament.getPageId());
                    intent.putStringArrayListExtra("invitedIds", invitedIds);
                    target.startActivity(intent);
                    target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // The remaining views are bound without listeners.
        target._acceptedCount = Utils.findRequiredViewAsType(source, R.id.acceptedCount, "field '_acceptedCount'", TextView.class);
        target._inviteMoreLink = Utils.findRequiredViewAsType(source, R.id.inviteMoreLink, "field '_inviteMoreLink'", RelativeLayout.class);
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
        target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        target._inviteRecyclerView = Utils.findRequiredViewAsType(source, R.id.inviteRecyclerView, "field '_inviteRecyclerView'", RecyclerView.class);
    }

    /**
     * Does nothing, so the bound fields and the label's listener stay in place.
     */
    public void unbind() {
    }
}
