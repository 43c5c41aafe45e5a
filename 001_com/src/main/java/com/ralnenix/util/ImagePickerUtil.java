/*
 * Configures the shared ImagePicker singleton for four uses: multi-select with camera,
 * multi-select without camera, single pick without camera, and a cropped single avatar. Every
 * method replaces the loader and all five settings, so whichever method ran last decides how the
 * picker behaves. Call the matching method right before opening the picker.
 */
package com.ralnenix.util;

import com.lzy.imagepicker.ImagePicker;
import com.ralnenix.util.ImageLoader.GlideImageLoader;

public class ImagePickerUtil {
    /**
     * limit caps how many images can be selected in multi-select mode.
     */
    public void setImagePickutil(int limit){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(true);  //多选
        imagePicker.setCrop(false);  //不裁剪
        imagePicker.setSaveRectangle(true);  //保存矩形
        imagePicker.setSelectLimit(limit);   //最多可选图片数量
    }
    /**
     * Same as setImagePickutil except that the camera button is hidden.
     */
    public void setImageSize(int limit){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(limit);
    }

    public void setIMMImage(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
    }
    /**
     * Single-pick mode with cropping turned on and a limit of 1.
     */
    public void setAvatar(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
    }

}
