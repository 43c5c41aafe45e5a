/*
 * Checks whether a string is JSON, in two strictness levels: isJSONValid accepts any JSON value,
 * while validate accepts only a JSON object.
 */
package com.ralnenix.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * 判断Json数据合法性
 */
public class JsonUtil {

    /**
     * Accepts arrays and primitives as well as objects. Gson returns null instead of throwing for
     * null or empty input, so both give true.
     */
    public static final boolean isJSONValid(String response) {
        Gson gson = new Gson();
        try {
            gson.fromJson(response, Object.class);
            return true;
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }
    /**
     * Arrays and primitives give false, and any exception from parsing, including on null input,
     * also gives false.
     */
    public static boolean validate(String json) {
        try {

            JsonElement je = new JsonParser().parse(json);
            if( je == null ) {
                return false;
            }

            if( ! je.isJsonObject() ) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
