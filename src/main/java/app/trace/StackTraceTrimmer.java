/*
 * Shortens stack traces longer than depthLimit by trying each filter in order. If the result is
 * still too long, a FrameCounter cuts it. Traces already within the limit are returned unchanged.
 */
package app.trace;

public class StackTraceTrimmer implements StackTraceFilter {
    private final StackTraceFilter[] filters;
    private final int depthLimit;
    private final FrameCounter frameCounter;

    public StackTraceTrimmer(int depthLimit, StackTraceFilter... filters) {
        this.depthLimit = depthLimit;
        this.filters = filters;
        frameCounter = new FrameCounter(depthLimit);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackBottom) {
        if (stackBottom.length <= depthLimit) {
            return stackBottom;
        }

        StackTraceElement[] result = stackBottom;
        for (StackTraceFilter filter : filters) {
            if (result.length <= depthLimit) {
                break;
            }

            // Each filter receives the original stackBottom array, and result keeps only the
            // latest filter's output.
            result = filter.filter(stackBottom);
        }

        if (result.length > depthLimit) {
            result = frameCounter.trim(result);
        }

        return result;
    }
}
