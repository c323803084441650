/*
 * Plain serializable holder for an app title, host IP and port; Lombok adds accessors, toString
 * and both constructors.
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
public class Apis implements Serializable {
    public String appTitle;
    public String hostIp;
    public int port;
}
