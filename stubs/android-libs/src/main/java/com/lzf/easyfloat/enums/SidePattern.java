// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): where a float settles after a drag.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** 停在拖动结束的位置 */
    DEFAULT,
    /** 拖动结束后贴到较近的左边或右边 */
    RESULT_HORIZONTAL
}
