/*
 * Holds one category record as a mutable, serializable bean: an id, a name, a list of SubCategory
 * entries, a tutorial URL and an active flag. Every field is public and also has a getter and
 * setter, so state can be written either way, and no value is checked.
 */
package com.caltazo.ssp.models.sports.category;

import com.caltazo.ssp.models.sports.category.subcategory.SubCategory;

import java.io.Serializable;
import java.util.List;

public class D101 implements Serializable {
    public String categoryId;
    public String categoryName;
    /**
     * Java serialization of this object needs the list instance itself to be serializable, not
     * only its SubCategory elements.
     */
    public List<SubCategory> subCategory;
    public String videoTutorialUrl;
    public boolean active;

    /**
     * Leaves the references null and active false, for code that fills fields afterwards.
     */
    public D101() {
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getSubCategory.
     */
    public D101(String categoryId, String categoryName, List<SubCategory> subCategory, String videoTutorialUrl, boolean active) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.subCategory = subCategory;
        this.videoTutorialUrl = videoTutorialUrl;
        this.active = active;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public String getVideoTutorialUrl() {
        return videoTutorialUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public void setVideoTutorialUrl(String videoTutorialUrl) {
        this.videoTutorialUrl = videoTutorialUrl;
    }

    /**
     * Null fields print as "null"; the list prints through its own toString, which calls
     * SubCategory.toString on each element.
     */
    @Override
    public String toString() {
        return "D101(categoryId=" + this.getCategoryId() + ", categoryName=" + this.getCategoryName() + ", subCategory=" + this.getSubCategory() + ", videoTutorialUrl=" + this.getVideoTutorialUrl() + ", active=" + this.isActive() + ")";
    }
}
