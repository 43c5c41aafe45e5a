package com.prisalix.tcp.packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the server protocol: a JSON object whose "cmd" names the operation. Requests that
 * wait for an answer carry a "seq", which the server echoes in the answer.
 */
public class Packet {

    private final JSONObject body;

    public Packet(String cmd) {
        body = new JSONObject();
        put("cmd", cmd);
    }

    private Packet(JSONObject body) {
        this.body = body;
    }

    /**
     * Returns null when the line is not a JSON object.
     */
    public static Packet parse(String line) {
        try {
            return new Packet(new JSONObject(line));
        } catch (JSONException e) {
            return null;
        }
    }

    public Packet put(String key, Object value) {
        try {
            body.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getCmd() {
        return body.optString("cmd", "");
    }

    public int getSeq() {
        return body.optInt("seq", 0);
    }

    public int getCode() {
        return body.optInt("code", 0);
    }

    /**
     * "" when absent or JSON null.
     */
    public String getString(String key) {
        return body.isNull(key) ? "" : body.optString(key, "");
    }

    public int getInt(String key) {
        return body.optInt(key, 0);
    }

    public long getLong(String key) {
        return body.optLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return body.optBoolean(key, false);
    }

    public JSONObject getObject(String key) {
        return body.optJSONObject(key);
    }

    public JSONArray getArray(String key) {
        return body.optJSONArray(key);
    }

    /**
     * The line sent on the wire (without the line end).
     */
    @Override
    public String toString() {
        return body.toString();
    }
}
