// Stand-in for com.thoughtbot:expandablerecyclerview (not served by the registry): a RecyclerView
// adapter over groups, each shown as a header row followed, when expanded, by its child rows.
// Only the members the app calls or overrides.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    private static final int GROUP = 2;
    private static final int CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups == null ? 0 : groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    /** {group index, child index or -1 for the header} of a flat list position. */
    private int[] locate(int flatPos) {
        int pos = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (pos == flatPos) {
                return new int[]{g, -1};
            }
            pos++;
            int count = expanded[g] ? groups.get(g).getItemCount() : 0;
            if (flatPos < pos + count) {
                return new int[]{g, flatPos - pos};
            }
            pos += count;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; groups != null && g < groups.size(); g++) {
            count += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (expanded[at[0]]) {
                ((GVH) holder).expand();
            } else {
                ((GVH) holder).collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        int[] at = locate(flatPos);
        if (at[0] < 0 || at[1] >= 0) {
            return false;
        }
        expanded[at[0]] = !expanded[at[0]];
        // Redraws every row, unlike the library, which inserts or removes only the clicked group's
        // child rows, so no expand or collapse animation runs here.
        notifyDataSetChanged();
        return expanded[at[0]];
    }
}
