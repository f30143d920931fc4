package sync;

import cl.reset.guillermo.appsofia.controlador.general.SyncApp;

import data.QualityDetailDao;

/**
 * One sync run started from the main menu (missing from the tree, written from MenuApp's calls):
 * SyncApp's full sync, pending records up and master tables down. The menu keeps it to cancel it.
 */
public class SyncJob implements QualityDetailDao {
    private final SyncApp app;
    private boolean running;

    public SyncJob(SyncApp app) {
        this.app = app;
    }

    public void start() {
        running = true;
        app.SincrCompleto();
    }

    /** Called when SyncApp reports the end of the run ("fin") or a failed step. */
    public void finish() {
        running = false;
    }

    public void cancel() {
        running = false;
        app.Cancelar();
    }

    public boolean isRunning() {
        return running;
    }

    /** Records that are still to be sent (0 once everything went up). */
    @Override
    public int count() {
        return app.BD_registro();
    }
}
