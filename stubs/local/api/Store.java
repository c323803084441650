// Local stand-in for the app's REST API: the in-memory data every route reads and writes.
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * All data of the local API. Entities are Gson JsonObjects in named tables
 * ("users" by contactNo, "challenges", "tournaments", "teams", "posts", "pages",
 * "conversations", "notifications", "schedules", "broadcasts", "newfeeds", "sports",
 * "challengeScores", "tournamentScores", ...). The server runs every handler while holding
 * this object's lock, and the accessors below take it too, so tests may read concurrently.
 * Demo records are apart: while a demo- route runs, table "x" is "demo-x" (tests store demo
 * records there); users, the sports catalogue and tournament scores are shared. Plain routes the
 * app also calls on demo records find them through findEither/requireEither.
 */
public class Store {
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final Set<String> verifiedNumbers = new LinkedHashSet<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();
    public final Random random = new Random();
    public JsonObject config = new JsonObject();
    public String baseUrl = "http://127.0.0.1:0/apis/";
    /** Set by the server while it runs a demo- route. */
    boolean demo;

    public synchronized Map<String, JsonObject> table(String name) {
        // Tournament scores too: demo scorers save through tournaments/score (the app has no demo
        // twin of it) and read them back through demo-tournaments/get-score.
        if (demo && !name.equals("users") && !name.equals("sports") && !name.equals("tournamentScores")) name = "demo-" + name;
        Map<String, JsonObject> t = tables.get(name);
        if (t == null) { t = new LinkedHashMap<>(); tables.put(name, t); }
        return t;
    }

    public synchronized JsonObject find(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    /**
     * For plain routes the app also calls on demo records because it declares no demo twin of them
     * (challenges/react-on-challenge from DChallengeProfileActivity, teams/update-team and
     * teams/exit-team from the demo team screens): an id missing from the plain table but held in the
     * demo one is found there, and the rest of the request works on the demo tables, beside it.
     */
    public synchronized JsonObject findEither(String table, String id) {
        if (!demo && id != null && find(table, id) == null && table("demo-" + table).containsKey(id)) demo = true;
        return find(table, id);
    }

    public synchronized JsonObject requireEither(String table, String id) {
        findEither(table, id);
        return require(table, id);
    }

    /** Marks an actionable notification answered, as ActionableStatus reads it: {text, status}. */
    static void answer(JsonObject notification, boolean accepted) {
        notification.addProperty("readed", true);
        notification.add("actionableStatus", o("text", accepted ? "Accepted" : "Rejected", "status", accepted));
    }

    /** The entity or a 404 reply naming what is missing. */
    public synchronized JsonObject require(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw Router.fail(404, "Not Found", table + " " + id + " not found");
        return o;
    }

    public synchronized JsonObject put(String table, String id, JsonObject o) {
        table(table).put(id, o);
        return o;
    }

    /** Next id with the prefix: "CH1", "CH2", ... */
    public synchronized String nextId(String prefix) {
        Integer n = counters.get(prefix);
        n = n == null ? 1 : n + 1;
        counters.put(prefix, n);
        return prefix + n;
    }

    /** The last OTP sent to the number (tests read it here; the server only logs it). */
    public synchronized String otp(String contactNo) { return otps.get(contactNo); }

    public synchronized JsonObject user(String contactNo) { return find("users", contactNo); }

    /** The stored user without the password, for everyone but the owner. */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.add("password", JsonNull.INSTANCE);
        return c;
    }

    /** The owner's own copy (the app keeps it and compares the old password locally). */
    public synchronized JsonObject ownUser(String contactNo) {
        JsonObject c = user(contactNo).deepCopy();
        String p = passwords.get(contactNo);
        c.add("password", p == null ? JsonNull.INSTANCE : new JsonPrimitive(p));
        return c;
    }

    public static final String USER_STRINGS = "userId name email contactNo password address dateOfBirth gender profilePic aboutMe quotation website interests country state city height weight deviceId userType ownerName status lastSeen countryCode type qrCode platformType";
    public static final String USER_NUMBERS = "emailPrivacy contactNoPrivacy addressPrivacy dateOfBirthPrivacy profilePicPrivacy aboutMePrivacy quotationPrivacy websitePrivacy interestsPrivacy profileScreen createdOn modifiedOn latitude longitude";
    public static final String USER_FLAGS = "mobileVerified profileSet favSportSet active selected owner";

    /** A user with every field of the app's User model present (callers test fields with isJsonNull). */
    public static JsonObject newUser() {
        JsonObject u = new JsonObject();
        for (String k : USER_STRINGS.split(" ")) u.add(k, JsonNull.INSTANCE);
        for (String k : USER_NUMBERS.split(" ")) u.addProperty(k, 0);
        for (String k : USER_FLAGS.split(" ")) u.addProperty(k, false);
        u.add("sportIds", new JsonArray());
        return u;
    }

    /** Users and teams named by the ids (team members join the users), as {users, teams}. */
    public synchronized JsonObject related(Collection<String> ids) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, JsonObject> teams = new LinkedHashMap<>();
        for (String id : ids) {
            if (id == null) continue;
            JsonObject t = find("teams", id);
            if (t != null) {
                teams.put(id, t);
                for (String m : strings(t.get("teamMembers"))) addUser(users, m);
                addUser(users, str(t, "captain"));
                addUser(users, str(t, "createdBy"));
            } else addUser(users, id);
        }
        JsonObject r = new JsonObject();
        r.add("users", list(users.values()));
        r.add("teams", list(teams.values()));
        return r;
    }

    private void addUser(Map<String, JsonObject> users, String id) {
        JsonObject u = id == null ? null : user(id);
        if (u != null) users.put(id, publicUser(u));
    }

    public synchronized JsonArray publicUsers(Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) { JsonObject u = user(id); if (u != null) a.add(publicUser(u)); }
        return a;
    }

    public synchronized void notify(String to, String from, String module, String moduleId, String type, String title) {
        if (to == null || to.equals(from)) return;
        String id = nextId("N");
        JsonObject cfg = o("title", title, "content", title, "notificationIcon", null, "others", null);
        JsonObject sender = user(from) == null ? null : publicUser(user(from));
        // invitations and ownership offers ask for an answer (Accept/Reject); the kind is kept under "mode"
        boolean actionable = "tournamentInvite".equals(type) || "teamOwnership".equals(type);
        put("notifications", id, o("notificationId", id, "moduleId", moduleId, "moduleName", module,
                "notificationType", actionable ? "actionable" : "plain", "title", title, "sentTo", to, "sentOn", System.currentTimeMillis(),
                "readed", false, "active", true, "mode", type, "sentBy", from, "senderDetails", sender,
                "notificationConfig", cfg));
    }

    public synchronized JsonObject feed(String module, String moduleId, String sentBy, String subModule, String subModuleId) {
        String id = nextId("NF");
        return put("newfeeds", id, o("newFeedsId", id, "moduleName", module, "moduleId", moduleId, "sentTo", "all",
                "sentBy", sentBy, "subModuleName", subModule, "subModuleId", subModuleId,
                "sentOn", System.currentTimeMillis(), "active", true, "reported", false));
    }

    // ---- JSON helpers ----

    /** The entity sent under key, or the data object itself when the caller sent the fields flat. */
    public static JsonObject entity(JsonObject data, String key) {
        JsonObject e = obj(data, key);
        return e != null ? e : data;
    }

    public static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? def : s;
    }

    public static int num(JsonObject o, String k, int def) {
        try { return Integer.parseInt(str(o, k)); } catch (Exception e) { return def; }
    }

    public static boolean flag(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    public static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The array under k, created (and stored in o) when absent. */
    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        o.add(k, a);
        return a;
    }

    public static List<String> strings(JsonElement e) {
        List<String> r = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) r.add(e.getAsString());
        if (e == null || !e.isJsonArray()) return r;
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive()) r.add(x.getAsString());
            else if (x.isJsonObject() && x.getAsJsonObject().has("buddyId")) r.add(str(x.getAsJsonObject(), "buddyId"));
        }
        return r;
    }

    public static void addId(JsonArray a, String id) {
        if (id != null && !strings(a).contains(id)) a.add(id);
    }

    public static void removeId(JsonArray a, String id) {
        for (int i = a.size() - 1; i >= 0; i--)
            if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(id)) a.remove(i);
    }

    /** Copies every field of from into into (a partial update). */
    public static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        return into;
    }

    public static JsonArray list(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** Paged slice of items by index (page number) and itemsPerIndex; all when absent. */
    public static JsonArray page(List<JsonObject> items, JsonObject data) {
        int per = num(data, "itemsPerIndex", 0), index = num(data, "index", 0);
        if (per <= 0) return list(items);
        int from = Math.min(items.size(), index * per), to = Math.min(items.size(), from + per);
        return list(items.subList(from, to));
    }

    /** Object from key/value pairs (String, Number, Boolean, JsonElement or null values). */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    public static boolean contains(String hay, String needle) {
        return hay != null && needle != null && hay.toLowerCase().contains(needle.toLowerCase());
    }
}
