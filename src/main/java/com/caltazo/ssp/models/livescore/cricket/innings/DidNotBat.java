/*
 * Pairs a player's id and name, both strings, in a serializable Lombok bean with public fields,
 * constructors, accessors and toString.
 */
package com.caltazo.ssp.models.livescore.cricket.innings;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PUBLIC)
@Getter
@Setter
@ToString
public class DidNotBat implements Serializable {
    String player_id;
    String name;
}
