/*
 * Holds sent or received chat messages in a static in-memory map keyed by oid, and keeps the
 * username, database name and app id in the UCSIM SharedPreferences. Every preference getter
 * returns an empty string and every setter does nothing while UCSTCPCore has no context.
 */
package com.elmedor.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmedor.data.db.ChatMessage;
import com.prisalix.core.UCSTCPCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UcsStore {

	/**
	 * A second put with the same oid replaces the earlier message.
	 */
	private static Map<String,ChatMessage> messages = new HashMap<String, ChatMessage>();//存放消息
	private static ArrayList<String> msgIds = new ArrayList<String>();
	public static boolean enabled = false;
	private static String prefsName = "UCSIM";
	/**
	 * Reads from a different preferences file than the other settings, and returns an empty string
	 * when the key is absent.
	 */
	public static String getFileAddress(){
		if(UCSTCPCore.getContext()!=null){
			SharedPreferences userSP = UCSTCPCore.getContext().getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE);
			return userSP.getString("UCS_LYFILEADDRESS", "");
		}
		return "";
	}
	/**
	 * commit writes to storage synchronously before returning.
	 */
	public static void setUsername(String username) {
		if(UCSTCPCore.getContext()!=null){
			UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
					.putString("UCS_USERNAME_INDEX", username).commit();
		}
	}

	public static void putMessage(String oid, ChatMessage message) {
		messages.put(oid, message);
	}

	/**
	 * Matches on message id rather than the oid key, scanning every entry, so cost grows with the
	 * size of the cache.
	 */
	public static boolean containsMessage(ChatMessage message){
		Set<Entry<String,ChatMessage>> set = messages.entrySet();
		
		for(Entry<String,ChatMessage> entry:set){
			ChatMessage entryMsg = entry.getValue();
			
			if(entryMsg.getMsgid().equals(message.getMsgid())){
				return true;
			}
		}
		return false;
	}
	
	
	public static ChatMessage getMessage(String oid) {
		return messages.get(oid);
	}

	public static String getUsername() {
		if(UCSTCPCore.getContext()!=null){
			return UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).
	                getString("UCS_USERNAME_INDEX","");
		}
		return "";
	}

	
	public static void clearMessages(){
		messages.clear();
	}
	
	public static void removeMessage(String oid){
		messages.remove(oid);
	}
	
	/**
	 * Uses the same linear scan as containsMessage and returns null when nothing matches. If
	 * several messages share an id, HashMap iteration order decides which one is returned.
	 */
	public static ChatMessage findMessageByMsgId(String msgId){
		Set<Entry<String,ChatMessage>> set = messages.entrySet();
		
		for(Entry<String,ChatMessage> entry:set){
			ChatMessage entryMsg = entry.getValue();
			
			if(entryMsg.getMsgid().equals(msgId)){
				return entryMsg;
			}
		}
		return null;
	}
	
	/**
	 * An empty result can mean the value was never set or that no context exists.
	 */
	public static String getDbName() {
		if(UCSTCPCore.getContext()!=null){
			return UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).
	                getString("UCS_DBNAME_INDEX","");
		}
		return "";
	}
	  
	public static String getAppId(){
		if(UCSTCPCore.getContext()!=null){
			return UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).
	                getString("UCS_APPID_INDEX","");
		}
		return "";
	}
	
	public static void setDbName(String dbname){
		if(UCSTCPCore.getContext()!=null){
			UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
				.putString("UCS_DBNAME_INDEX", dbname).commit();
		}
	}
	public static void setAppId(String appid) {
		if(UCSTCPCore.getContext()!=null){
			UCSTCPCore.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
					.putString("UCS_APPID_INDEX", appid).commit();
		}
	}
}
