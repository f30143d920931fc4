/*
 * Empty abstract base whose only role is to make its subclasses Serializable.
 */
package json.escape;

import java.io.Serializable;

public abstract class BaseSerializable
        implements Serializable
{
}
