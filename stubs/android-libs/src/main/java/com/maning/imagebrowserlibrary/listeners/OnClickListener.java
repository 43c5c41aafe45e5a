// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): a tap on the shown image.
package com.maning.imagebrowserlibrary.listeners;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface OnClickListener {
    void onClick(FragmentActivity activity, View view, int position, String url);
}
