/*
 * Creates one Decoder and one ServiceLocator at class load and exposes only the Decoder, through
 * getCache.
 */
package registry;

import app.codec2.Decoder;
import app.codec2.ServiceLocator;

public abstract class Registry {

    private static final Decoder cache =
            new Decoder();

    private static final ServiceLocator loader =
            new ServiceLocator();

    public static Decoder getCache() {
        return cache;
    }
}
