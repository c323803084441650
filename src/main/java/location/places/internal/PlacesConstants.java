/*
 * Holds no state; the detection factory passes null where one is taken.
 */
package location.places.internal;

public final class PlacesConstants {
}
