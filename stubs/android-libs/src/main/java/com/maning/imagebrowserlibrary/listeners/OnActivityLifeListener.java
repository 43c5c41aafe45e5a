// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): the browser screen's life cycle.
package com.maning.imagebrowserlibrary.listeners;

public interface OnActivityLifeListener {
    void onCreate();

    void onResume();

    void onPause();

    void onDestory();
}
