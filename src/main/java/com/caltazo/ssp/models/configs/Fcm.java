/*
 * Serializable holder of a server key and a notification URL, exposed both as public fields and
 * through Lombok accessors.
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
public class Fcm implements Serializable {
    public String serverKey;
    public String fcmNotificationUrl;
}
