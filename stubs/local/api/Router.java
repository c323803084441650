// Local stand-in for the app's REST API: maps "prefix/route" to the handler that does its work.
package local.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Route table. A handler gets the request's "data" object and returns the reply's "data"
 * (statusDetails 200/"success" is added by the server); to answer with another status it throws
 * {@link #fail}. Route groups register themselves with a static register(Router, Store).
 */
public class Router {
    public interface Handler {
        JsonElement handle(JsonObject data);
    }

    /** A reply other than 200/"success": statusDetails {code, value} and data (a message or null). */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public final String value;
        public final JsonElement data;

        public Failure(int code, String value, JsonElement data) {
            super(code + " " + value);
            this.code = code;
            this.value = value;
            this.data = data;
        }
    }

    public static Failure fail(int code, String value, String message) {
        return new Failure(code, value, Store.el(message));
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    public void add(String route, Handler h) {
        routes.put(route, h);
    }

    /**
     * The same handler under the plain and the demo prefix, e.g. challenges/ and demo-challenges/;
     * under the demo prefix it works on the demo records (ApiServer, Store).
     */
    public void both(String prefix, String route, Handler h) {
        add(prefix + "/" + route, h);
        add("demo-" + prefix + "/" + route, h);
    }

    public Handler get(String route) {
        return routes.get(route);
    }

    public Set<String> routes() {
        return routes.keySet();
    }
}
