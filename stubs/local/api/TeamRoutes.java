// Local stand-in for the app's REST API: teams/* and demo-teams/* (teams, members, captains, owners).
package local.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static local.api.Store.*;

class TeamRoutes {
    static void register(Router r, Store s) {
        r.add("teams/create-team", d -> create(s, d, "T"));
        r.add("demo-teams/create-team", d -> create(s, d, "DT"));
        r.both("teams", "update-team", d -> {
            JsonObject sent = entity(d, "team");
            JsonObject t = s.findEither("teams", str(sent, "teamId"));
            if (t == null) return create(s, d, "T");
            merge(t, sent).addProperty("modifiedOn", System.currentTimeMillis());
            return t;
        });
        r.both("teams", "get-team", d -> {
            JsonObject t = team(s, d);
            Set<String> ids = new LinkedHashSet<>(strings(t.get("teamMembers")));
            ids.addAll(strings(t.get("applied")));
            ids.add(str(t, "captain"));
            ids.add(str(t, "createdBy"));
            return o("team", t, "users", s.publicUsers(ids), "sports", s.find("sports", str(t, "sportsId")), "matchSummary", null);
        });
        r.add("teams/get-teams", d -> {
            String me = str(d, "contactNo"), type = str(d, "type", "both").toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.table("teams").values()) {
                boolean own = me != null && me.equals(str(t, "createdBy")), member = strings(t.get("teamMembers")).contains(me);
                if (type.startsWith("own") || type.startsWith("creat") ? own : type.startsWith("join") || type.startsWith("member") ? member && !own : own || member)
                    l.add(t);
            }
            return list(l);
        });
        r.add("teams/get-teams-for-challenge", d -> {
            String me = str(d, "contactNo");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.table("teams").values())
                if ((me == null || me.equals(str(t, "createdBy")) || strings(t.get("teamMembers")).contains(me)) && fits(t, d)) l.add(t);
            return list(l);
        });
        r.add("teams/get-page-teams", d -> pageTeams(s, d));
        r.add("teams/get-page-teams-for-challenge", d -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.table("teams").values()) if (str(d, "pageId", "").equals(str(t, "pageId")) && fits(t, d)) l.add(t);
            return list(l);
        });
        r.both("teams", "team-exists", d -> {
            for (JsonObject t : s.table("teams").values())
                if (same(t, "teamName", d, "teamName") && same(t, "sportsName", d, "sportsName") && same(t, "city", d, "city")
                        && (str(d, "contactNo") == null || str(d, "contactNo").equals(str(t, "createdBy"))))
                    throw Router.fail(400, "bad request", "Team with this name already exists.");
            return o("exists", false, "teamName", str(d, "teamName"));
        });
        r.both("teams", "add-to-team", d -> {
            JsonObject t = team(s, d);
            List<String> ids = strings(d.get("memberIds"));
            if (ids.isEmpty() && str(d, "userId") != null) ids.add(str(d, "userId")); // a scanned team QR sends {teamId, userId}
            for (String m : ids) {
                addId(arr(t, "teamMembers"), m);
                removeId(arr(t, "applied"), m);
                s.notify(m, str(t, "createdBy"), "teams", str(t, "teamId"), "teamJoined", "Added to team " + str(t, "teamName"));
            }
            return t;
        });
        r.add("teams/apply", d -> {
            JsonObject t = team(s, d);
            addId(arr(t, "applied"), str(d, "userId"));
            s.notify(str(t, "createdBy"), str(d, "userId"), "teams", str(t, "teamId"), "teamApply", "Request to join " + str(t, "teamName"));
            return t;
        });
        r.both("teams", "assign-team-captain", d -> set(team(s, d), "captain", str(d, "captainId")));
        r.both("teams", "remove-captain-assign-new-captain", d -> {   // the old captain leaves the team
            JsonObject t = team(s, d);
            removeId(arr(t, "teamMembers"), str(d, "oldCaptainId"));
            return set(t, "captain", str(d, "newCaptainId"));
        });
        Router.Handler remove = d -> {
            JsonObject t = team(s, d);
            removeId(arr(t, "teamMembers"), str(d, "memberId"));
            if (str(d, "memberId", "").equals(str(t, "captain"))) t.add("captain", el(null));
            return t;
        };
        r.both("teams", "remove-player", remove);
        r.add("teams/exit-team", d -> { s.requireEither("teams", str(d, "teamId")); return remove.handle(d); });
        r.add("teams/deactivate-team", d -> set(team(s, d), "active", false));
        r.add("teams/request-new-owner", d -> {
            JsonObject t = team(s, d);
            s.notify(str(d, "ownerId"), str(t, "createdBy"), "teams", str(t, "teamId"), "teamOwnership", "Become owner of " + str(t, "teamName"));
            String id = s.nextId("OWN");
            s.put("ownershipRequests", id, merge(o("requestId", id), d));
            return el("Ownership request sent to " + str(s.user(str(d, "ownerId")), "name", str(d, "ownerId")) + "."); // the team screen shows data as a message
        });
        r.add("teams/react-on-ownership", d -> {
            JsonObject n = s.require("notifications", str(d, "notificationId"));
            JsonObject t = s.require("teams", str(n, "moduleId"));
            boolean yes = str(d, "type", "").toLowerCase().startsWith("accept");
            answer(n, yes);
            if (yes) {
                t.addProperty("createdBy", str(n, "sentTo"));
                addId(arr(t, "teamMembers"), str(n, "sentTo"));
            }
            return t;
        });
        r.add("teams/owner-playing-action", d -> {
            JsonObject t = team(s, d);
            String action = str(d, "action", str(d, "type", "")).toLowerCase();
            if (action.startsWith("remove")) {
                t.addProperty("ownerPlayingOption", 1);
                removeId(arr(t, "teamMembers"), str(t, "createdBy"));
            } else {
                t.addProperty("ownerPlayingOption", 2);
                addId(arr(t, "teamMembers"), str(t, "createdBy"));
            }
            return t;
        });
    }

    static JsonObject create(Store s, JsonObject d, String prefix) {
        JsonObject t = entity(d, "team").deepCopy();
        String id = str(t, "teamId", s.nextId(prefix));
        long now = System.currentTimeMillis();
        t.addProperty("teamId", id);
        t.addProperty("createdOn", now);
        t.addProperty("modifiedOn", now);
        t.addProperty("active", true);
        arr(t, "teamMembers");
        arr(t, "applied");
        t.addProperty("qrCode", MediaRoutes.qr(s, "teams", "teamId", id, str(t, "createdBy")));
        s.put("teams", id, t);
        for (String m : strings(t.get("teamMembers")))
            s.notify(m, str(t, "createdBy"), "teams", id, "teamJoined", "Added to team " + str(t, "teamName"));
        return t;
    }

    static JsonObject team(Store s, JsonObject d) {
        return s.require("teams", str(d, "teamId"));
    }

    static JsonObject set(JsonObject o, String k, Object v) {
        o.add(k, el(v));
        o.addProperty("modifiedOn", System.currentTimeMillis());
        return o;
    }

    static boolean fits(JsonObject t, JsonObject d) {
        return (str(d, "sportsId") == null || str(d, "sportsId").equals(str(t, "sportsId")))
                && ChallengeRoutes.genderFits(str(d, "gender"), str(t, "gender"));
    }

    static boolean same(JsonObject a, String ka, JsonObject b, String kb) {
        return str(b, kb) == null || str(b, kb).equalsIgnoreCase(str(a, ka));
    }

    static com.google.gson.JsonArray pageTeams(Store s, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : s.table("teams").values()) if (str(d, "pageId", "").equals(str(t, "pageId"))) l.add(t);
        return page(l, d);
    }
}
