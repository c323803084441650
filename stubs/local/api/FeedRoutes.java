// Local stand-in for the app's REST API: posts/*, newfeeds/* and pages/* (sports pages).
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static local.api.Store.*;

class FeedRoutes {
    static void register(Router r, Store s) {
        // ---- posts ----
        r.add("posts/create-post", d -> {
            JsonObject p = entity(d, "post").deepCopy();
            String id = str(p, "postId", s.nextId("P"));
            p.addProperty("postId", id);
            if (num(p, "timestamp", 0) == 0) p.addProperty("timestamp", System.currentTimeMillis());
            p.addProperty("status", true);
            for (String k : new String[]{"taggedBuddies", "reactedBuddies", "viewers"}) arr(p, k);
            s.put("posts", id, p);
            s.feed("posts", id, str(p, "createdBy"), str(p, "postFrom", "user"), id);
            for (String b : strings(p.get("taggedBuddies"))) s.notify(b, str(p, "createdBy"), "posts", id, "tagged", "Tagged in a post");
            return p;
        });
        r.add("posts/update-post", d -> {
            JsonObject sent = entity(d, "post");
            return merge(s.require("posts", str(sent, "postId")), sent);
        });
        r.add("posts/delete-post", d -> {
            String id = str(d, "postId");
            s.require("posts", id);
            s.table("posts").remove(id);
            for (JsonObject f : s.table("newfeeds").values()) if (id.equals(str(f, "moduleId"))) f.addProperty("active", false);
            return o("postId", id, "deleted", true);
        });
        r.add("posts/get-post", d -> {
            JsonObject p = s.require("posts", str(d, "postId"));
            return o("post", p, "users", s.publicUsers(people(p)), "page", s.find("pages", str(p, "pageId")));
        });
        r.add("posts/get-posts", d -> posts(s, d, "createdBy", str(d, "contactNo")));
        r.add("posts/get-page-posts", d -> posts(s, d, "pageId", str(d, "pageId")));
        r.add("posts/add-chaining", d -> ChallengeRoutes.chaining(s, "posts", str(d, "postId"), d,
                str(s.find("posts", str(d, "postId")), "createdBy")));

        // ---- newfeeds ----
        r.add("newfeeds/get-feeds", d -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : s.table("newfeeds").values()) if (flag(f, "active") && !flag(f, "reported")) l.add(0, f);
            return page(l, d);
        });
        r.add("newfeeds/toggle-report-feed", d -> {
            JsonObject f = s.require("newfeeds", str(d, "newFeedsId"));
            f.addProperty("reported", !d.has("reported") || flag(d, "reported"));
            JsonArray reports = arr(f, "reports");
            reports.add(o("reportedBy", str(d, "reportedBy"), "cause", str(d, "cause"), "timestamp", System.currentTimeMillis()));
            return f;
        });

        // ---- pages ----
        r.add("pages/create-page", d -> {
            JsonObject p = entity(d, "page").deepCopy();
            String id = str(p, "id", str(p, "pageId", s.nextId("PG")));
            long now = System.currentTimeMillis();
            merge(p, o("id", id, "createdOn", now, "modifiedOn", now, "active", true));
            for (String k : new String[]{"likes", "followers", "reactedBuddies", "sportIds"}) arr(p, k);
            return s.put("pages", id, p);
        });
        r.add("pages/edit-page", d -> {
            JsonObject p = pageOf(s, d), sent = entity(d, "page").deepCopy();
            sent.remove("pageId");
            merge(p, sent).addProperty("modifiedOn", System.currentTimeMillis());
            return o("page", p);
        });
        r.add("pages/get-pages", d -> {
            String me = str(d, "contactNo");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : s.table("pages").values())
                if (me == null || me.equals(str(p, "createdBy")) || strings(p.get("followers")).contains(me)) l.add(p);
            return list(l);
        });
        r.add("pages/page-exists", d -> {
            for (JsonObject p : s.table("pages").values()) if (str(d, "contactNo", "").equals(str(p, "createdBy"))) return el(true);
            return el(false);
        });
        r.add("pages/page-profile", d -> {
            JsonObject p = pageOf(s, d);
            String me = str(d, "contactNo");
            Set<String> ids = new LinkedHashSet<>(strings(p.get("reactedBuddies")));
            ids.add(str(p, "createdBy"));
            return o("page", p, "isLiked", strings(p.get("likes")).contains(me), "isFollowed", strings(p.get("followers")).contains(me),
                    "likes", arr(p, "likes").size(), "followers", arr(p, "followers").size(),
                    "reactedBuddies", arr(p, "reactedBuddies"), "users", s.publicUsers(ids),
                    "challenges", byPage(s, "challenges", str(p, "id")), "tournaments", byPage(s, "tournaments", str(p, "id")),
                    "teams", byPage(s, "teams", str(p, "id")), "posts", byPage(s, "posts", str(p, "id")),
                    // what PageProfileActivity reads: a preview of three followers, the like summary, the page's
                    // challenges with their people, broadcasts and the page's sports
                    "pageFollowers", s.publicUsers(strings(p.get("followers")).subList(0, Math.min(3, arr(p, "followers").size()))),
                    "like", o("count", arr(p, "likes").size(), "message", arr(p, "likes").size() + " people like this page", "profilePics", null),
                    "challenge", merge(s.related(pageChallengeIds(s, str(p, "id"))), o("challenges", byPage(s, "challenges", str(p, "id")))),
                    "broadcasts", byPage(s, "broadcasts", str(p, "id")), "sports", sportsOf(s, p));
        });
        r.add("pages/toggle-follow", d -> toggle(s, d, "followers", "follow"));
        r.add("pages/toggle-likes", d -> toggle(s, d, "likes", "like"));
        r.add("pages/get-followers", d -> o("users", s.publicUsers(strings(pageOf(s, d).get("followers")))));
        r.add("pages/get-challenges", d -> {
            JsonArray cs = byPage(s, "challenges", str(pageOf(s, d), "id"));
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement c : cs) ids.addAll(ChallengeRoutes.ids(c.getAsJsonObject()));
            JsonObject out = s.related(ids);
            out.add("challenges", cs);
            return out;
        });
        r.add("pages/get-tournaments", d -> byPage(s, "tournaments", str(pageOf(s, d), "id")));
        r.add("pages/page-feed", d -> {
            String id = str(pageOf(s, d), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : s.table("newfeeds").values()) {
                JsonObject e = s.find(str(f, "moduleName", ""), str(f, "moduleId"));
                if (e != null && id.equals(str(e, "pageId")) && flag(f, "active")) l.add(0, f);
            }
            return page(l, d);
        });
        r.add("pages/add-action", d -> {
            JsonObject p = pageOf(s, d);
            arr(p, "reactedBuddies").add(o("buddyId", str(d, "contactNo"), "userType", "user", "reactedType", str(d, "action"),
                    "comment", str(d, "comment"), "timestamp", System.currentTimeMillis()));
            s.notify(str(p, "createdBy"), str(d, "contactNo"), "pages", str(p, "id"), str(d, "action", "reacted"), "Page " + str(d, "action", "reaction"));
            return p;
        });
    }

    static Set<String> pageChallengeIds(Store s, String pageId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement c : byPage(s, "challenges", pageId)) ids.addAll(ChallengeRoutes.ids(c.getAsJsonObject()));
        return ids;
    }

    static JsonArray sportsOf(Store s, JsonObject p) {
        JsonArray a = new JsonArray();
        for (String id : strings(p.get("sportIds"))) { JsonObject sp = s.find("sports", id); if (sp != null) a.add(sp); }
        return a;
    }

    static JsonObject pageOf(Store s, JsonObject d) {
        return s.require("pages", str(d, "pageId", str(d, "id")));
    }

    static JsonObject toggle(Store s, JsonObject d, String list, String key) {
        JsonObject p = pageOf(s, d);
        String me = str(d, "contactNo");
        boolean on = d.has(key) ? flag(d, key) : !strings(p.get(list)).contains(me);
        if (on) addId(arr(p, list), me);
        else removeId(arr(p, list), me);
        return p;
    }

    static JsonArray byPage(Store s, String table, String pageId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : s.table(table).values()) if (pageId != null && pageId.equals(str(e, "pageId"))) l.add(e);
        return list(l);
    }

    static Set<String> people(JsonObject p) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(str(p, "createdBy"));
        ids.addAll(strings(p.get("taggedBuddies")));
        ids.addAll(strings(p.get("reactedBuddies")));
        return ids;
    }

    static JsonObject posts(Store s, JsonObject d, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject p : s.table("posts").values())
            if (value == null || value.equals(str(p, field))) l.add(p);
        Collections.reverse(l);
        JsonArray page = page(l, d);
        for (JsonElement p : page) ids.addAll(people(p.getAsJsonObject()));
        return o("posts", page, "users", s.publicUsers(ids));
    }
}
