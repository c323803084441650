package com.caltazo.ssp.models.notifications;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The outcome of an actionable notification once the user has acted on it: the text shown in
 * place of the buttons ("Accepted", "Rejected") and whether it was accepted.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ActionableStatus implements Serializable {

    public String text;
    /**
     * Defaults to false, so an instance built without arguments reads as not accepted, whatever
     * the text says.
     */
    public boolean status;

}
