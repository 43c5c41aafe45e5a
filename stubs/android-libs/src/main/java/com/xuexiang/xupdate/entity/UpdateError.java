// Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): an update failure with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {

    /** 没有设置网络服务 */
    public static final int ERROR_NO_HTTP_SERVICE = 4000;
    /** 下载失败 */
    public static final int ERROR_DOWNLOAD_FAILED = 4001;
    /** 安装失败 */
    public static final int ERROR_INSTALL_FAILED = 4002;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
