/*
 * The fields sit in a nested data object, so callers read data.versionCode and must expect data to
 * be null when it is absent.
 */
package com.nortatia.bean;

/**
 * 版本接口的返回
 */
public class UpdateAPPBean {

    public DataBean data;

    public static class DataBean {
        public int versionCode;
        public String versionName;
        public String content;
    }
}
