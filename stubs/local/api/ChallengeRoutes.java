// Local stand-in for the app's REST API: challenges/* and demo-challenges/* (challenges and their scores).
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static local.api.Store.*;

/**
 * Real challenges (ids "CH..") and, under the demo- routes, demo ones ("DCH..") each in their own
 * table; scores are kept by "challengeId|matchId".
 */
class ChallengeRoutes {
    static void register(Router r, Store s) {
        r.add("challenges/create-challenge", d -> create(s, d, "CH"));
        r.add("demo-challenges/create-challenge", d -> create(s, d, "DCH"));

        r.both("challenges", "get-challenge", d -> full(s, s.require("challenges", str(d, "challengeId"))));

        r.both("challenges", "update-challenge", d -> {
            JsonObject sent = entity(d, "challenge");
            String id = str(sent, "challengeId");
            JsonObject c = s.find("challenges", id);
            if (c == null) return create(s, d, "CH");
            merge(c, sent).addProperty("modifiedOn", System.currentTimeMillis());
            return c;
        });

        r.add("challenges/get-challenges", d -> {
            String me = str(d, "userId", str(d, "contactNo"));
            List<JsonObject> l = new ArrayList<>();
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject c : s.table("challenges").values()) {
                if (str(d, "sportsId") != null && !str(d, "sportsId").equals(str(c, "sportsId"))) continue;
                if (me != null && !ids(c).contains(me) && !memberOfAny(s, me, ids(c))) continue;
                l.add(me == null ? c : listItem(s, c, me));
                ids.addAll(ids(c));
            }
            JsonObject out = s.related(ids);
            out.add("challenges", page(l, d));
            return out;
        });

        r.both("challenges", "get-invites", d -> {
            String me = str(d, "userId", str(d, "contactNo"));
            String gender = str(d, "gender", "");
            boolean mine = flag(d, "onlyMyTeam");
            List<String> buddies = me == null ? new ArrayList<String>() : strings(UserRoutes.rel(s, me).get("buddies"));
            JsonArray users = new JsonArray();
            for (JsonObject u : s.table("users").values()) {
                String no = str(u, "contactNo");
                if (no.equals(me) || (mine && !buddies.contains(no)) || !genderFits(gender, str(u, "gender"))) continue;
                users.add(publicUser(u));
            }
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject t : s.table("teams").values()) {
                if (str(d, "sportsId") != null && !str(d, "sportsId").equals(str(t, "sportsId"))) continue;
                boolean member = me != null && (me.equals(str(t, "createdBy")) || strings(t.get("teamMembers")).contains(me));
                // a demo challenge is played between two of the user's own demo teams, so both pickers list them
                if ((s.demo ? member : mine == member) && genderFits(gender, str(t, "gender"))) teams.add(t);
            }
            return o("users", users, "teams", list(teams));
        });

        Router.Handler react = d -> {
            JsonObject c = s.requireEither("challenges", str(d, "challengeId"));
            String who = str(d, "teamId", str(d, "userId", str(d, "id")));
            String action = str(d, "action", "").toLowerCase();
            if (action.startsWith("accept")) {
                addId(arr(c, "accepted"), who);
                removeId(arr(c, "invited"), who);
                if (arr(c, "invited").size() == 0) c.addProperty("challengeAction", "accepted");
                // both sides in accepted: the challenge enters the schedules and (an open one has its card) the feed
                if (arr(c, "accepted").size() == 2) {
                    schedule(s, c, creatorOf(c));
                    if (!flag(c, "openChallenge")) s.feed("challenges", str(c, "challengeId"), creatorOf(c), "created", str(c, "challengeId"));
                }
                schedule(s, c, who);
            } else if (action.startsWith("appl")) {       // an entry to an open challenge, for its creator to accept
                addId(arr(c, "oppositions"), who);
            } else if (action.startsWith("reject") || action.startsWith("decline")) {
                removeId(arr(c, "invited"), who);
                removeId(arr(c, "accepted"), who);
                c.addProperty("challengeAction", "rejected");
            } else if (!action.isEmpty()) c.addProperty("challengeAction", action);
            c.addProperty("modifiedOn", System.currentTimeMillis());
            s.notify(str(c, "createdBy"), str(d, "userId", who), "challenges", str(c, "challengeId"), "challengeReaction", "Challenge " + action);
            return c;
        };
        r.add("challenges/react-on-challenge", react);
        r.add("challenges/react-on-open-challenge", react);

        r.add("challenges/action", d -> {
            JsonObject a = entity(d, "challengeAction");
            String key = str(a, "challengeId") + "|" + str(a, "matchId", str(a, "challengeId"));
            return s.put("challengeActions", key, a.deepCopy());
        });
        r.add("challenges/get-actions", d -> {
            String key = str(d, "challengeId") + "|" + str(d, "matchId", str(d, "challengeId"));
            JsonObject a = s.find("challengeActions", key);
            Set<String> ids = new LinkedHashSet<>();
            if (a != null) for (String k : new String[]{"taggedBuddies", "reactedBuddies"}) ids.addAll(strings(a.get(k)));
            else a = o("challengeId", str(d, "challengeId"), "matchId", str(d, "matchId", str(d, "challengeId")),
                    "reactedBuddies", new JsonArray(), "taggedBuddies", new JsonArray());
            return o("challengeAction", a, "users", s.publicUsers(ids));
        });
        r.add("challenges/add-chaining", d -> chaining(s, "challenges", str(d, "challengeId"), d,
                creatorOf(s.find("challenges", str(d, "challengeId")))));
        // a challenge's score feed (golf and other multi-player challenges), as tournaments/tt123-match-feeds
        r.add("challenges/multiple-challenge-feeds", d -> {
            JsonObject c = s.require("challenges", str(d, "challengeId"));
            return s.feed("challenges", str(c, "challengeId"), creatorOf(c), "match", str(c, "challengeId"));
        });

        r.both("challenges", "score", d -> {
            JsonObject sc = entity(d, "challengeScore").deepCopy();
            String cid = str(sc, "challengeId");
            if (cid == null) throw Router.fail(400, "bad request", "challengeId missing");
            if (str(sc, "matchId") == null) sc.addProperty("matchId", cid);
            return s.put("challengeScores", cid + "|" + str(sc, "matchId"), sc);
        });
        r.both("challenges", "get-score", d -> {
            String cid = str(d, "challengeId");
            JsonObject c = s.require("challenges", cid);
            JsonObject out = s.related(ids(c));
            out.add("score", s.find("challengeScores", cid + "|" + str(d, "matchId", cid)));
            out.addProperty("mode", mode(c));
            return out;
        });

        r.add("demo-challenges/create-direct-scoring", d -> directScoring(s, d));
    }

    static JsonObject create(Store s, JsonObject d, String prefix) {
        JsonObject c = entity(d, "challenge").deepCopy();
        String id = str(c, "challengeId", s.nextId(prefix));
        long now = System.currentTimeMillis();
        c.addProperty("challengeId", id);
        c.addProperty("createdOn", now);
        c.addProperty("modifiedOn", now);
        c.addProperty("active", true);
        if (str(c, "challengeAction") == null) c.addProperty("challengeAction", "requested");
        for (String k : new String[]{"invited", "accepted", "oppositions", "medias"}) arr(c, k);
        c.addProperty("qrCode", MediaRoutes.qr(s, "challenges", "challengeId", id, creatorOf(c)));
        s.put("challenges", id, c);
        String by = creatorOf(c);
        addId(arr(c, "accepted"), str(obj(c, "challengedBy"), "challengedBy"));
        for (String to : strings(c.get("invited"))) s.notify(to, by, "challenges", id, "challengeInvite", "New challenge");
        if (flag(c, "openChallenge")) s.feed("challenges", id, by, "created", id);
        return c;
    }

    /** A row of the Challenge tab (ChallengesFragment): the challenge as seen by me, "thrown" or "received", with its applicants. */
    static JsonObject listItem(Store s, JsonObject c, String me) {
        JsonObject by = obj(c, "challengedBy"), to = obj(c, "challengedTo");
        boolean thrown = me.equals(creatorOf(c)) || me.equals(str(by, "challengedBy"));
        JsonObject other = thrown ? to : by;
        JsonObject related = s.related(strings(c.get("oppositions")));
        JsonObject item = c.deepCopy();
        merge(item, o("title", str(c, "eventName", str(other, "name", str(c, "sportsName", "Challenge"))),
                "date", str(c, "challengeDate", ""), "time", str(c, "challengeTime", ""), "icon", str(other, "icon"),
                "action", thrown ? "thrown" : "received", "location", str(c, "location", ""),
                "openChallenge", flag(c, "openChallenge"), "challengeType", str(c, "challengeType", "buddy"),
                "challengeAction", str(c, "challengeAction", "pending")));
        item.add("users", related.get("users"));
        item.add("teams", related.get("teams"));
        return item;
    }

    /** A demo challenge for quick scoring: the user against a demo player, or two demo teams. */
    static JsonObject directScoring(Store s, JsonObject d) {
        JsonObject sp = SportsRoutes.sport(s, str(d, "sportId", str(d, "sportsId")));
        if (sp == null) throw Router.fail(404, "Not Found", "sport " + str(d, "sportId") + " not found");
        String me = str(d, "userId"), id = s.nextId("DCH");
        JsonObject meUser = s.user(me);
        boolean team = num(sp, "teamMode", 0) == 1;
        String[] side = new String[2], names = new String[2];
        if (team) {
            int size = Math.max(1, Math.min(num(sp, "minPlayer", 2), 11));
            for (int i = 0; i < 2; i++) {
                side[i] = s.nextId("DT");
                names[i] = "Team " + (char) ('A' + i);
                JsonArray members = new JsonArray();
                for (int p = 0; p < size; p++)
                    members.add(i == 0 && p == 0 && me != null ? me : demoUser(s, side[i] + "-P" + (p + 1), names[i] + " Player " + (p + 1)));
                s.put("teams", side[i], o("teamId", side[i], "teamName", names[i], "teamIcon", null, "sportsId", str(sp, "sportsId"),
                        "sportsName", str(sp, "name"), "gender", "Male", "createdBy", me, "captain", members.get(0).getAsString(),
                        "teamMembers", members, "applied", new JsonArray(), "active", true, "teamFrom", "demo",
                        "createdOn", System.currentTimeMillis(), "modifiedOn", System.currentTimeMillis()));
            }
        } else {
            side[0] = me;
            names[0] = meUser == null ? "Player 1" : str(meUser, "name", "Player 1");
            side[1] = demoUser(s, id + "-P2", "Player 2");
            names[1] = "Player 2";
        }
        String type = team ? "team" : str(d, "challengeType", "buddy");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd"), hour = new java.text.SimpleDateFormat("HH:mm");
        java.util.Date now = new java.util.Date();
        JsonObject c = o("challengeId", id, "sportsId", str(sp, "sportsId"), "sportsName", str(sp, "name"),
                "categoryId", str(sp, "categoryId"), "challengeType", type, "challengeLevel", team ? "team" : "individual",
                "challengeDate", day.format(now), "challengeTime", hour.format(now), "createdBy", me, "gender", "Male",
                "challengedBy", o("challengedBy", side[0], "name", names[0], "icon", null, "type", type),
                "challengedTo", o("challengedTo", side[1], "name", names[1], "icon", null, "type", type),
                "invited", new JsonArray(), "accepted", el(java.util.Arrays.asList(side)), "oppositions", new JsonArray(),
                "medias", new JsonArray(), "challengeAction", "accepted", "openChallenge", false, "sdType", "direct",
                "challengeFrom", "demo", "active", true, "createdOn", now.getTime(), "modifiedOn", now.getTime());
        s.put("challenges", id, c);
        JsonObject out = s.related(ids(c));
        out.add("directScoring", c);
        return out;
    }

    static String demoUser(Store s, String no, String name) {
        JsonObject u = newUser();
        merge(u, o("contactNo", no, "userId", no, "name", name, "gender", "Male", "userType", "demo", "active", true,
                "createdOn", System.currentTimeMillis()));
        s.put("users", no, u);
        return no;
    }

    static JsonObject full(Store s, JsonObject c) {
        JsonObject out = s.related(ids(c));
        out.add("challenge", c);
        out.add("page", s.find("pages", str(c, "pageId")));
        return out;
    }

    /** Every id the challenge names: creator, both sides, invited, accepted, oppositions. */
    static Set<String> ids(JsonObject c) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(str(c, "createdBy"));
        ids.add(str(obj(c, "challengedBy"), "challengedBy"));
        ids.add(str(obj(c, "challengedTo"), "challengedTo"));
        for (String k : new String[]{"invited", "accepted", "oppositions"}) ids.addAll(strings(c.get(k)));
        ids.remove(null);
        return ids;
    }

    static String mode(JsonObject c) {
        String t = str(obj(c, "challengedBy"), "type", str(c, "challengeType", "buddy"));
        return t.equalsIgnoreCase("team") ? "team" : t.equalsIgnoreCase("unknown") ? "unknown" : "buddy";
    }

    static String creatorOf(JsonObject c) {
        return c == null ? null : str(c, "createdBy", str(obj(c, "challengedBy"), "challengedBy"));
    }

    static boolean memberOfAny(Store s, String me, Set<String> ids) {
        for (String id : ids) {
            JsonObject t = s.find("teams", id);
            if (t != null && strings(t.get("teamMembers")).contains(me)) return true;
        }
        return false;
    }

    static boolean genderFits(String wanted, String actual) {
        return wanted == null || !(wanted.equalsIgnoreCase("Male") || wanted.equalsIgnoreCase("Female"))
                || actual == null || actual.equalsIgnoreCase(wanted);
    }

    static void schedule(Store s, JsonObject c, String to) {
        if (to == null) return;
        String id = s.nextId("SC");
        s.put("schedules", id, o("scheduleId", id, "moduleId", str(c, "challengeId"), "scheduleType", "challenge",
                "scheduledTo", to, "scheduleDate", str(c, "challengeDate"), "scheduleTime", str(c, "challengeTime"),
                "active", true, "timestamp", System.currentTimeMillis(), "text", str(c, "sportsName", "Challenge"),
                "_firstId", str(obj(c, "challengedBy"), "challengedBy"), "_secondId", str(obj(c, "challengedTo"), "challengedTo")));
    }

    /** add-chaining: a reaction or comment on a module, kept and notified to its owner. */
    static JsonObject chaining(Store s, String module, String moduleId, JsonObject d, String owner) {
        String id = s.nextId("CHN");
        JsonObject e = merge(o("chainId", id, "module", module, "moduleId", moduleId, "timestamp", System.currentTimeMillis()), d);
        s.put("chainings", id, e);
        s.notify(owner, str(d, "contactNo"), module, moduleId, str(d, "action", "reacted"), module + " " + str(d, "action", "reacted"));
        return e;
    }
}
