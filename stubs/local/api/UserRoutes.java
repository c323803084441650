// Local stand-in for the app's REST API: users/* (accounts, sign-in, profiles, buddies).
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.api.Store.*;

class UserRoutes {
    static void register(Router r, Store s) {
        r.add("users/create-account", d -> {
            String platform = str(d, "platformType", "matchhub");
            boolean phone = platform.equalsIgnoreCase("matchhub") || str(d, "contactNo") != null;
            String key = str(d, "contactNo", str(d, "userId"));
            if (key == null) throw Router.fail(400, "bad request", "contactNo or userId missing");
            if (s.user(key) != null) {
                if (phone) throw Router.fail(400, "bad request", "This contact no. is already registered.");
                return s.ownUser(key); // social sign-in of a known account
            }
            JsonObject u = merge(newUser(), d);
            long now = System.currentTimeMillis();
            u.addProperty("contactNo", key);
            u.addProperty("userId", str(d, "userId", key));
            u.addProperty("platformType", platform);
            u.addProperty("createdOn", now);
            u.addProperty("modifiedOn", now);
            u.addProperty("active", true);
            u.addProperty("profileSet", phone);
            u.addProperty("mobileVerified", flag(d, "mobileVerified") || s.verifiedNumbers.contains(key));
            u.addProperty("qrCode", MediaRoutes.qr(s, "users", "userId", key));
            if (str(d, "password") != null) s.passwords.put(key, str(d, "password"));
            u.add("password", el(null)); // kept in Store.passwords; ownUser() puts it back for the owner
            s.put("users", key, u);
            return s.ownUser(key);
        });

        r.add("users/authenticate-user", d -> {
            String no = str(d, "contactNo");
            if (s.user(no) == null) throw Router.fail(404, "Not Found", "This contact no. is not registered.");
            String pw = s.passwords.get(no);
            if (pw == null || !pw.equals(str(d, "password"))) throw Router.fail(401, "Unauthorized", "Invalid login details");
            return s.ownUser(no);
        });

        r.add("users/user-exists", d -> {
            String no = str(d, "contactNo");
            if (s.user(no) != null) throw Router.fail(400, "bad request", "This contact no. is already registered.");
            return o("contactNo", no, "exists", false);
        });

        r.add("users/get-user", d -> publicUser(s.require("users", str(d, "contactNo"))));

        Router.Handler update = d -> {
            JsonObject sent = entity(d, "user");
            String no = str(sent, "contactNo");
            String id = str(sent, "userId");
            JsonObject u = s.user(no);
            if (u != null && id != null && !id.equals(str(u, "userId"))) throw Router.fail(400, "bad request", "This contact no. is already registered.");
            if (u == null && id != null && s.user(id) != null) { // a social account gives its phone number (profile step 2)
                u = s.table("users").remove(id);
                s.put("users", no, u);
            }
            if (u == null) u = s.require("users", no);
            String pw = str(sent, "password");
            merge(u, sent);
            if (pw != null && !pw.isEmpty()) s.passwords.put(no, pw);
            u.add("password", el(null));
            u.addProperty("contactNo", no);
            u.addProperty("modifiedOn", System.currentTimeMillis());
            return s.ownUser(no);
        };
        r.add("users/update-user", update);
        r.add("users/update-profile", update);

        r.add("users/default-feeds", d -> {
            String id = str(d, "userId");
            s.require("users", id).addProperty("defaultFeeds", true);
            return o("userId", id, "feeds", s.table("newfeeds").size());
        });

        r.add("users/send-buddy-request", d -> {
            String from = str(d, "userId"), to = str(d, "buddyId");
            s.require("users", to);
            addId(arr(rel(s, to), "requests"), from);
            addId(arr(rel(s, from), "sent"), to);
            follow(s, from, to);
            s.notify(to, from, "users", from, "buddyRequest", "New buddy request");
            return relation(s, from, to);
        });

        r.add("users/react-buddy-request", d -> {
            String a = str(d, "userId"), b = str(d, "buddyId"), type = str(d, "type", "");
            JsonObject ra = rel(s, a), rb = rel(s, b);
            for (String k : new String[]{"requests", "sent"}) { removeId(arr(ra, k), b); removeId(arr(rb, k), a); }
            if (type.toLowerCase().startsWith("accept")) {
                addId(arr(ra, "buddies"), b);
                addId(arr(rb, "buddies"), a);
                follow(s, a, b);
                follow(s, b, a);
                s.notify(b, a, "users", a, "buddyAccepted", "Buddy request accepted");
            } else if (type.toLowerCase().startsWith("remove") || type.toLowerCase().startsWith("unfriend")) {
                removeId(arr(ra, "buddies"), b);
                removeId(arr(rb, "buddies"), a);
            }
            return relation(s, a, b);
        });

        r.add("users/user-buddies", d -> {
            String no = str(d, "contactNo");
            JsonObject rl = rel(s, no);
            java.util.Set<String> ids = new java.util.LinkedHashSet<>(strings(rl.get("buddies")));
            for (String k : new String[]{"requests", "followers", "followings"}) ids.addAll(strings(rl.get(k)));
            return o("users", s.publicUsers(ids), "buddies", arr(rl, "buddies"), "requests", arr(rl, "requests"),
                    "followers", arr(rl, "followers"), "followings", arr(rl, "followings"));
        });
        r.add("users/get-buddies", d -> s.publicUsers(strings(rel(s, str(d, "buddyId")).get("buddies"))));
        r.add("users/get-followers", d -> s.publicUsers(strings(rel(s, str(d, "buddyId")).get("followers"))));
        r.add("users/get-followings", d -> s.publicUsers(strings(rel(s, str(d, "buddyId")).get("followings"))));

        r.add("users/sync-contacts", d -> {
            List<String> found = new ArrayList<>();
            for (String no : strings(d.get("contactNos"))) if (s.user(no) != null) found.add(no);
            rel(s, str(d, "userId")).add("contacts", el(found));
            return s.publicUsers(found);
        });

        r.add("users/buddy-profile", d -> {
            String me = str(d, "userId"), buddy = str(d, "buddyId");
            JsonObject u = s.require("users", buddy), rb = rel(s, buddy);
            JsonObject out = relation(s, me, buddy);
            out.addProperty("followers", arr(rb, "followers").size());
            out.addProperty("followings", arr(rb, "followings").size());
            out.add("user", publicUser(u));
            out.add("buddies", s.publicUsers(strings(rb.get("buddies"))));
            JsonArray sports = new JsonArray();
            for (String id : strings(u.get("sportIds"))) { JsonObject sp = s.find("sports", id); if (sp != null) sports.add(sp); }
            out.add("sports", sports);
            List<JsonObject> teams = new ArrayList<>(), casts = new ArrayList<>(), posts = new ArrayList<>();
            for (JsonObject t : s.table("teams").values()) if (strings(t.get("teamMembers")).contains(buddy) || buddy.equals(str(t, "createdBy"))) {
                JsonObject c = merge(o("teamIcon", null), t);  // the profile's team card reads teamIcon and type
                c.addProperty("type", buddy.equals(str(t, "createdBy")) ? "owner" : "member");
                teams.add(c);
            }
            for (JsonObject b : s.table("broadcasts").values()) if (buddy.equals(str(b, "createdBy"))) casts.add(b);
            for (JsonObject p : s.table("posts").values()) if (buddy.equals(str(p, "createdBy"))) posts.add(p);
            out.add("teams", list(teams));
            out.add("broadcasts", list(casts));
            out.add("post", o("posts", list(posts), "users", s.publicUsers(java.util.Collections.singletonList(buddy))));
            return out;
        });
    }

    /** The buddy lists of a user: buddies, requests (received), sent, followers, followings. */
    static JsonObject rel(Store s, String no) {
        JsonObject r = s.find("relations", no);
        if (r == null) r = s.put("relations", no, o("contactNo", no));
        for (String k : new String[]{"buddies", "requests", "sent", "followers", "followings"}) arr(r, k);
        return r;
    }

    static void follow(Store s, String from, String to) {
        addId(arr(rel(s, from), "followings"), to);
        addId(arr(rel(s, to), "followers"), from);
    }

    static JsonObject relation(Store s, String me, String other) {
        JsonObject mine = rel(s, me);
        return o("isBuddy", strings(mine.get("buddies")).contains(other),
                "isRequested", strings(mine.get("sent")).contains(other),
                "toAccept", strings(mine.get("requests")).contains(other));
    }
}
