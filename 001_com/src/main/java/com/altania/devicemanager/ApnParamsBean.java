package com.altania.devicemanager;

/**
 * APN 参数：ApnPolicy.insertApn、updateApn 的参数类型，调用方没有读写它的字段
 */
public class ApnParamsBean {
}
