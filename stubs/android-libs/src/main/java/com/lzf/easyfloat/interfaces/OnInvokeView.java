// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): hands the inflated float layout to the caller.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
