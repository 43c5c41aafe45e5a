// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the settings XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** 依附的 View */
    public View atView;
    /** 是否有半透明背景 */
    public boolean hasShadowBg = true;
}
