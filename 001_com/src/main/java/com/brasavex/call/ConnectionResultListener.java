/*
 * Receives the connection-check result; the manager passed in is not stored.
 */
package com.brasavex.call;

import com.brasavex.listenerInterface.ResultListener;

class ConnectionResultListener implements ResultListener {

	ConnectionResultListener(ConnectionManager connectionManager) {
	}

}
