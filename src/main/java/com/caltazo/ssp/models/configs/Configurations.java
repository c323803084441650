/*
 * Top-level serializable record that nests the Fcm, Invite, Email, Apis, Wowza and BroadcastConfig
 * holders under one id; each nested type is Serializable, so the whole tree serializes together.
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
public class Configurations implements Serializable {
    public String id;
    public Fcm fcm;
    public Invite invite;
    public Email email;
    public Apis apis;
    public Wowza wowza;
    public BroadcastConfig broadcastConfig;
}
