/*
 * Builds and edits JSON text describing a file message. The result of toPcContent uses the same
 * keys as this class's fields, and a JSON error gives an empty or partly built string instead of
 * an exception.
 */
package com.elmedor.data;

import android.text.TextUtils;

import com.prisalix.tools.CustomLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FileContent {
	public String fileName;
	public String ucsMsgType="UCSFile";
	public String fileLocalPath;
	public String url;
	public String content;
	/**
	 * Parses the JSON text, sets key to value (replacing any existing entry) and returns the new
	 * text. Input that does not parse gives an empty string.
	 */
	public static String addValue(String jsonObject, String key, String value){
		try {
			JSONObject object = new JSONObject(jsonObject);
			object.put(key, value);
			return object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String toPcContent(String filePath,String textContent){
		JSONObject jsonObject=new JSONObject();
		try {
			if(!TextUtils.isEmpty(filePath)){
				File file=new File(filePath);
				// fileName is written only when the path names an existing file, so a missing file
				// gives JSON without that key.
				if(file.exists()){
					jsonObject.put("fileName", file.getName()+"");
				}
			}
			
			jsonObject.put("ucsMsgType", "UCSFile");
			if(!TextUtils.isEmpty(textContent)){
				jsonObject.put("content", textContent+"");
			}
			jsonObject.put("fileLocalPath", filePath);
			CustomLog.e("toPcContent jsonObject :"+jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
