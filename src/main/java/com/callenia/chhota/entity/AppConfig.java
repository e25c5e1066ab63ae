/*
 * Gson-mapped share settings: a title, description, content URL, image URL and like URL.
 * ConfigManager builds a default instance from string resources, replaces it with a server result
 * and stores it as JSON in preferences. Renaming a SerializedName key therefore stops previously
 * saved configs from reading back into that field.
 */
package com.callenia.chhota.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration of the app, fetched from server
 */

public class AppConfig {
    /**
     * Share {title} here
     */
    @SerializedName("title")
    private String mTitle;

    /**
     * Share {description} here
     */
    @SerializedName("description")
    private String mDescription;

    /**
     * Share {content_url} here
     */
    @SerializedName("content_url")
    private String mContentUrl;

    /**
     * Share {img_url} here
     */
    @SerializedName("img_url")
    private String mImgUrl;

    /**
     * Saved and restored with the other share fields, under the JSON key like_url.
     */
    @SerializedName("like_url")
    private String mLikeUrl;

    /**
     * ConfigManager's resource defaults pass values in this same order, so reordering these
     * parameters silently swaps fields.
     */
    public AppConfig(String title, String description, String content_url, String img_url, String like_url) {
        this.mTitle = title;
        this.mDescription = description;
        this.mContentUrl = content_url;
        this.mImgUrl = img_url;
        this.mLikeUrl = like_url;
    }

    public String getLikeUrl() {
        return mLikeUrl;
    }

    public void setLikeUrl(String likeUrl) {
        this.mLikeUrl = likeUrl;
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.mContentUrl = contentUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }
}
