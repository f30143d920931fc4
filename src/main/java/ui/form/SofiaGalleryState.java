/*
 * Holds the state of a gallery of image slots and fills them from files or from the camera. Slots
 * live in an observable list and the selection in an observable index, where -1 means none. Every
 * slot edit takes the list through u9.q_2.t0, changes one slot, then sets the state to u9.q_2.l()
 * and then to the edited list. onInitCompose stores the callbacks, builds slotCount empty slots
 * and loads any initial paths. launchCamera depends on CameraResultObserver's c having run, since
 * that is where the launcher is set; a successful capture loads and selects the slot it was
 * launched for.
 */
package ui.form;

import app.codec.ImageLoader;
import app.sofia.data.LogErrorDao;
import app.image.ImageHelper;
import app.database.PermissionHelper;
import app.spray.SyncError;

import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SofiaGalleryState {
    private F9.l_2 onSubmit;
    private F9.p_2 onSelect;
    private final c.j_2 component;
    private final CameraResultObserver cameraObserver;
    private final int slotCount;
    private final F9.l_2 onChange;
    private final boolean multiple;
    private final String labelExtraDescription;
    private final F9.p_2 onCompleted;
    private final r0_2 slots;
    private final r0_2 selectedIndex;

    public final boolean getMultiple() {
        return this.multiple;
    }

    public final F9.l_2 getOnChange() {
        return this.onChange;
    }

    public final String getLabelExtraDescription() {
        return this.labelExtraDescription;
    }

    public final F9.p_2 getOnCompleted() {
        return this.onCompleted;
    }

    /**
     * i becomes slotCount. slots starts as u9.q_2.l() and gets slotCount entries only when
     * initSlots runs, and selectedIndex starts at -1, the same value clearSelection sets.
     */
    public SofiaGalleryState(c.j_2 component, CameraResultObserver observerCameraResult, int i, F9.l_2 onChange, boolean multiple, String labelExtraDescription, F9.p_2 onCompleted) {
        G9.p_2.g(component, "component");
        G9.p_2.g(observerCameraResult, "observerCameraResult");
        G9.p_2.g(labelExtraDescription, "labelExtraDescription");
        this.component = component;
        this.cameraObserver = observerCameraResult;
        this.slotCount = i;
        this.onChange = onChange;
        this.multiple = multiple;
        this.labelExtraDescription = labelExtraDescription;
        this.onCompleted = onCompleted;
        this.slots = o1_2.g(u9.q_2.l(), null, 2, null);
        this.selectedIndex = o1_2.g(-1, null, 2, null);
    }

    public final int getSelectedIndex() {
        return ((Number) this.selectedIndex.getValue()).intValue();
    }

    public final List getSlots() {
        return (List) this.slots.getValue();
    }

    public final void clearSelection() {
        setSelectedIndex(-1);
    }

    /**
     * The slot stays in the list with both fields set to null, while selectedIndex and onSelect
     * are left alone. i must be a valid index, because get(i) is called with it.
     */
    public final void clearSlot(int i) {
        List slots = u9.q_2.t0((Collection) getSlots());
        SofiaGallerySlot slot = (SofiaGallerySlot) slots.get(i);
        slot.setBitmap(null);
        slot.setPath(null);
        // An empty list first, so the state always sees a new value
        setSlots(u9.q_2.l());
        setSlots(slots);
    }

    /**
     * The loop runs from 1 to slotCount inclusive and adds one empty slot per step: slotCount 3
     * gives three slots, while 0 or less skips the loop and leaves no slots. Any slots already
     * present are replaced, loaded images included.
     */
    public final void initSlots() {
        List temp = new ArrayList<>();
        int i = 1;
        int j = this.slotCount;
        if (1 <= j) {
            while (true) {
                temp.add(new SofiaGallerySlot(null, null, 3, null));
                if (i == j) break;
                i++;
            }
        }
        setSlots(u9.q_2.q0(temp));
    }

    /**
     * The path is kept even when the file is missing, in which case the bitmap is set to null; an
     * existing file is loaded through ImageLoader with size 1024 by 1024. onSelect, if set,
     * receives the index and path in both cases, before the state is updated.
     */
    public final void loadSlot(int i, String str) {
        G9.p_2.g(str, "path");
        List slots = u9.q_2.t0((Collection) getSlots());
        SofiaGallerySlot slot = (SofiaGallerySlot) slots.get(i);
        slot.setPath(str);
        if (new File(str).exists()) {
            slot.setBitmap(ImageLoader.getInstance().setPath(str).setSize(1024, 1024).load());
        } else {
            slot.setBitmap(null);
        }
        F9.p_2 function2 = this.onSelect;
        if (function2 != null) {
            function2.o(i, str);
        }
        // An empty list first, so the state always sees a new value
        setSlots(u9.q_2.l());
        setSlots(slots);
    }

    public final void onInitCompose(final String[] initialPaths, final F9.l_2 onSubmit, final F9.p_2 onSelectCallback, final F9.a_2 onEndExecute, Y.m_2 composer, final int i) {
        G9.p_2.g(initialPaths, "initialPaths");
        G9.p_2.g(onSelectCallback, "onSelectCallback");
        G9.p_2.g(onEndExecute, "onEndExecute");
        Y.m_2 composer2 = composer.q(802641146);
        if (Y.p_2.H()) {
            Y.p_2.Q(802641146, i, -1, "com.example.dev.appsofia.ui.theme.form.SofiaGalleryState.onInitCompose (SofiaGallery.kt:229)");
        }
        // Runs only the first time this call is composed
        if (composer2.f() == Y.m_2.a.a()) {
            // The callbacks are set before initSlots and loadSlot, so onSelect is already called
            // for each initial path loaded here. onSubmit is not checked for null.
            setOnSubmit(onSubmit);
            setOnSelect(onSelectCallback);
            initSlots();
            int index = 0;
            // Paths map to slots by position: null paths are skipped, and paths past the last slot
            // are ignored. With slotCount 2 and paths {"a", null, "c"}, only slot 0 is loaded.
            for (String path : initialPaths) {
                int i4 = index + 1;
                if (index < ((Collection) getSlots()).size() && path != null) {
                    loadSlot(index, path);
                }
                index = i4;
            }
            onEndExecute.e();
            // Handing t9.B_2.a to J after onEndExecute is what makes later passes find a stored
            // value and skip this block.
            composer2.J(t9.B_2.a);
        }
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        Y0_2 scopeUpdateScope = composer2.w();
        if (scopeUpdateScope == null) {
            return;
        }
        final class RestartOnInitCompose extends G9.q_2 implements F9.p_2 {
            RestartOnInitCompose() {
                super(2);
            }

            public final void invoke(Y.m_2 restartComposer, int force) {
                SofiaGalleryState.this.onInitCompose(initialPaths, onSubmit, onSelectCallback, onEndExecute, restartComposer, M0_2.a(i | 1));
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        scopeUpdateScope.a(new RestartOnInitCompose());
    }

    public final void setOnSelect(F9.p_2 function2) {
        this.onSelect = function2;
    }

    public final void setOnSubmit(F9.l_2 function1) {
        this.onSubmit = function1;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex.setValue(i);
    }

    public final void setSlots(List list) {
        G9.p_2.g(list, "<set-?>");
        this.slots.setValue(list);
    }

    /**
     * If either the camera or the storage permission is missing, the method returns without
     * launching or logging anything.
     */
    public final void launchCamera(final int i) {
        PermissionHelper.Companion companion = PermissionHelper.companion;
        boolean hasCameraPerm = companion.hasPermission(this.component, "android.permission.CAMERA");
        boolean hasStoragePerms = companion.hasStoragePermissions(this.component);
        if (hasCameraPerm && hasStoragePerms) {
            File imageDir = new File(this.component.getExternalFilesDir((String) null), "Image");
            boolean exists = imageDir.exists();
            // Use the folder if it exists, else it has to be created
            if (!exists ? imageDir.mkdirs() : exists) {
                // The file name is whole seconds since the epoch plus .jpg, so 1700000000123 ms
                // gives 1700000000.jpg, and two launches within the same second get the same name.
                final String imageName = new StringBuilder().append(System.currentTimeMillis() / 1000).append(".jpg").toString();
                final String savePath = ImageHelper.typeName.getImagePath(this.component, imageName);
                File saveFile = new File(savePath);
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra carries the value FileProvider.h builds for saveFile under
                // the authority made of the package name plus ".fileprovider".
                String authority = new StringBuilder().append(this.component.getPackageName()).append(".fileprovider").toString();
                cameraIntent.putExtra("output", FileProvider.h(this.component, authority, saveFile));
                // i and savePath are captured per launch: on success the slot at i is loaded from
                // savePath and then selected, and a failed result changes nothing.
                final class CameraCallback extends G9.q_2 implements F9.p_2 {
                    CameraCallback() {
                        super(2);
                    }

                    public final void handleResult(f.a_2 it, boolean success) {
                        G9.p_2.g(it, "it");
                        if (success) {
                            SofiaGalleryState.this.loadSlot(i, savePath);
                            SofiaGalleryState.this.selectSlot(i);
                        }
                    }

                    @Override
                    public Object o(Object object, Object object2) {
                        handleResult((f.a_2) object, (Boolean) object2);
                        return t9.B_2.a;
                    }
                }
                // Each launch replaces the secondary callback, so only the most recent launch's
                // slot reacts to the next result.
                this.cameraObserver.setSecondaryCallback(new CameraCallback());
                this.cameraObserver.launch(cameraIntent, savePath);
                return;
            }
            LogErrorDao.Companion.logErrorWithDefaults$default(LogErrorDao.logger, SyncError.CAMERA_DIRNOTCREATED, new StringBuilder().append("Camara no creo el directorio ").append("Image").toString(), null, 4, null);
        }
    }

    public final void selectSlot(int i) {
        setSelectedIndex(i);
    }

    /**
     * Holds the launcher that c gets from registry.l under the key "camerakey". launch depends on
     * c having run first, because until then result is null and getResult calls G9.p_2.r("result")
     * instead of returning a launcher.
     */
    public static final class CameraResultObserver implements androidx.lifecycle.d_2 {
        public f.c_2 result;
        private F9.p_2 secondaryCallback;
        private String pendingPath;
        private final f.e_2 registry;
        private final F9.p_2 primaryCallback;

        /**
         * Bit 2 of i drops function2, so i = 2 leaves no primary callback.
         */
        public CameraResultObserver(f.e_2 registry, F9.p_2 function2, int i, G9.h_2 defaultConstructorMarker) {
            this(registry, (i & 2) != 0 ? null : function2);
        }

        public final F9.p_2 getSecondaryCallback() {
            return this.secondaryCallback;
        }

        public final F9.p_2 getPrimaryCallback() {
            return this.primaryCallback;
        }

        public final f.c_2 getResult() {
            f.c_2 activityResultLauncher = this.result;
            if (activityResultLauncher != null) {
                return activityResultLauncher;
            }
            G9.p_2.r("result");
            return null;
        }

        public final void launch(Intent intent, String path) {
            G9.p_2.g(intent, "intent");
            this.pendingPath = path;
            getResult().a(intent);
        }

        public final void setSecondaryCallback(F9.p_2 function2) {
            this.secondaryCallback = function2;
        }

        public final void setResult(f.c_2 activityResultLauncher) {
            G9.p_2.g(activityResultLauncher, "<set-?>");
            this.result = activityResultLauncher;
        }

        public CameraResultObserver(f.e_2 registry, F9.p_2 function2) {
            G9.p_2.g(registry, "registry");
            this.registry = registry;
            this.primaryCallback = function2;
        }

        @Override
        public void c(androidx.lifecycle.q_2 owner) {
            G9.p_2.g(owner, "owner");
            f.c_2 launcher = this.registry.l("camerakey", owner, new g.d_2(), new f.b_2() {
                @Override
                public void a(Object object) {
                    handleResult((f.a_2) object);
                }

                public final void handleResult(f.a_2 result) {
                    G9.p_2.g(result, "it");
                    // When b() is -1 both callbacks receive TRUE, otherwise both receive FALSE.
                    // The primary always runs before the secondary, and a null callback is
                    // skipped.
                    if (result.b() == -1) {
                        F9.p_2 function2 = CameraResultObserver.this.getPrimaryCallback();
                        if (function2 != null) {
                            function2.o(result, Boolean.TRUE);
                        }
                        F9.p_2 secondary = CameraResultObserver.this.getSecondaryCallback();
                        if (secondary != null) {
                            secondary.o(result, Boolean.TRUE);
                        }
                    } else {
                        F9.p_2 function2 = CameraResultObserver.this.getPrimaryCallback();
                        if (function2 != null) {
                            function2.o(result, Boolean.FALSE);
                        }
                        F9.p_2 secondary = CameraResultObserver.this.getSecondaryCallback();
                        if (secondary != null) {
                            secondary.o(result, Boolean.FALSE);
                        }
                    }
                }
            });
            setResult(launcher);
        }
    }
}
