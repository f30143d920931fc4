/*
 * Keeps one StreamHolder in a static field, built when the class is first initialized.
 */
package app.codec2;

import app.codec3.StreamHolder;

public final class ServiceLocator {

    private static final StreamHolder STREAM_HOLDER = new StreamHolder();
}
