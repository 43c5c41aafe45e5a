/*
 * Delivers a finished preview-image download to every call state listener, tagged with the call id
 * VoipCore stored when the notice arrived.
 */
package com.brasavex.call;

import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSCall;
import com.brasavex.http.DownloadCallback;
import com.brasavex.listenerInterface.CallStateListener;

class PreviewDownloadCallback implements DownloadCallback {

	final VoipCore voipCore;

	PreviewDownloadCallback(VoipCore voipCore) {
		super();
		this.voipCore = voipCore;
	}

	@Override
	public void onFailure(Exception e, int callID) {
		// On failure listeners receive null image bytes, so they must handle a missing image.
		CustomLog.v("end download previewImg");
		for (CallStateListener listener : UCSCall.getCallStateListener()) {
			// The call id given is the latest stored one, which a newer notice may have
			// overwritten.
			listener.onTransPreviewImg(voipCore.previewCallId, null, callID);
		}
	}

	@Override
	public void onSuccess(byte[] previewImgBys, int callID) {
		CustomLog.v("end download previewImg");
		for (CallStateListener listener : UCSCall.getCallStateListener()) {
			listener.onTransPreviewImg(voipCore.previewCallId, previewImgBys, callID);
		}
	}
}
