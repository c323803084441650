// Local stand-in for the app's REST API: global/* (configurations, OTP, welcome, search, courses) and dummy/*.
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.api.Store.*;

class GlobalRoutes {
    static void register(Router r, Store s) {
        String host = "127.0.0.1";
        String base = s.baseUrl;
        s.config = o("id", "cfg1",
                "fcm", o("serverKey", "(local API: no FCM server key)", "fcmNotificationUrl", base + "notify/fcm"),
                "invite", o("content", "Join me on the sports app", "playStoreLink",
                        "https://play.google.com/store/apps/details?id=com.caltazo.ssp", "appStoreLink", null, "appVersionCode", 1),
                "email", o("buddyRequest", base + "global/welcome", "contactAdmin", base + "global/contact-admin",
                        "registration", base + "global/welcome"),
                "apis", o("appTitle", "Local API", "hostIp", host, "port", Integer.parseInt(base.split(":")[2].split("/")[0])),
                "wowza", o("hostIp", host, "port", 1935, "applicationName", "live", "sourceUser", "local", "sourcePassword", "local"),
                "broadcastConfig", o("liveUrl", base + "broadcasts/live", "dieUrl", base + "broadcasts/die"));
        s.put("configurations", "cfg1", s.config);

        r.add("global/configurations", d -> s.find("configurations", "cfg1"));

        r.add("global/send-otp", d -> {
            String no = str(d, "contactNo");
            if (no == null) throw Router.fail(400, "bad request", "contactNo missing");
            String otp = String.format("%04d", s.random.nextInt(10000));
            s.otps.put(no, otp);
            System.out.println("[local-api] OTP for " + no + ": " + otp);
            return o("contactNo", no, "sent", true, "digits", 4);
        });

        r.add("global/verify-otp", d -> {
            String no = str(d, "contactNo"), otp = str(d, "otp");
            if (otp == null || !otp.equals(s.otps.get(no))) throw Router.fail(400, "bad request", "Invalid otp");
            s.otps.remove(no);
            s.verifiedNumbers.add(no);
            return o("contactNo", no, "verified", true);
        });

        r.add("global/welcome", d -> {
            String id = s.nextId("MAIL");
            return s.put("mails", id, o("mailId", id, "type", "welcome", "email", str(d, "email"), "sentOn", System.currentTimeMillis()));
        });

        r.add("global/contact-admin", d -> {
            String id = s.nextId("ADM");
            return s.put("adminMessages", id, merge(o("messageId", id, "sentOn", System.currentTimeMillis()), d));
        });

        r.add("global/users", d -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : s.table("users").values()) if (contains(str(u, "name"), str(d, "name"))) a.add(publicUser(u));
            return a;
        });
        r.add("global/teams", d -> search(s, "teams", "teamName", d));
        r.add("global/tournaments", d -> search(s, "tournaments", "tournamentName", d));
        r.add("global/broadcasts", d -> search(s, "broadcasts", "title", d));

        r.add("global/exposed-sp", d -> page(new ArrayList<>(s.table("pages").values()), d));

        r.add("global/create-course", d -> {
            JsonObject c = entity(d, "course").deepCopy();
            String id = str(c, "courseId", s.nextId("C"));
            c.addProperty("courseId", id);
            if (!c.has("createdOn")) c.addProperty("createdOn", System.currentTimeMillis());
            return s.put("courses", id, c);
        });
        r.add("global/get-course", d -> s.require("courses", str(d, "courseId")));
        r.add("global/get-courses", d -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.table("courses").values())
                if (str(d, "createdBy") == null || str(d, "createdBy").equals(str(c, "createdBy"))) l.add(c);
            return list(l);
        });

        r.add("dummy/get-users", d -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : s.table("users").values()) a.add(publicUser(u));
            return a;
        });
    }

    static JsonArray search(Store s, String table, String field, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : s.table(table).values()) if (contains(str(e, field), str(d, "name"))) l.add(e.deepCopy());
        // GlobalSearchActivity reads the picture key of every result (null when there is none)
        for (JsonObject e : l) for (String k : new String[]{"teamIcon", "tournamentIcon", "snapshot"}) if (!e.has(k)) e.add(k, el(null));
        return list(l);
    }
}
