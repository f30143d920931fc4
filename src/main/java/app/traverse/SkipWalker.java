package app.traverse;

/**
 *
 * a SkipWalker defines a navigable object that may be walked forward, backward and with skip operations
 */

public abstract class SkipWalker implements Navigator {


    /**
     * @param offset point from which to perform operation
     * @return position one step forward from offset, provided a further step forward from it exists; -1 otherwise
     */
    @Override
    public int skipForward(int offset) {
        int step = stepForward(offset);
        if(step==-1)
            return -1;

        // The second step is only probed, never returned. A position with nothing beyond it yields
        // -1 even though the first step succeeded.
        if(stepForward(step)==-1)
            return -1;
        return step;
    }

    /**
     * @param offset point from which to perform operation
     * @return position one step backward from offset, provided a further step backward from it exists; -1 otherwise
     */
    @Override
    public int skipBack(int offset) {
        int step = stepBack(offset);
        if(step==-1)
            return -1;

        // This mirrors skipForward. On a walk 0,1,2, starting from 2 gives 1, and starting from 1
        // gives -1 because nothing lies before 0.
        if(stepBack(step)==-1)
            return -1;
        return step;
    }

    /**
     * @param offset point from which to perform operation
     * @return location identified as next by the given implementation
     */
    @Override
    public int next(int offset){
        return stepForward(offset);
    }

    /**
     * @param offset point from which to perform operation
     * @return location identified as previous by the given implementation
     */
    @Override
    public int previous(int offset){
        return stepBack(offset);
    }


    /**
     * @param offset point from which to calculate operation
     * @return position one step forward from offset, or -1 if there is none
     */
    abstract public int stepForward(final int offset);

    /**
     * @param offset point from which to calculate operation
     * @return position one step backward from offset, or -1 if there is none
     */
    abstract public int stepBack(final int offset);
}
