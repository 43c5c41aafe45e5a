/*
 * Immutable pair of a package name and a non-system-app flag. toString shows only the name.
 */
package com.teltetix.tool.util;

public class InstalledApp {
    public final boolean NOT_SYS_APP;
    public final String PKG_NAME;

    public InstalledApp(boolean not_sys_app, String pkg_name) {
        NOT_SYS_APP = not_sys_app;
        PKG_NAME = pkg_name;
    }

    @Override
    public String toString() {
        return "普通应用 -- PKG_NAME: " + PKG_NAME + ".";
    }
}
