// Stand-in for lzy ImagePicker (com.lzy.imagepicker, not served by any registry): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
}
