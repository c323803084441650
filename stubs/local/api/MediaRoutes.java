// Local stand-in for the app's REST API: broadcasts/*, demo-broadcasts/* and qr/* (QR codes and joining by QR).
package local.api;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static local.api.Store.*;

class MediaRoutes {
    static void register(Router r, Store s) {
        Router.Handler save = d -> {
            JsonObject sent = entity(d, "broadcast").deepCopy();
            String id = str(sent, "broadcastId", s.nextId("B"));
            JsonObject b = s.find("broadcasts", id);
            if (b == null) {
                long now = System.currentTimeMillis();
                b = s.put("broadcasts", id, o("broadcastId", id, "active", true, "timestamp", now, "createdBy", str(sent, "createdBy"),
                        "broadcastFrom", str(sent, "pageId") == null ? "user" : "page", "taggedBuddies", new com.google.gson.JsonArray(), "reactedBuddies", new com.google.gson.JsonArray()));
                s.feed("broadcast", id, str(sent, "createdBy"), str(sent, "type", "match"), id);
            }
            if (sent.has("isLive")) sent.add("live", sent.remove("isLive"));
            merge(b, sent).addProperty("modifiedOn", System.currentTimeMillis());
            b.addProperty("broadcastStatus", flag(b, "live") ? "live" : "scheduled");
            return b;
        };
        r.both("broadcasts", "create-match-broadcast", save);
        r.both("broadcasts", "update-broadcast", save);
        r.both("broadcasts", "create-challenge-broadcast", d -> {
            JsonObject c = s.find("challenges", str(d, "challengeId"));
            JsonObject in = o("broadcastId", str(d, "challengeId"), "type", "challenge", "isLive", flag(d, "isLive"),
                    "title", str(c, "sportsName", "Challenge"), "createdBy", ChallengeRoutes.creatorOf(c),
                    "pageId", str(c, "pageId"));
            return save.handle(in);
        });
        r.add("broadcasts/live", d -> save.handle(o("broadcastId", str(d, "broadcastId"), "isLive", true)));
        r.add("broadcasts/die", d -> save.handle(o("broadcastId", str(d, "broadcastId"), "isLive", false)));
        r.both("broadcasts", "get-broadcast", d -> {
            JsonObject b = s.require("broadcasts", str(d, "broadcastId"));
            Set<String> ids = new LinkedHashSet<>();
            for (String k : new String[]{"createdBy", "firstId", "secondId"}) ids.add(str(b, k));
            ids.addAll(strings(b.get("taggedBuddies")));
            ids.addAll(strings(b.get("reactedBuddies")));
            ids.remove(null);
            JsonObject out = s.related(ids);
            out.add("broadcast", b);
            out.add("page", s.find("pages", str(b, "pageId")));
            return out;
        });
        r.add("broadcasts/get-broadcasts", d -> {
            String type = str(d, "type", "all");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : s.table("broadcasts").values())
                if (flag(b, "active") && (type.equalsIgnoreCase("live") ? flag(b, "live") : type.equalsIgnoreCase("all") || !hasType(s, type) || type.equalsIgnoreCase(str(b, "type"))))
                    l.add(0, b);
            return page(l, d);
        });
        r.add("broadcasts/get-user-broadcasts", d -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : s.table("broadcasts").values()) if (str(d, "contactNo", str(d, "userId", "")).equals(str(b, "createdBy"))) l.add(b);
            return page(l, d);
        });
        r.add("broadcasts/delete-broadcast", d -> {
            JsonObject b = s.require("broadcasts", str(d, "broadcastId"));
            b.addProperty("active", false);
            return b;
        });
        r.add("broadcasts/capture-snapshot", d -> {
            JsonObject b = s.require("broadcasts", str(d, "broadcastId"));
            b.addProperty("snapshot", str(d, "snapshot", str(d, "url")));
            return b;
        });
        r.add("broadcasts/add-chaining", d -> ChallengeRoutes.chaining(s, "broadcasts", str(d, "broadcastId"), d,
                str(s.find("broadcasts", str(d, "broadcastId")), "createdBy")));

        // ---- QR codes: a PNG QR code of the payload is stored as a file; qrCode is its URL ----
        r.add("qr/user-qr", d -> qrReply(s, "users", "userId", "users", str(d, "userId"), str(d, "userId")));
        r.add("qr/team-qr", d -> qrReply(s, "teams", "teamId", "teams", str(d, "teamId"), str(d, "userId")));
        r.add("qr/tournament-qr", d -> qrReply(s, "tournaments", "tournamentId", "tournaments", str(d, "tournamentId"), str(d, "userId")));
        r.add("qr/challenge-qr", d -> qrReply(s, "challenges", "challengeId", "challenges", str(d, "challengeId"), str(d, "userId")));
        r.add("qr/challenge-qr-2", r.get("qr/challenge-qr"));
        r.add("qr/process-user-qr", d -> {
            String me = str(d, "userId"), other = str(d, "buddyId");
            s.require("users", other);
            for (String[] p : new String[][]{{me, other}, {other, me}}) {
                JsonObject rel = UserRoutes.rel(s, p[0]);
                addId(arr(rel, "buddies"), p[1]);
                removeId(arr(rel, "requests"), p[1]);
                removeId(arr(rel, "sent"), p[1]);
                UserRoutes.follow(s, p[0], p[1]);
            }
            return el("You are now buddies with " + str(s.user(other), "name", other) + "."); // the scanner shows data as a message
        });
        r.add("qr/process-team-qr", d -> {
            JsonObject t = s.require("teams", str(d, "teamId"));
            addId(arr(t, "teamMembers"), str(d, "userId"));
            return t;
        });
        r.add("qr/process-tournament-qr", d -> {
            JsonObject t = s.require("tournaments", str(d, "tournamentId"));
            String who = str(d, "teamId", str(d, "userId"));
            removeId(arr(t, "invited"), who);
            addId(arr(t, "accepted"), who);
            return el("You joined the tournament " + str(t, "tournamentName", "") + ".");
        });
        r.add("qr/process-challenge-qr", d -> {
            JsonObject c = s.require("challenges", str(d, "challengeId"));
            String who = str(d, "teamId", str(d, "userId"));
            removeId(arr(c, "invited"), who);
            addId(arr(c, "accepted"), who);
            return el("You joined the challenge.");
        });
        r.add("qr/process-challenge-qr-2", r.get("qr/process-challenge-qr"));
    }

    static String qr(Store s, String type, String key, String id) {
        return qr(s, type, key, id, type.equals("users") ? id : null);
    }

    /**
     * Stores a PNG QR code of the payload {"type":..,"<key>":id,"userId":who made it} (what the app's scanner
     * parses: ScanResultTask reads userId for every type) and returns its URL.
     */
    static String qr(Store s, String type, String key, String id, String userId) {
        String path = "qr/" + type + "/" + id;
        s.files.put(path, png(o("type", type, key, id, "userId", userId).toString()));
        s.fileTypes.put(path, "image/png");
        return s.baseUrl.replace("/apis/", "/files/") + path;
    }

    static byte[] png(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name()));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException("QR code of " + text, e);
        }
    }

    static JsonObject qrReply(Store s, String table, String key, String type, String id, String userId) {
        JsonObject e = s.require(table, id);
        String url = qr(s, type, key, id, userId);
        e.addProperty("qrCode", url);
        return o("qrCode", url, key, id);
    }

    static boolean hasType(Store s, String type) {
        for (JsonObject b : s.table("broadcasts").values()) if (type.equalsIgnoreCase(str(b, "type"))) return true;
        return false;
    }
}
