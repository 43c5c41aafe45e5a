// Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): listener for update failures.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
