/*
 * Reads and replaces a locally cached enterprise directory in the SQLite table
 * enterprise_contacts, where each row holds one person together with their company, first-level
 * department and second-level department. A single lazily created instance backed by
 * MainApplication serves every call, and each query goes through getInstance().sqliteDB().
 * Browsing runs from getFirstDepartList, to getSecondDepartList with a chosen sid, to
 * getDepartNumberList with a chosen sub_sid, and each step collapses repeated rows by name.
 * insert(EnterpriseContacts) wipes and refills the table inside one transaction. The query methods
 * catch exceptions, print them, and return whatever was built so far: a list, an empty string or
 * null.
 */
package com.ralnenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnenix.db.domain.EnterpriseContacts;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseContactsDBManager extends AbsDBManager implements
		IDBManager<EnterpriseContactsInfo> {

	/**
	 * Created on the first getInstance call and reused afterwards, since the constructor is
	 * private.
	 */
	private static EnterpriseContactsDBManager mInstance;

	public static EnterpriseContactsDBManager getInstance() {
		if (mInstance == null) {
			mInstance = new EnterpriseContactsDBManager(MainApplication.getInstance());
		}
		return mInstance;
	}

	private EnterpriseContactsDBManager(Context context) {
		super(context);
	}
	
	
	/**
	 * 获取一级部门列表
	 * @return
	 */
	public List<EnterpriseContactsInfo> getFirstDepartList(){
		// Every person row repeats its department, so the whole table is scanned and only the
		// first row seen for each sname is kept, together with that row's sid.
		List<EnterpriseContactsInfo>list = new ArrayList<EnterpriseContactsInfo>();
		
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts", null);
			
			// Declared outside the loop, so it must be reset after each duplicate, or the next new
			// department would be skipped as well.
			boolean isExist = false;//判断出内存中该部门是否已经存在;
			while (cursor.moveToNext()) {
				EnterpriseContactsInfo ecf = new EnterpriseContactsInfo();
				
				String sname = cursor.getString(cursor
						.getColumnIndex("sname"));
				String sid = cursor.getString(cursor
						.getColumnIndex("sid"));
					
				// The duplicate check is a linear scan of the list built so far, which keeps rows
				// in table order. For example, rows named Sales, Sales, IT give the list [Sales,
				// IT].
				if(list.size()==0){
					ecf.sname = sname;
					ecf.sid = sid;
					list.add(ecf);
				}else{
					for(EnterpriseContactsInfo e:list){
						if(e.sname.equals(sname)){
							isExist = true;
							break;
						}
					}
					if(isExist){
						isExist = false;//防止进行下一次判断
					}else{
						ecf.sname =sname;
						ecf.sid = sid;
						list.add(ecf);
					}
				}
					
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 通过一级部门Id查询二级部门名称和Id
	 * @param sid
	 * @return
	 */
	public List<EnterpriseContactsInfo> getSecondDepartList(String sid) {
		
		List<EnterpriseContactsInfo>list = new ArrayList<EnterpriseContactsInfo>();
		
		Cursor cursor = null;
		try {
			// Only rows under the given first-level department are read. Within them, entries are
			// made unique by sub_sname, and the first sub_sid seen for each name is kept.
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts where sid=?",
					new String[] { sid });

			
			while (cursor.moveToNext()) {
				EnterpriseContactsInfo ecf = new EnterpriseContactsInfo();
				String sub_sname = cursor.getString(cursor
						.getColumnIndex("sub_sname"));
				String sub_sid = cursor.getString(cursor
						.getColumnIndex("sub_sid"));
				
				// Reset for every row here, so unlike getFirstDepartList no clearing is needed
				// after a match.
				boolean isExist = false;//判断出内存中该二级部门是否已经存在;
				if(list.size()==0){
					ecf.sub_sname = sub_sname;
					ecf.sub_sid = sub_sid;
					list.add(ecf);
				}else{
					for(EnterpriseContactsInfo e:list){
						if(e.sub_sname.equals(sub_sname)){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						  ecf.sub_sname = sub_sname;
						  ecf.sub_sid = sub_sid;
						  list.add(ecf);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null){
				cursor.close();
				
			}
		}
		return list;
	}
	
	/*
	 * 通过二级部门id获取该部门号码
	 */
	public List<EnterpriseContactsInfo> getDepartNumberList(String sub_id){
		// Lists the people of one second-level department, de-duplicated by ename. Only ename and
		// eid are filled in, and a second person with the same name but a different eid is
		// dropped.
		List<EnterpriseContactsInfo>list = new ArrayList<EnterpriseContactsInfo>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts where sub_sid=?",
					new String[] { sub_id });

			
			while (cursor.moveToNext()) {
				EnterpriseContactsInfo ecf = new EnterpriseContactsInfo();
				
				String ename = cursor.getString(cursor
						.getColumnIndex("ename"));
				String eid = cursor.getString(cursor
						.getColumnIndex("eid"));
				
				
				boolean isExist = false;//判断出内存中该人是否已经存在;
				if(list.size()==0){
					
					ecf.ename = ename;
					ecf.eid = eid;
					list.add(ecf);
				}else{
					for(EnterpriseContactsInfo e:list){
						if(e.ename.equals(ename)){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						
						ecf.ename = ename;
						ecf.eid = eid;
						list.add(ecf);
					}
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	/**
	 * 通过人员ID查人员名称
	 * @param eid
	 * @return
	 */
	public String findByEid(String eid){
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts where eid=?",
					new String[] { eid });

			// Only the first matching row is used. The empty string is returned both when no row
			// matches and when the query fails.
			if (cursor.moveToFirst()) {
				String eName = cursor.getString(cursor
						.getColumnIndex("ename"));
				
				return eName;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return "";
		
	}
	
	public String findEmobileByEid(String eid){
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts where eid=?",
					new String[] { eid });

			// Same lookup as findByEid but reads the emobile column. A null column value is
			// returned as null rather than as the empty string.
			if (cursor.moveToFirst()) {
				String eMobile = cursor.getString(cursor
						.getColumnIndex("emobile"));
				
				return eMobile;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return "";
		
	}
	
	/**
	 * 通过模糊查询人员
	 * @param strName
	 * @return
	 */
	public List<EnterpriseContactsInfo> findByBlurName(String strName){
		List<EnterpriseContactsInfo> info = new ArrayList<EnterpriseContactsInfo>();
		Cursor cursor = null;
		try {
			
			String sql = "SELECT * FROM enterprise_contacts where ename LIKE ?";
			
			// The trailing wildcard makes this a prefix match: "Li" becomes "Li%" and matches
			// "Li", "Lin" and so on, but not a name that only contains "Li" further in. Only ename
			// is filled in each result.
			cursor = getInstance().sqliteDB().rawQuery(sql, new String[] { strName + "%" });

			while (cursor.moveToNext()) {
				EnterpriseContactsInfo i = new EnterpriseContactsInfo();
				i.ename = cursor.getString(cursor.getColumnIndex("ename"));
				info.add(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return info;
	}
	
	/**
	 * 通过人员名
	 * 查询联系人名称，号码，id
	 * @return
	 */
	
	public EnterpriseContactsInfo getContactNumberInfo(String name){
		// Stays null when no row has this exact name. When several rows match, each one overwrites
		// info, so the last row returned wins.
		EnterpriseContactsInfo info = null;
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts where ename=?",
					new String[] { name });

			
			while (cursor.moveToNext()) {
				info = new EnterpriseContactsInfo();

				info.cid = cursor.getString(cursor
						.getColumnIndex("cid"));
				info.cname = cursor.getString(cursor
						.getColumnIndex("cname"));
				info.sid = cursor.getString(cursor
						.getColumnIndex("sid"));
				info.sname = cursor.getString(cursor
						.getColumnIndex("sname"));
				info.sub_sid = cursor.getString(cursor
						.getColumnIndex("sub_sid"));
				info.sub_sname = cursor.getString(cursor
						.getColumnIndex("sub_sname"));
				info.eid = cursor.getString(cursor
						.getColumnIndex("eid"));
				info.ename = cursor.getString(cursor
						.getColumnIndex("ename"));
				
				
				info.emobile = cursor.getString(cursor
						.getColumnIndex("emobile"));
				info.esex = cursor.getString(cursor
						.getColumnIndex("esex"));
				info.eduty = cursor.getString(cursor
						.getColumnIndex("eduty"));
				info.portraituri = cursor.getString(cursor
						.getColumnIndex("portraituri"));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return info;
	}
	

	@Override
	public List<EnterpriseContactsInfo> getAll() {
		List<EnterpriseContactsInfo> list = new ArrayList<EnterpriseContactsInfo>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts", null);
			// Builds one fully populated bean per row, with no de-duplication, in the order the
			// query returns the rows.
			while (cursor.moveToNext()) {
				
				EnterpriseContactsInfo info = new EnterpriseContactsInfo();
				info.cid = cursor.getString(cursor
						.getColumnIndex("cid"));
				info.cname = cursor.getString(cursor
						.getColumnIndex("cname"));
				info.sid = cursor.getString(cursor
						.getColumnIndex("sid"));
				info.sname = cursor.getString(cursor
						.getColumnIndex("sname"));
				info.sub_sid = cursor.getString(cursor
						.getColumnIndex("sub_sid"));
				info.sub_sname = cursor.getString(cursor
						.getColumnIndex("sub_sname"));
				info.eid = cursor.getString(cursor
						.getColumnIndex("eid"));
				info.ename = cursor.getString(cursor
						.getColumnIndex("ename"));
				
				
				info.emobile = cursor.getString(cursor
						.getColumnIndex("emobile"));
				info.esex = cursor.getString(cursor
						.getColumnIndex("esex"));
				info.eduty = cursor.getString(cursor
						.getColumnIndex("eduty"));
				info.portraituri = cursor.getString(cursor
						.getColumnIndex("portraituri"));
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	
	public List<String> getAllNumberName() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery(
					"SELECT * FROM enterprise_contacts", null);
			// Returns one name per row, so duplicates and nulls are kept as stored.
			while (cursor.moveToNext()) {
				String ename =  cursor.getString(cursor
						.getColumnIndex("ename"));
				list.add(ename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	

	@Override
	public EnterpriseContactsInfo getById(String id) {
		return null;
	}

	@Override
	public int insert(EnterpriseContactsInfo bean) {
		return 0;
	}
	
	public int insert(EnterpriseContacts enterpriseContacts) {
		// Null or empty input returns -1 before the database is touched, so the existing table is
		// left as it is.
		if (enterpriseContacts == null || enterpriseContacts.contactBook == null || enterpriseContacts.contactBook.size()<=0) {
			return -1;
		}
		int result = -1;
		SQLiteDatabase database = getInstance().sqliteDB();
		ContentValues contentValues = null;
		try {
			 // deleteAll runs inside the same transaction as the inserts. If any step throws,
			 // setTransactionSuccessful is skipped and endTransaction rolls back both the delete
			 // and the inserts.
			 database.beginTransaction();
			 deleteAll();
			 // Null entries are skipped, and only the row id of the last insert is kept in result.
			 // SQLiteDatabase.insert reports a failed row as -1, and the long id is narrowed to
			 // int.
			 for (EnterpriseContactsInfo enterpriseContactsInfo : enterpriseContacts.contactBook) {
				if (enterpriseContactsInfo == null) {
					continue;
				}
				contentValues = new ContentValues();
				contentValues.put("cid", enterpriseContactsInfo.cid);
				contentValues.put("cname", enterpriseContactsInfo.cname);
				contentValues.put("sid", enterpriseContactsInfo.sid);
				contentValues.put("sname", enterpriseContactsInfo.sname);
				contentValues.put("sub_sid", enterpriseContactsInfo.sub_sid);
				contentValues.put("sub_sname", enterpriseContactsInfo.sub_sname);
				contentValues.put("eid", enterpriseContactsInfo.eid);
				contentValues.put("ename", enterpriseContactsInfo.ename);
				contentValues.put("emobile", enterpriseContactsInfo.emobile);
				contentValues.put("esex", enterpriseContactsInfo.esex);
				contentValues.put("eduty", enterpriseContactsInfo.eduty);
				contentValues.put("portraituri", enterpriseContactsInfo.portraituri);
				 
				result = (int) database.insert("enterprise_contacts", null, contentValues);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
			// Commits or rolls back depending on whether setTransactionSuccessful was reached.
			// Either way, the transaction is always closed.
			database.endTransaction();
			if (contentValues != null) {
				contentValues.clear();
			}
		}
		return result;
		}

	@Override
	public int update(EnterpriseContactsInfo bean) {
		return 0;
	}

	@Override
	public int deleteById(String id) {
		return 0;
	}
	
	public int deleteAll()
	{
		// A null where-clause removes every row, and the return value is the number of rows
		// removed. When it is called from insert, it runs inside that method's transaction.
		return getInstance().sqliteDB().delete("enterprise_contacts", null, null);
	}

}
