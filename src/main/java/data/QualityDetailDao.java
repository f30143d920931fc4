package data;

/**
 * The pending-record counter the main menu's end-of-sync dialog reads (SyncModal; missing from the
 * tree, written from its call): count() is how many records are still to be sent, 0 once everything
 * went up. The menu hands it the sync run it keeps (sync.SyncJob).
 */
public interface QualityDetailDao {
    int count();
}
