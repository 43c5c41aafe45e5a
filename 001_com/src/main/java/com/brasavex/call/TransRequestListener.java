/*
 * A listener for transfer-request results; both callbacks ignore their arguments, and the VoipCore
 * passed in is not kept.
 */
package com.brasavex.call;

import com.prisalix.listener.OnSendTransRequestListener;

class TransRequestListener extends OnSendTransRequestListener {
	TransRequestListener(VoipCore voipCore) {

	}

	@Override
	public void onError(int arg0, String arg1) {

	}

	@Override
	public void onSuccess(String arg0, String arg1) {

	}

}
