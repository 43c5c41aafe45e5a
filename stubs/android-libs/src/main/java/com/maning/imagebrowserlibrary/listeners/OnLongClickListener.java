// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): a long press on the shown image.
package com.maning.imagebrowserlibrary.listeners;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface OnLongClickListener {
    void onLongClick(FragmentActivity activity, View view, int position, String url);
}
