/*
 * Holds one subcategory entry, an id, a name and a tutorial URL, as a mutable, serializable bean
 * that the category classes keep in their lists. Fields are public and also have getters and
 * setters, and nothing validates them.
 */
package com.caltazo.ssp.models.sports.category.subcategory;

import java.io.Serializable;

public class SubCategory implements Serializable {
    /**
     * The id field is spelled subCatergoryId, and its getter and setter follow that spelling.
     */
    public String subCatergoryId;
    public String name;
    public String videoTutorialUrl;

    /**
     * All three strings start null.
     */
    public SubCategory() {
    }

    public SubCategory(String subCatergoryId, String name, String videoTutorialUrl) {
        this.subCatergoryId = subCatergoryId;
        this.name = name;
        this.videoTutorialUrl = videoTutorialUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubCatergoryId() {
        return subCatergoryId;
    }

    public String getVideoTutorialUrl() {
        return videoTutorialUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCatergoryId(String subCatergoryId) {
        this.subCatergoryId = subCatergoryId;
    }

    public void setVideoTutorialUrl(String videoTutorialUrl) {
        this.videoTutorialUrl = videoTutorialUrl;
    }

    /**
     * The category classes' toString output embeds this text once for each list element; null
     * fields print "null".
     */
    @Override
    public String toString() {
        return "SubCategory(subCatergoryId=" + this.getSubCatergoryId() + ", name=" + this.getName() + ", videoTutorialUrl=" + this.getVideoTutorialUrl() + ")";
    }
}
