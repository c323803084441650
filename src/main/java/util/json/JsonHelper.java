package util.json;

import com.google.gson.JsonObject;

/**
 * Builds request bodies: puts two string properties into the data object and returns a new,
 * empty request body for the caller to wrap the data in (body.add("data", data)).
 */
public class JsonHelper {

    /**
     * Changes data in place; the returned object is new and empty, not data.
     */
    public static JsonObject addProperties(JsonObject data, String key1, String value1, String key2, String value2) {
        // addProperty replaces an existing key, so if key1 equals key2 only value2 remains.
        data.addProperty(key1, value1);
        data.addProperty(key2, value2);
        return new JsonObject();
    }
}
