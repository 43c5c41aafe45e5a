// Stand-in for the company REST server that 001_com calls: one request as RetrofitRequestManager sends it.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters come from the query (GET), the raw JSON body (POST) or the multipart part "description";
 * uploaded files from the parts "file" or "imgFiles0".."imgFilesN". Every value is kept as text:
 * a nested array or object becomes its JSON text.
 */
class Req {
    /** header "token", "" before login */
    final String token;
    final Map<String, String> params = new HashMap<>();
    /** part name -> upload, in the order sent */
    final Map<String, Upload> files = new LinkedHashMap<>();
    /** the logged-in user of the token, null if none */
    String userId;

    static class Upload {
        String fileName;
        byte[] data;
    }

    private Req(String token) {
        this.token = token == null ? "" : token;
    }

    static Req parse(HttpExchange ex) throws Exception {
        Req req = new Req(ex.getRequestHeaders().getFirst("token"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            req.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            req.putJson(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void putJson(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        JsonElement json = JsonParser.parseString(text);
        if (!json.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // skip CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // drop the CRLF before the delimiter
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                Upload upload = new Upload();
                upload.fileName = fileName;
                upload.data = data;
                files.put(name, upload);
            } else if ("description".equals(name)) {
                putJson(new String(data, StandardCharsets.UTF_8));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parameter as text, "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    int num(String name, int fallback) {
        try {
            return (int) Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A list of ids sent as "a,b", ",a,b", a JSON array of strings or a JSON array of {userId}.
     */
    List<String> ids(String name) {
        return Store.idList(p(name));
    }

    /** A parameter holding the JSON text of an array (userAnswerList, fileArray...). */
    JsonArray array(String name) {
        String v = p(name);
        if (v.isEmpty()) {
            return new JsonArray();
        }
        JsonElement json = JsonParser.parseString(v);
        if (json.isJsonPrimitive()) {
            json = JsonParser.parseString(json.getAsString());
        }
        return json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
    }

    /** Uploads in part order (imgFiles0, imgFiles1...). */
    List<Upload> uploads() {
        return new ArrayList<>(files.values());
    }
}
