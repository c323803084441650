// Stand-in for com.thoughtbot:expandablerecyclerview (not served by the registry): the view holder
// of one child row of an expandable list. Only the members the app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
