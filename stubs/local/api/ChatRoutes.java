// Local stand-in for the app's REST API: conversation/* (chat), notify/* (notifications) and schedules/*.
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.api.Store.*;

class ChatRoutes {
    static void register(Router r, Store s) {
        r.add("conversation/get-conversation", d -> conversation(s, str(d, "type"), str(d, "teamId"), str(d, "userId"), str(d, "buddyId")));
        r.add("conversation/send-message", d -> {
            JsonObject c = conversation(s, str(d, "type"), str(d, "teamId"), str(d, "senderId"), str(d, "receiverId"));
            JsonObject m = entity(d, "message").deepCopy();
            long now = System.currentTimeMillis();
            if (Long.parseLong(str(m, "timestamp", "0")) == 0) m.addProperty("timestamp", now);   // the app's own timestamp (a long) names the message for delete-message
            if (str(m, "sentBy") == null) m.addProperty("sentBy", str(d, "senderId"));
            m.addProperty("sent", true);
            m.addProperty("delivered", true); // the chat screens mark a sent message delivered from this reply
            arr(c, "messages").add(m);
            c.addProperty("recent", now);
            for (String to : strings(c.get("ids")))
                s.notify(to, str(d, "senderId"), "conversation", str(c, "id"), "message", str(m, "message", "New message"));
            return o("conversationId", str(c, "id"), "message", m);
        });
        r.add("conversation/delete-message", d -> {
            JsonObject c = s.require("conversations", str(d, "conversationId"));
            JsonElement gone = d.get("message");
            JsonArray ms = arr(c, "messages");
            for (int i = ms.size() - 1; i >= 0; i--) {
                JsonObject m = ms.get(i).getAsJsonObject();
                if (gone != null && (gone.isJsonObject() ? str(gone.getAsJsonObject(), "timestamp", "").equals(str(m, "timestamp"))
                        : gone.getAsString().equals(str(m, "message")))) ms.remove(i);
            }
            return c;
        });
        r.add("conversation/mark-as-read", d -> {
            String me = str(d, "userId");
            JsonObject c = conversation(s, str(d, "type"), str(d, "teamId"), me, str(d, "buddyId"));
            for (JsonElement e : arr(c, "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (me != null && me.equals(str(m, "sentBy"))) continue;
                m.addProperty("read", true);
                m.addProperty("delivered", true);
                for (JsonElement v : arr(m, "visibilities"))
                    if (me != null && me.equals(str(v.getAsJsonObject(), "playerId"))) v.getAsJsonObject().addProperty("read", true);
            }
            return c;
        });
        r.add("conversation/recent", d -> {
            String me = str(d, "contactNo");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.table("conversations").values()) {
                if (!strings(c.get("ids")).contains(me) || arr(c, "messages").size() == 0) continue;
                boolean team = str(c, "teamId") != null;
                String other = str(c, "teamId");
                if (!team) for (String id : strings(c.get("ids"))) if (!id.equals(me)) other = id;
                JsonObject who = team ? s.find("teams", other) : s.user(other);
                JsonArray ms = arr(c, "messages");
                JsonObject last = ms.get(ms.size() - 1).getAsJsonObject();
                int unread = 0;
                for (JsonElement m : ms) if (!flag(m.getAsJsonObject(), "read") && !me.equals(str(m.getAsJsonObject(), "sentBy"))) unread++;
                l.add(0, o("id", other, "conversationId", str(c, "id"), "type", team ? "team" : "buddy",
                        "name", str(who, team ? "teamName" : "name"), "icon", str(who, team ? "teamIcon" : "profilePic"),
                        "gender", str(who, "gender"), "unReadCounts", unread, "timestamp", num(c, "recent", 0) == 0 ? last.get("timestamp") : c.get("recent"),
                        "lastMsgType", str(last, "messageType", "text"), "lastMsg", str(last, "message")));
            }
            return list(l);
        });
        r.add("conversation/update-conversation-status", d -> {
            String cid = str(d, "conversationId"), uid = str(d, "userId");
            if (s.find("conversations", cid) == null && s.find("conversations", uid) != null) { String t = cid; cid = uid; uid = t; }
            JsonObject c = s.require("conversations", cid);
            JsonObject st = obj(c, "status");
            if (st == null) { st = new JsonObject(); c.add("status", st); }
            st.addProperty(uid, str(d, "value"));
            return c;
        });
        r.add("conversation/toggle-typing", d -> s.put("typing", str(d, "buddyId"), merge(o("timestamp", System.currentTimeMillis()), d)));
        r.add("conversation/block-unblock-user", d -> {
            JsonObject c = s.require("conversations", str(d, "conversationId"));
            boolean unblock = str(d, "blockedBy", "").equals(str(c, "blockedBy"));
            c.add("blockedBy", el(unblock ? null : str(d, "blockedBy")));
            c.add("blockedTo", el(unblock ? null : str(d, "blockedTo")));
            return c;
        });

        // configurations' fcm.fcmNotificationUrl points here: pushes the app sends are kept, not delivered.
        r.add("notify/fcm", d -> s.put("pushes", s.nextId("PUSH"), d.deepCopy()));
        r.add("notify/get-notifications", d -> {
            JsonArray page = page(notes(s, str(d, "contactNo")), d);
            List<String> senders = new ArrayList<>();
            for (JsonElement x : page) if (str(x.getAsJsonObject(), "sentBy") != null) senders.add(str(x.getAsJsonObject(), "sentBy"));
            return o("notifications", page, "users", s.publicUsers(senders));
        });
        r.add("notify/unread-counts", d -> {
            int n = 0;
            for (JsonObject x : notes(s, str(d, "contactNo"))) if (!flag(x, "readed")) n++;
            return el(n);
        });
        r.add("notify/mark-as-read", d -> {
            List<JsonObject> l = str(d, "notificationId") != null
                    ? java.util.Collections.singletonList(s.require("notifications", str(d, "notificationId"))) : notes(s, str(d, "contactNo"));
            for (JsonObject x : l) x.addProperty("readed", true);
            return list(l);
        });
        r.add("notify/delete-notification", d -> {
            JsonObject x = s.require("notifications", str(d, "notificationId"));
            x.addProperty("active", false);
            return x;
        });
        r.add("notify/react-on-tournament-invitation", d -> {
            JsonObject x = s.require("notifications", str(d, "notificationId"));
            JsonObject t = s.require("tournaments", str(x, "moduleId"));
            String who = str(d, "teamId", str(x, "sentTo"));
            removeId(arr(t, "invited"), who);
            boolean yes = str(d, "action", "").toLowerCase().startsWith("accept");
            if (yes) addId(arr(t, "accepted"), who);
            answer(x, yes);
            return t;
        });

        r.add("schedules/get-schedules", d -> {
            String me = str(d, "contactNo");
            List<JsonObject> sc = new ArrayList<>(), cs = new ArrayList<>(), ts = new ArrayList<>();
            for (JsonObject x : s.table("schedules").values()) if (me != null && me.equals(str(x, "scheduledTo"))) sc.add(x);
            for (JsonObject c : s.table("challenges").values())
                if (ChallengeRoutes.ids(c).contains(me) || ChallengeRoutes.memberOfAny(s, me, ChallengeRoutes.ids(c))) cs.add(c);
            for (JsonObject t : s.table("tournaments").values())
                if (TournamentRoutes.ids(t).contains(me) || ChallengeRoutes.memberOfAny(s, me, TournamentRoutes.ids(t))) ts.add(t);
            return o("schedules", list(sc), "challenges", list(cs), "tournaments", list(ts));
        });
    }

    /** The buddy conversation of two users, or a team's conversation, created on first use. */
    static JsonObject conversation(Store s, String type, String teamId, String a, String b) {
        boolean team = "team".equalsIgnoreCase(type) || (teamId != null && b == null);
        String key = team ? "team-" + teamId : (a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a);
        for (JsonObject c : s.table("conversations").values()) if (key.equals(str(c, "key"))) return c;
        List<String> ids = new ArrayList<>();
        if (team) {
            JsonObject t = s.require("teams", teamId);
            ids.addAll(strings(t.get("teamMembers")));
            if (str(t, "createdBy") != null && !ids.contains(str(t, "createdBy"))) ids.add(str(t, "createdBy"));
        } else { ids.add(a); ids.add(b); }
        String id = s.nextId("CV");
        long now = System.currentTimeMillis();
        return s.put("conversations", id, o("id", id, "key", key, "senderId", a, "receiverId", team ? null : b,
                "summaryId", s.table("conversations").size() + 1, "createdOn", now, "ids", el(ids), "messages", new JsonArray(),
                "recent", now, "teamId", team ? teamId : null, "blockedBy", null, "blockedTo", null));
    }

    static List<JsonObject> notes(Store s, String to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.table("notifications").values()) if (flag(x, "active") && to != null && to.equals(str(x, "sentTo"))) l.add(0, x);
        return l;
    }
}
