// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): when a float is shown.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** 前台后台都显示 */
    ALL_TIME
}
