package lazy;

import Y.I0_2;
import Y.x_2;

public abstract class LazyHolder {

    /**
     * Built once at class initialization and shared by every caller.
     */
    private static final I0_2 instance =
        x_2.f(EmptySetSupplier.INSTANCE);

    public static final I0_2 getInstance(){
        return instance;
    }

}
