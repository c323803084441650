/*
 * Serializable item string with a selected flag; @Data adds equals and hashCode over both fields.
 */
package com.caltazo.ssp.models.core;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class BucketItems implements Serializable {
    public String item;
    public boolean selected;
}
