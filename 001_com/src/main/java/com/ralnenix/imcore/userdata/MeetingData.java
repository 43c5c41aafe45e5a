/*
 * Holds the fields of a meeting item and converts them to and from a flat JSON object using the
 * field names as keys. toJson writes every field. toMeetingData rebuilds an instance and rejects
 * input that lacks meetingId or another required field.
 */
package com.ralnenix.imcore.userdata;

import com.ralnenix.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingData {
    private static final String TAG = "MeetingData";

    public String name;
    public String desc;
    public String imageUrl;
    public String title;
    public String url;
    public String meetingId;

    /**
     * org.json drops a key whose value is put as null. A MeetingData with a null name therefore
     * serializes without "name", and toMeetingData on that output returns null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("desc", desc);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("title", title);
            jsonObject.put("url", url);
            jsonObject.put("meetingId", meetingId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException. The caller then gets an empty string
        // rather than null.
        return "";

    }

    /**
     * Returns null when the JSON is malformed, meetingId is absent or null, or any other read
     * field except url is missing.
     */
    public static MeetingData toMeetingData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // isNull is true both for a missing key and for an explicit JSON null.
            if (jsonObject.isNull("meetingId")) {
                LogUtil.writeToFile(TAG, "toMeetingData error :" + json + ", don't have meetingId...");
                return null;
            }

            // url is optional, so it stays null when absent from the JSON.
            MeetingData meetingData = new MeetingData();
            // getString throws JSONException for a missing key, which falls to the catch and
            // yields null. A non-string value is coerced, so a number 5 becomes "5".
            meetingData.name = jsonObject.getString("name");
            meetingData.desc = jsonObject.getString("desc");
            meetingData.imageUrl = jsonObject.getString("imageUrl");
            meetingData.title = jsonObject.getString("title");
            meetingData.url = jsonObject.optString("url", null);
            meetingData.meetingId = jsonObject.getString("meetingId");
            return meetingData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
