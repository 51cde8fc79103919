package com.dorrora.common.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** Parses json into clazz; null when json is empty or malformed. */
    public static <T> T getModelData(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** The object as JSON; a String is taken to be JSON already and returned unchanged. */
    public static String getObject2Json(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return GSON.toJson(obj);
    }

    /**
     * The object under key of a JSON document (a JSON string, or any object Gson serialises);
     * null when absent or not an object.
     */
    public static JSONObject getJsonObject(Object json, String key) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = json instanceof JSONObject ? (JSONObject) json
                    : new JSONObject(getObject2Json(json));
            return root.optJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text under key; "" when the object is null or the value is absent or null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /** The number under key; 0 when absent or not a number. */
    public static int getInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }
}
