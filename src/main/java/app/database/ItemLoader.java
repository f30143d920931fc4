/*
 * Builds the ordered list of sync steps a session shows and reports progress through them. The
 * constructor first fills items with the labels allowed by mode and showExtra. loadItems then
 * walks the shared sync group, keeps each step whose label is null or allowed, and follows any
 * jump a step listener returns, storing the result in visibleItems. updateSelection later maps a
 * step code to its position in visibleItems and sends a rounded percentage to the listener.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import android.content.Context;

import app.data.CodeTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemLoader {
    private final SessionController.ProgressListener listener;
    private final boolean showExtra;
    private final int mode;
    private final Context context;
    /**
     * Steps kept by loadItems, in visit order; this is empty until the constructor's loadItems
     * call finishes.
     */
    private RecommendationConfig[] visibleItems;
    /**
     * Labels that make a labelled step visible; only addModeItems fills it.
     */
    private List items;
    /**
     * Position of the last selected code in visibleItems, or -1 when that code was not found.
     */
    private int selectedIndex;

    public ItemLoader(SessionController.ProgressListener listener, boolean showExtra, int mode, Context context) {
        Intrinsics.checkNotNullParameter(listener, "config");
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = listener;
        this.showExtra = showExtra;
        this.mode = mode;
        this.context = context;
        this.visibleItems = new RecommendationConfig[0];
        this.items = new java.util.ArrayList();

        // Order matters here: loadItems checks each step's label against items, so the labels must
        // be added first.
        addModeItems();
        loadItems();
    }

    public final void addModeItems() {
        // Mode two allows one label. Mode three allows one label, or two when showExtra is set.
        // Any other mode adds no labels, which leaves only unlabelled steps visible.
        if (mode == SessionController.companion.getModeTwo()) {
            items.add(RecommendationConfig.Companion.getCalidadKey());
            return;
        }
        if (mode == SessionController.companion.getModeThree()) {
            items.add(RecommendationConfig.Companion.getAsesorKey());
            if (showExtra) {
                items.add(RecommendationConfig.Companion.getAsesorGetKey());
            }
        }
    }

    public final void updateSelection(int selectedKey) {
        RecommendationConfig[] steps = visibleItems;
        int index = -1;
        // Searches from the end, so if a code appears twice the later position wins.
        for (int i = steps.length - 1; i >= 0; i--) {
            if (steps[i].getCode() == selectedKey) {
                index = i;
                break;
            }
        }
        selectedIndex = index;
        // Index 1 of 4 visible steps gives round(0.25 * 100) = 25.
        int percent = MathKt.roundToInt(((double) selectedIndex / (double) visibleItems.length) * 100.0);
        // A missing code gives index -1 and a negative percent, so no progress is sent.
        if (percent >= 0) {
            listener.onProgress(selectedKey, selectedIndex, percent);
        }
    }

    // Walks the sync steps, following the jumps returned by step listeners,
    // until the step with codeTable.code33 has been handled.
    public final void loadItems() {
        final CodeTable codeTable = new CodeTable();

        Ref.IntRef indexHolder = new Ref.IntRef();
        Ref.BooleanRef flagHolder = new Ref.BooleanRef();
        ArrayList idxList = new ArrayList();

        boolean scanning = true;
        while (scanning) {
            // Precondition: the walk must reach the step with code33, or this get runs past the
            // end of the list.
            RecommendationConfig item = (RecommendationConfig) SettingsHolder.getSyncGroup().getItems().get(indexHolder.element);
            // Disabled steps are skipped unless the loop has just jumped here; in that case the
            // flag is set and the step is handled anyway.
            if (!item.isEnabled() && !flagHolder.element) {
                indexHolder.element++;
                continue;
            }
            // The loop ends after this pass once the code33 step is handled, so that step is still
            // processed and may still be kept.
            scanning = !(item.getCode() == codeTable.code33);

            boolean isActive = (item.getLabel() == null) || items.contains(item.getLabel());
            if (item.getListener() != null) {
                // The listener receives showExtra, mode and context, and returns either a step
                // code to jump to or null to continue in order.
                Integer ruleMatch = (Integer) item.getListener().invoke(showExtra, mode, context);

                // A jump is taken only for an active step. The target is the first step in the
                // sync group whose code matches.
                if (ruleMatch != null && isActive) {
                    int foundIndex = -1;
                    List itemList = SettingsHolder.getSyncGroup().getItems();
                    Iterator iterator = itemList.iterator();
                    int order = 0;
                    while (iterator.hasNext()) {
                        if (((RecommendationConfig) iterator.next()).getCode() == ruleMatch.intValue()) {
                            foundIndex = order;
                            break;
                        }
                        order++;
                    }
                    updateState(flagHolder, indexHolder, foundIndex, ruleMatch.intValue());
                } else {
                    updateState(flagHolder, indexHolder, null, -1);
                }
            } else {
                updateState(flagHolder, indexHolder, null, -1);
            }

            // A step is added each time it is visited, so a jump back to an earlier step adds that
            // step again.
            if (isActive) {
                idxList.add(item);
            }
        }

        visibleItems = (RecommendationConfig[]) idxList.toArray(new RecommendationConfig[0]);
    }

    // Jumps to the found index, or moves on to the next step when there is none.
    private static void updateState(Ref.BooleanRef flagHolder, Ref.IntRef indexHolder, Integer found, int triggerKey) {
        // A jump sets the flag so the target is handled even if it is disabled; every normal
        // advance clears the flag.
        if (found != null) {
            flagHolder.element = true;
            indexHolder.element = found;
        } else {
            flagHolder.element = false;
            indexHolder.element = indexHolder.element + 1;
        }
    }
}
