/*
 * Holds the version-check reply as three strings, bound by Gson @SerializedName to the JSON keys
 * version, cont and update. When Gson fills this class, keys absent from the JSON leave their
 * field null. Because update is a String, callers must compare it as text and not as a number or a
 * boolean.
 */
package com.melleren.egoshe.bean.versionUpdate;

import com.google.gson.annotations.SerializedName;

/**
 * 主版本 版本升级返回数据
 */

public class VersionUpdateResponse {

    @SerializedName("version")
    private String version;//新版本号

    @SerializedName("cont")
    private String cont;//新版本功能描述备注

    @SerializedName("update")
    private String update;//更新标识

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
