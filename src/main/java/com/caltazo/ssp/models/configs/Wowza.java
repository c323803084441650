/*
 * Serializable connection settings of host IP, int port, application name, source user and source
 * password, with Lombok accessors, toString and constructors.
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
public class Wowza implements Serializable {
    public String hostIp;
    public int port;
    public String applicationName;
    public String sourceUser;
    public String sourcePassword;
}
