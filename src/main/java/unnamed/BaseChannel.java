/*
 * Abstract base that joins SharedBase with ChannelApi and fixes a default mode of 0.
 */
package unnamed;

public abstract class BaseChannel extends SharedBase implements ChannelApi {
    public static final int DEFAULT_MODE = 0;
}
