/*
 * Abstract, empty ErrorHandler; concrete subclasses must supply whatever the interface requires.
 */
package interop;

import handlers.ErrorHandler;

public abstract class BaseThrower implements ErrorHandler { }
