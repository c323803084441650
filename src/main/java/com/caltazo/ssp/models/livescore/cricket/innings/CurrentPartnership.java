/*
 * Holds a partnership's numeric runs, balls and overs plus its players, with Lombok-generated
 * constructors and accessors.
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
import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PUBLIC)
@Getter
@Setter
@ToString
public class CurrentPartnership implements Serializable {

    int runs;
    int balls;
    float overs;
    /**
     * Elements are the Batsman type from the batsmanpartnership package, not this package's
     * Batsman.
     */
    List<com.caltazo.ssp.models.livescore.cricket.innings.batsmanpartnership.Batsman> batsmen;

}
