package com.ralnenix.model;

//打卡返回
public class SaveUserClockin extends BaseBean {
}
