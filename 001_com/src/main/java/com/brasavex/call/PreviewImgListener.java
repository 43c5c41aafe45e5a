/*
 * Handles a received preview-image notice. It stores the call id and image URL on VoipCore and, if
 * the notice is for the current call, starts the download whose result PreviewDownloadCallback
 * passes on.
 */
package com.brasavex.call;

import android.text.TextUtils;

import com.prisalix.listener.OnRecvPerviewImgTransListener;
import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSCall;
import com.brasavex.http.ImageDownloader;

/**
 * 
 * 预览图片回调
 * 
 */
class PreviewImgListener implements OnRecvPerviewImgTransListener {

	final VoipCore voipCore;

	PreviewImgListener(VoipCore voipCore) {
		super();
		this.voipCore = voipCore;
	}

	@Override
	public void onRecvTranslate(String callId, String previewImgurl) {
		CustomLog.v("callid:" + callId + ", previewImgurl:" + previewImgurl);
		// Stored before the check so the download callback can read previewCallId; notices for
		// other calls still overwrite these fields.
		voipCore.previewCallId = callId;
		voipCore.previewImgUrl = previewImgurl;
		if (!TextUtils.isEmpty(voipCore.previewCallId)
				&& voipCore.previewCallId.equals(UCSCall.getCurrentCallId())) {
			CustomLog.v("start download previewImg");
			ImageDownloader.download(voipCore.previewImgUrl, new PreviewDownloadCallback(voipCore));
		}
	}

}
