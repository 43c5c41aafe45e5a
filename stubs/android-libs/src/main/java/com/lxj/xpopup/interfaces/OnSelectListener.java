// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the chosen list item.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
