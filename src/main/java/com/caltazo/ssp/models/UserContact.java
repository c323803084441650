/*
 * Declares an empty UserContact type with no fields or behavior.
 */
package com.caltazo.ssp.models;

public class UserContact {
}
