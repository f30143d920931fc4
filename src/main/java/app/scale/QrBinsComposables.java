/*
 * Builds nine wrapped content objects once, in declaration order, when the class initializes. Each
 * is made by passing a number, false and a content INSTANCE to c_2.c. Every number equals the one
 * the matching content passes to Y.p_2.Q, so keeping the two in step means editing both places.
 * The getters on INSTANCE only read the static fields.
 */
package app.scale;

import F9.p_2;

import g0.c_2;

public final class QrBinsComposables {

    public static final QrBinsComposables INSTANCE = new QrBinsComposables();
    /**
     * These fields are public, static and not final, so any code can replace them, and each getter
     * returns whatever value is current.
     */
    public static p_2 guardarButtonLambda = c_2.c(-1850706315, false, GuardarButtonContent.INSTANCE);
    public static p_2 emptyLambda = c_2.c(494122119, false, EmptyContent.INSTANCE);
    public static p_2 errorLabelLambda = c_2.c(-780077110, false, ErrorLabelContent.INSTANCE);
    public static p_2 resourceTextLambda = c_2.c(226845579, false, ResourceTextContent.INSTANCE);
    public static p_2 placeholderLambda = c_2.c(-1978311184, false, PlaceholderContent.INSTANCE);
    public static p_2 successLabelLambda = c_2.c(1876876403, false, SuccessLabelContent.INSTANCE);
    public static p_2 messageTextLambda = c_2.c(-1133028364, false, MessageTextContent.INSTANCE);
    public static p_2 iconLabelLambda = c_2.c(665481964, false, IconLabelContent.INSTANCE);
    public static p_2 resetCameraButtonLambda = c_2.c(1571807888, false, ResetCameraButtonContent.INSTANCE);

    public final p_2 getGuardarButtonLambda() {
        return guardarButtonLambda;
    }

    public final p_2 getEmptyLambda() {
        return emptyLambda;
    }

    public final p_2 getErrorLabelLambda() {
        return errorLabelLambda;
    }

    public final p_2 getResourceTextLambda() {
        return resourceTextLambda;
    }

    public final p_2 getPlaceholderLambda() {
        return placeholderLambda;
    }

    public final p_2 getSuccessLabelLambda() {
        return successLabelLambda;
    }

    public final p_2 getMessageTextLambda() {
        return messageTextLambda;
    }

    public final p_2 getIconLabelLambda() {
        return iconLabelLambda;
    }

    public final p_2 getResetCameraButtonLambda() {
        return resetCameraButtonLambda;
    }
}
