/*
 * Serializable holder of three strings, buddyRequest, contactAdmin and registration, with
 * Lombok-generated getters, setters, toString and constructors; the fields are public too.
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
public class Email implements Serializable {
    public String buddyRequest;
    public String contactAdmin;
    public String registration;
}
