package location.places.data;

/**
 * A request as RequestCreator reads it back from a parcel: its flag, period, threshold,
 * expiration time and maximum count.
 */
public final class Request {
    public final boolean flag;
    public final long period;
    public final float threshold;
    public final long expirationTime;
    public final int maxCount;

    /**
     * Values are fixed at construction; no field can change afterwards.
     */
    public Request(boolean flag, long period, float threshold, long expirationTime, int maxCount) {
        this.flag = flag;
        this.period = period;
        this.threshold = threshold;
        this.expirationTime = expirationTime;
        this.maxCount = maxCount;
    }
}
