/*
 * Describes an APK update offered by the server, mapped from JSON by Gson and Serializable so it
 * can be stored or passed as one object. Values arrive either through Gson or through the full
 * constructor. Each accessor only reads or writes its field, with no checks or conversion. The
 * JSON keys differ from the field names in places, for example app_url for mApkUrl and vn and vc
 * for the version fields.
 */
package com.callenia.chhota.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:Update information of an APK.
 */
public class UpdateInfo implements Serializable {

    /**
     * Url to APK
     */
    @SerializedName("app_url")
    private String mApkUrl;

    /**
     * The package name
     */
    @SerializedName("pkg_name")
    private String mPkgName;

    /**
     * Size of the APK
     */
    @SerializedName("apk_size")
    private String mApkSize;

    /**
     * Md5 of the APK
     */
    @SerializedName("apk_md5")
    private String mApkMd5;

    /**
     * Version name
     */
    @SerializedName("vn")
    private String mVersionName;

    /**
     * Version code
     */
    @SerializedName("vc")
    private int mVersionCode;

    /**
     * Whether to install it silently
     */
    @SerializedName("slt_install")
    private int mSilentInstall;

    /**
     * Message for showing to the user
     */
    @SerializedName("msg")
    private String mMessage;

    /**
     * Gson uses this no-argument constructor when it is present, so fields whose keys are absent
     * stay null or 0.
     */
    public UpdateInfo() {
    }

    /**
     * The parameters follow field order; the size is kept as text, while the version code and
     * silent-install flag are ints.
     */
    public UpdateInfo(String apk_url, String pkg_name,
                      String apk_size, String apk_md5,
                      String version_name, int version_code,
                      int slt_install, String msg) {
        this.mApkUrl = apk_url;
        this.mPkgName = pkg_name;
        this.mApkSize = apk_size;
        this.mApkMd5 = apk_md5;
        this.mVersionName = version_name;
        this.mVersionCode = version_code;
        this.mSilentInstall = slt_install;
        this.mMessage = msg;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public String getApkSize() {
        return mApkSize;
    }

    public void setApkSize(String apkSize) {
        this.mApkSize = apkSize;
    }

    public String getApkMd5() {
        return mApkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.mApkMd5 = apkMd5;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    /**
     * Returns the raw int despite the is-prefix, so callers must compare it to a value themselves.
     */
    public int isSilentInstall() {
        return this.mSilentInstall;
    }

    public void setSilentInstall(int silent_install) {
        this.mSilentInstall = silent_install;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}
