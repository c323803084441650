// Local stand-in for the app's REST API: tournaments/* and demo-tournaments/* (tournaments, brackets, scores).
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
 * Demo tournaments (ids "DTR..") are kept apart from real ones ("TR..") but share the scores,
 * since demo scorers save to the plain score route (Store.table). Per tournament: "fixtures" (TT1), "tt23" and "tt4" (organized matches),
 * "pointsTables"; scores by "tournamentId|matchId".
 */
class TournamentRoutes {
    static void register(Router r, Store s) {
        r.add("tournaments/create-tournament", d -> create(s, d, "TR"));
        r.add("demo-tournaments/create-tournament", d -> create(s, d, "DTR"));
        r.both("tournaments", "update-tournament", d -> {
            JsonObject sent = entity(d, "tournament");
            JsonObject t = s.find("tournaments", str(sent, "tournamentId"));
            if (t == null) return create(s, d, "TR");
            return merge(t, sent);
        });
        r.both("tournaments", "get-tournament", d -> full(s, tour(s, d)));
        r.add("tournaments/get-tournament-only", d -> tour(s, d));
        r.both("tournaments", "get-tournaments", d -> {
            String me = str(d, "contactNo", str(d, "userId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.table("tournaments").values())
                if (me == null || ids(t).contains(me) || ChallengeRoutes.memberOfAny(s, me, ids(t)))
                    l.add(merge(t.deepCopy(), o("type", me != null && me.equals(str(t, "createdBy")) ? "organizing" : "participating")));
            return page(l, d);
        });

        r.both("tournaments", "get-invites", d -> {
            JsonObject t = tour(s, d);
            JsonArray users = new JsonArray();
            for (JsonObject u : s.table("users").values())
                if (!ids(t).contains(str(u, "contactNo"))) users.add(publicUser(u));
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject tm : s.table("teams").values())
                if (!ids(t).contains(str(tm, "teamId")) && (str(t, "sportsId") == null || str(t, "sportsId").equals(str(tm, "sportsId")))) teams.add(tm);
            return o("users", users, "teams", list(teams), "invited", arr(t, "invited"), "accepted", arr(t, "accepted"));
        });
        r.both("tournaments", "tournament-invites", d -> {
            JsonObject t = tour(s, d);
            for (String id : strings(d.get("inviteIds"))) {
                addId(arr(t, "invited"), id);
                s.notify(id, str(t, "createdBy"), "tournaments", str(t, "tournamentId"), "tournamentInvite", "Tournament invitation");
            }
            return t;
        });
        r.both("tournaments", "remove-accepted", d -> {
            JsonObject t = tour(s, d);
            removeId(arr(t, "accepted"), str(d, "idToRemove"));
            return t;
        });

        for (String[] k : new String[][]{{"update-fixture", "fixtures", "fixture"}, {"create-fixture", "fixtures", "fixture"},
                {"organize-tt23", "tt23", "organizeMatch"}, {"update-organize-tt23", "tt23", "organizeMatch"},
                {"organize-tt4", "tt4", "organizeMatch"}, {"update-organize-tt4", "tt4", "organizeMatch"}}) {
            r.both("tournaments", k[0], d -> {
                String id = str(tour(s, d), "tournamentId");
                JsonElement v = d.get(k[2]);
                if (v == null || !v.isJsonObject()) throw Router.fail(400, "bad request", k[2] + " missing");
                return s.put(k[1], id, v.getAsJsonObject().deepCopy());
            });
        }
        r.both("tournaments", "get-organize-tt23", d -> {
            JsonObject t = tour(s, d), m = s.find("tt23", str(t, "tournamentId"));
            JsonObject out = m == null ? new JsonObject() : m.deepCopy();
            out.add("tournament", t);
            out.add("tt23Matches", m);
            return out;
        });

        for (String tt : new String[]{"schedule-tt1", "schedule-tt23", "schedule-tt4", "schedule-tt5"}) {
            r.add("tournaments/" + tt, d -> {
                JsonObject t = tour(s, d);
                String id = s.nextId("TS");
                JsonObject e = merge(o("tournamentScheduleId", id, "ttType", tt), d);
                s.put("tournamentSchedules", id, e);
                for (String who : ids(t)) {
                    String sid = s.nextId("SC");
                    s.put("schedules", sid, o("scheduleId", sid, "moduleId", str(t, "tournamentId"), "scheduleType", "tournament-" + tt.substring(9).replace("tt23", "tt2-tt3"),
                            "scheduledTo", who, "scheduleDate", str(d, "date", str(t, "startDate")), "scheduleTime", str(d, "time"),
                            "active", true, "timestamp", System.currentTimeMillis(), "text", str(d, "title", str(t, "tournamentName")),
                            "_firstId", null, "_secondId", null));
                }
                return e;
            });
        }

        r.both("tournaments", "get-points-table", d -> points(s, str(tour(s, d), "tournamentId")));
        r.both("tournaments", "update-points-table", d -> {
            JsonObject t = tour(s, d), pt = points(s, str(t, "tournamentId"));
            String winner = str(d, "winnerId");
            // MatchResultUpdater sends each side as {teamId, netRunRate}
            for (String side : new String[]{"firstTeam", "secondTeam"}) {
                String team = str(obj(d, side), "teamId", str(d, side));
                if (team == null) continue;
                JsonObject row = row(pt, team);
                if (str(obj(d, side), "netRunRate") != null) row.addProperty("netRunRate", Double.parseDouble(str(obj(d, side), "netRunRate")));
                inc(row, "matchesPlayed", 1);
                if (winner == null || winner.isEmpty() || winner.equalsIgnoreCase("draw")) {
                    inc(row, "matchesDraw", 1);
                    inc(row, "totalPoints", num(t, "drawPoints", 1));
                } else if (winner.equals(team)) {
                    inc(row, "matchesWon", 1);
                    inc(row, "totalPoints", num(t, "winnerPoints", 2));
                } else {
                    inc(row, "matchesLost", 1);
                    inc(row, "totalPoints", num(t, "looserPoints", 0));
                }
            }
            if (str(d, "teamId") != null && str(d, "netRunRate") != null)
                row(pt, str(d, "teamId")).addProperty("netRunRate", Double.parseDouble(str(d, "netRunRate")));
            return pt;
        });

        r.add("tournaments/score", d -> {
            JsonObject sc = entity(d, "tournamentScore").deepCopy();
            if (str(sc, "tournamentId") == null || str(sc, "matchId") == null) throw Router.fail(400, "bad request", "tournamentId and matchId needed");
            return s.put("tournamentScores", str(sc, "tournamentId") + "|" + str(sc, "matchId"), sc);
        });
        r.add("demo-tournaments/score", r.get("tournaments/score"));
        r.both("tournaments", "get-score", d -> {
            JsonObject t = tour(s, d);
            JsonObject out = s.related(ids(t));
            out.add("score", s.find("tournamentScores", str(t, "tournamentId") + "|" + str(d, "matchId")));
            out.addProperty("mode", str(t, "tournamentMode", "buddy"));
            out.addProperty("tournamentCreatedBy", str(t, "createdBy"));
            return out;
        });

        r.add("tournaments/action", d -> {
            JsonObject a = entity(d, "tournamentAction");
            return s.put("tournamentActions", str(a, "tournamentId") + "|" + str(a, "matchId"), a.deepCopy());
        });
        r.add("tournaments/get-actions", d -> {
            String key = str(d, "tournamentId") + "|" + str(d, "matchId");
            JsonObject a = s.find("tournamentActions", key);
            Set<String> ids = new LinkedHashSet<>();
            if (a != null) for (String k : new String[]{"taggedBuddies", "reactedBuddies"}) ids.addAll(strings(a.get(k)));
            else a = o("tournamentId", str(d, "tournamentId"), "matchId", str(d, "matchId"),
                    "reactedBuddies", new JsonArray(), "taggedBuddies", new JsonArray());
            return o("tournamentAction", a, "users", s.publicUsers(ids), "score", s.find("tournamentScores", key),
                    "page", null);
        });
        r.add("tournaments/add-chaining", d -> ChallengeRoutes.chaining(s, "tournaments", str(d, "tournamentId"), d,
                str(s.find("tournaments", str(d, "tournamentId")), "createdBy")));

        r.both("tournaments", "declare-best", d -> {
            JsonObject t = tour(s, d);
            String type = str(d, "type", "").toLowerCase();
            String field = type.contains("bat") ? "bestBatsman" : type.contains("bowl") ? "bestBowler"
                    : type.contains("field") ? "bestFielder" : "manOfTheSeries";
            t.addProperty(field, str(d, "userId"));
            return t;
        });
        r.both("tournaments", "declare-mom", d -> s.put("moms", str(tour(s, d), "tournamentId") + "|" + str(d, "matchId"),
                o("tournamentId", str(d, "tournamentId"), "matchId", str(d, "matchId"), "userId", str(d, "userId"))));
        r.both("tournaments", "get-mom-stats", d -> {
            String key = str(tour(s, d), "tournamentId") + "|" + str(d, "matchId");
            JsonObject out = cricketStats(s, java.util.Collections.singletonList(s.find("tournamentScores", key)));
            out.addProperty("manOfTheMatch", str(s.find("moms", key), "userId"));
            return out;
        });
        // the series awards (InfoCallback): the rows summed over every cricket score card of the tournament
        r.both("tournaments", "get-mos-stats", d -> {
            String id = str(tour(s, d), "tournamentId");
            List<JsonObject> scores = new ArrayList<>();
            for (JsonObject sc : s.table("tournamentScores").values()) if (id.equals(str(sc, "tournamentId"))) scores.add(sc);
            return cricketStats(s, scores);
        });

        for (String f : new String[]{"tt123-match-feeds", "tt45-match-feeds", "winner-feeds"}) {
            r.add("tournaments/" + f, d -> {
                JsonObject t = tour(s, d);
                return s.feed("tournaments", str(t, "tournamentId"), str(d, "creatorId", str(t, "createdBy")),
                        f.startsWith("winner") ? "winner" : "match", str(d, "matchId"));
            });
        }
    }

    /** Batting and bowling rows of the cricket score cards, per player (models ...cricket.stats.Batting / Bowling), and those players. */
    static JsonObject cricketStats(Store s, List<JsonObject> scores) {
        java.util.Map<String, JsonObject> bat = new java.util.LinkedHashMap<>(), bowl = new java.util.LinkedHashMap<>();
        for (JsonObject sc : scores) {
            JsonObject card = obj(sc, "d107CricketScoreCard");
            for (String inn : new String[]{"firstInningScoreCard", "secondInningScoreCard"}) {
                JsonObject i = obj(card, inn);
                if (i == null) continue;
                for (JsonElement e : arr(i, "batsmen")) {
                    JsonObject b = e.getAsJsonObject(), row = statsRow(s, bat, str(b, "batsmanId"), str(i, "battingTeamId"));
                    inc(row, "runs", num(b, "runs", 0));
                    inc(row, "balls", num(b, "balls", 0));
                    inc(row, "fours", num(b, "boundries", 0));
                    inc(row, "sixes", num(b, "sixes", 0));
                    row.addProperty("strikeRate", num(row, "balls", 0) == 0 ? 0.0 : num(row, "runs", 0) * 100.0 / num(row, "balls", 0));
                }
                for (JsonElement e : arr(i, "bowlers")) {
                    JsonObject b = e.getAsJsonObject(), row = statsRow(s, bowl, str(b, "bowlerId"), str(i, "bowlingTeamId"));
                    inc(row, "runs", num(b, "runs", 0));
                    inc(row, "balls", num(b, "balls", 0));
                    inc(row, "wicket", num(b, "wickets", 0));
                    inc(row, "maiden", num(b, "maidens", 0));
                    row.addProperty("economyRate", num(row, "balls", 0) == 0 ? 0.0 : num(row, "runs", 0) * 6.0 / num(row, "balls", 0));
                }
            }
        }
        Set<String> ids = new LinkedHashSet<>(bat.keySet());
        ids.addAll(bowl.keySet());
        return o("batting", list(bat.values()), "bowling", list(bowl.values()), "users", s.publicUsers(ids));
    }

    static JsonObject statsRow(Store s, java.util.Map<String, JsonObject> rows, String userId, String teamId) {
        JsonObject row = rows.get(userId);
        if (row == null) rows.put(userId, row = o("userId", userId, "teamId", teamId, "teamName", str(s.find("teams", teamId), "teamName")));
        return row;
    }

    static JsonObject tour(Store s, JsonObject d) {
        return s.require("tournaments", str(d, "tournamentId"));
    }

    static JsonObject create(Store s, JsonObject d, String prefix) {
        JsonObject t = entity(d, "tournament").deepCopy();
        String id = str(t, "tournamentId", s.nextId(prefix));
        long now = System.currentTimeMillis();
        t.addProperty("tournamentId", id);
        t.addProperty("createdOn", now);
        t.addProperty("modifiedOn", now);
        arr(t, "invited");
        arr(t, "accepted");
        if (!t.has("tournamentIcon")) t.add("tournamentIcon", el(null)); // the Tournament tab reads it; the app's Gson leaves out nulls
        t.addProperty("qrCode", MediaRoutes.qr(s, "tournaments", "tournamentId", id, str(t, "createdBy")));
        s.put("tournaments", id, t);
        for (String to : strings(t.get("invited"))) s.notify(to, str(t, "createdBy"), "tournaments", id, "tournamentInvite", "Tournament invitation");
        if (!prefix.startsWith("D")) s.feed("tournaments", id, str(t, "createdBy"), "tournamentCreated", id);
        return t;
    }

    static Set<String> ids(JsonObject t) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(str(t, "createdBy"));
        ids.addAll(strings(t.get("accepted")));
        ids.addAll(strings(t.get("invited")));
        ids.remove(null);
        return ids;
    }

    static JsonObject full(Store s, JsonObject t) {
        String id = str(t, "tournamentId");
        JsonObject out = s.related(ids(t));
        out.add("tournament", t);
        out.add("fixture", s.find("fixtures", id));
        out.add("tt23Matches", s.find("tt23", id));
        out.add("tt4Matches", s.find("tt4", id));
        out.add("page", s.find("pages", str(t, "pageId")));
        return out;
    }

    static JsonObject points(Store s, String id) {
        JsonObject pt = s.find("pointsTables", id);
        if (pt == null) pt = s.put("pointsTables", id, o("tournamentId", id, "pointsList", new JsonArray()));
        return pt;
    }

    static JsonObject row(JsonObject pt, String team) {
        for (JsonElement e : arr(pt, "pointsList"))
            if (team.equals(str(e.getAsJsonObject(), "teamId"))) return e.getAsJsonObject();
        JsonObject row = o("teamId", team, "matchesPlayed", 0, "matchesWon", 0, "matchesLost", 0, "matchesDraw", 0,
                "totalPoints", 0, "netRunRate", 0.0);
        arr(pt, "pointsList").add(row);
        return row;
    }

    static void inc(JsonObject o, String k, int by) {
        o.addProperty(k, num(o, k, 0) + by);
    }
}
