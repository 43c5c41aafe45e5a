// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): the page now shown.
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
