/*
 * Turns a file-message JSON string into a FileMsg, reading the same keys FileContent writes, plus
 * thumbnail.
 */
package com.elmedor.data.db;

import org.json.JSONException;
import org.json.JSONObject;

public class FileMsg{
	public String fileName;
	public String ucsMsgType="UCSFile";
	public String fileLocalPath;
	public String url;
	public String content;
	public String thumbnail;
	/**
	 * Each absent key becomes an empty string, including ucsMsgType, which overrides the UCSFile
	 * default. Input that does not parse returns null.
	 */
	public static FileMsg toFileMsg(String msg){
		try {
			FileMsg fileMsg = new FileMsg();
			JSONObject object = new JSONObject(msg);
			fileMsg.fileName = object.optString("fileName", "");
			fileMsg.ucsMsgType = object.optString("ucsMsgType", "");
			fileMsg.fileLocalPath = object.optString("fileLocalPath", "");
			fileMsg.content = object.optString("content", "");
			fileMsg.url = object.optString("url", "");
			fileMsg.thumbnail = object.optString("thumbnail", "");
			return fileMsg;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
