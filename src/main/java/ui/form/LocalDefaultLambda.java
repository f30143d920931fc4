package ui.form;

import F9.Function0;
import G9.Lambda;

final class LocalDefaultLambda extends Lambda implements Function0 {
    public static final LocalDefaultLambda INSTANCE = new LocalDefaultLambda();

    LocalDefaultLambda() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return null;
    }
}
