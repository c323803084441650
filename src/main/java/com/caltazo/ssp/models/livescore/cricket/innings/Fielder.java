/*
 * Holds one fielder's id, name and int dismissal tallies in a serializable Lombok bean with public
 * fields, constructors and accessors.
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
public class Fielder implements Serializable {
    String fielder_id;
    String fielder_name;
    int catches;
    int runout_thrower;
    int runout_catcher;
    int runout_direct_hit;
    int stumping;
    /**
     * Kept as a string rather than a boolean, so callers must compare its text.
     */
    String is_substitute;

}
