/*
 * Serializable pair of URL strings; Lombok generates accessors, toString, a no-argument
 * constructor and an all-field constructor.
 */
package com.caltazo.ssp.models.configs;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString
@NoArgsConstructor @AllArgsConstructor
public class BroadcastConfig implements Serializable {
    public String liveUrl;
    public String dieUrl;
}
