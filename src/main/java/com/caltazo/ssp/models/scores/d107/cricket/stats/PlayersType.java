/*
 * Groups Players under a title for the expandable RecyclerView library by passing both straight to
 * its ExpandableGroup base; toString prints fixed text without the title or items.
 */
package com.caltazo.ssp.models.scores.d107.cricket.stats;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class PlayersType extends ExpandableGroup<Players> {

    public PlayersType(String title, List<Players> items) {
        super(title, items);
    }

    @Override
    public String toString() {
        return "PlayersType()";
    }
}
