package com.caltazo.ssp.models.notifications;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Who sent a notification, as the server attaches it: the sender's name and picture.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class SenderDetails implements Serializable {

    /**
     * Both fields are null on a no-argument instance, so a missing name or picture must be
     * handled.
     */
    public String name;
    public String profilePic;

}
