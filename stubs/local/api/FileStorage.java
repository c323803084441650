// Local stand-in for the app's file storage (FileApi): upload-file, delete-files and downloads, in memory.
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * /files/upload-file: multipart with a file part (the part that has a filename) and a part
 * "data" (JSON, e.g. {"path":"teams/T1","name":"IMG_1"}; keys path|folder|dir and
 * name|fileName are read, or plain text naming the path). The bytes are kept in
 * Store.files under "<path>/<name>" and the reply is data {url, path, size}, url being where
 * GET downloads them. /files/delete-files: {"files":[url or path...]} (also inside "data").
 */
class FileStorage {
    private final Store store;

    FileStorage(Store store) {
        this.store = store;
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/files/".length());
        String method = ex.getRequestMethod();
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        System.out.println("[local-api] " + method + " files/" + path + " (" + body.length + " bytes)");
        synchronized (store) {
            if (method.equals("POST") && path.equals("upload-file")) {
                upload(ex, body);
            } else if (method.equals("POST") && path.equals("delete-files")) {
                delete(ex, body);
            } else if (method.equals("GET") && store.files.containsKey(path)) {
                String type = store.fileTypes.get(path);
                ApiServer.send(ex, 200, type == null ? "application/octet-stream" : type, store.files.get(path));
            } else {
                ApiServer.reply(ex, 404, ApiServer.status(404, "Not Found", null));
            }
        }
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            ApiServer.reply(ex, 200, ApiServer.status(400, "bad request", Store.el("multipart body expected")));
            return;
        }
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String fileName = null, fileType = null, dataText = null;
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fname = attr(head, "filename");
            if (fname != null) {
                file = content;
                fileName = fname;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
            } else if ("data".equals(name)) {
                dataText = new String(content, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        if (file == null) {
            ApiServer.reply(ex, 200, ApiServer.status(400, "bad request", Store.el("no file part")));
            return;
        }
        String folder = null, name = null;
        if (dataText != null) {
            try {
                JsonElement e = JsonParser.parseString(dataText);
                JsonObject d = e.isJsonObject() ? Store.entity(e.getAsJsonObject(), "data") : null;
                if (d != null) {
                    folder = Store.str(d, "path", Store.str(d, "folder", Store.str(d, "dir")));
                    name = Store.str(d, "name", Store.str(d, "fileName"));
                } else if (e.isJsonPrimitive()) folder = e.getAsString();
            } catch (RuntimeException notJson) {
                folder = dataText.trim();
            }
        }
        if (name == null) name = fileName;
        String key = clean((folder == null || folder.isEmpty() ? "" : folder + "/") + name);
        if (store.files.containsKey(key) && folder == null) key = clean(store.nextId("upload") + "/" + name);
        store.files.put(key, file);
        if (fileType != null) store.fileTypes.put(key, fileType);
        String url = store.baseUrl.replace("/apis/", "/files/") + key;
        ApiServer.reply(ex, 200, ApiServer.status(200, "success", Store.o("url", url, "path", key, "size", file.length)));
    }

    private void delete(HttpExchange ex, byte[] body) throws IOException {
        JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray deleted = new JsonArray();
        for (String f : Store.strings(Store.entity(o, "data").get("files"))) {
            int i = f.indexOf("/files/");
            String key = clean(i >= 0 ? f.substring(i + 7) : f);
            if (store.files.remove(key) != null) deleted.add(key);
            store.fileTypes.remove(key);
        }
        ApiServer.reply(ex, 200, ApiServer.status(200, "success", Store.o("deleted", deleted)));
    }

    private static String clean(String p) {
        StringBuilder b = new StringBuilder();
        for (String s : p.replace('\\', '/').split("/"))
            if (!s.isEmpty() && !s.equals(".") && !s.equals("..")) b.append(b.length() > 0 ? "/" : "").append(s);
        return b.toString();
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
