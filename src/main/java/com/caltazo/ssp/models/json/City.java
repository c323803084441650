/*
 * Declares a class with no fields or methods beyond the implicit defaults.
 */
package com.caltazo.ssp.models.json;

public class City {
}
