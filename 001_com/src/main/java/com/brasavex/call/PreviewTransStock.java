/*
 * Supplies transfer payloads: the preview data joined with the current call id.
 */
package com.brasavex.call;

import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSCall;
import com.brasavex.helper.CallHelper;

class PreviewTransStock extends UCSTransStock {

	 PreviewTransStock(VoipCore voipCore) {}

	@Override
	public String onPreviewImgData() {
		// The format is callId@@@previewData; a null call id is appended as the text "null".
		return new StringBuilder().append(UCSCall.getCurrentCallId())
				.append("@@@").append(CallHelper.getPreviewData())
				.toString();
	}

	@Override
	public String onTranslate() {
		return "测试";
	}

}
