/*
 * Generic get, list, insert, update and delete contract for one bean type T, keyed by string ids.
 */
package com.ralnenix.db;

import java.util.List;

public interface IDBManager<T>{

	public T getById(String id);
	
	public List<T> getAll();
	
	public int update(T bean);
	
	public int insert(T bean);
	
	public int deleteById(String id);
}
