/*
 * Holds no state; the factory passes null where a GeoDataOptions is taken.
 */
package location.places.internal;

public final class GeoDataOptions {
}
