/*
 * Single-method callback that is handed a source string when a change is reported.
 */
package com.ralnenix.db;

public interface OnDbChangeListener {

	public void onChange(String source);

}
