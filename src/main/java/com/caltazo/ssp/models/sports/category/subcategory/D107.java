/*
 * Holds a category with its SubCategory list as a mutable, serializable bean, lacking the tutorial
 * URL the other category classes carry. Fields are public and have getters and setters, so callers
 * can write them directly, and no value is checked. It sits in the same package as SubCategory, so
 * no import is needed.
 */
package com.caltazo.ssp.models.sports.category.subcategory;

import java.io.Serializable;
import java.util.List;

public class D107 implements Serializable {
    public String categoryId;
    public String categoryName;
    public boolean active;
    /**
     * Serializing this object requires the list class and each SubCategory to be serializable.
     */
    public List<SubCategory> subCategory;

    public D107() {
    }

    /**
     * Argument order differs from the other category classes: active comes before the list, which
     * is stored by reference, not copied.
     */
    public D107(String categoryId, String categoryName, boolean active, List<SubCategory> subCategory) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.active = active;
        this.subCategory = subCategory;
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

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Prints active before subCategory, matching field order; nulls show as "null".
     */
    @Override
    public String toString() {
        return "D107(categoryId=" + this.getCategoryId() + ", categoryName=" + this.getCategoryName() + ", active=" + this.isActive() + ", subCategory=" + this.getSubCategory() + ")";
    }
}
