/*
 * Entry point whose init runs ZipExtractor's resource extraction with the given Context; init2 and
 * init3 do nothing.
 */
package com.teltetix.tool;

import android.content.Context;

public class ToolUtils {
    //Tools 工具类
    public ToolUtils(){}

    public void init(Context mContext){
        ZipExtractor zipExtractor = new ZipExtractor();
        zipExtractor.extractResources(mContext);
    }

    public void init2(Context mContext){

    }

    public void init3(Context mContext){

    }


}
