/*
 * Holds a label and seven int counters for one tally, with getters and setters and no other logic.
 */
package app.data;

public class TallyRecord {
    /**
     * Package-private, so other classes in app.data can read and write the fields without the
     * accessors.
     */
    String label;
    int total;
    int succeeded;
    int failed;
    int skipped;
    int uploaded;
    int pending;
    int retried;

    /**
     * All seven counters are 0 and the label stays null, the same state the no-argument
     * constructor gives.
     */
    public static TallyRecord empty() {
        return new TallyRecord(0, 0, 0, 0, 0, 0, 0);
    }

    public int getPending() {
        return pending;
    }

    public int getUploaded() {
        return uploaded;
    }

    public int getTotal() {
        return total;
    }

    public String getLabel() {
        return label;
    }

    public int getSkipped() {
        return skipped;
    }

    public int getRetried() {
        return retried;
    }

    public int getFailed() {
        return failed;
    }

    public int getSucceeded() {
        return succeeded;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public void setRetried(int retried) {
        this.retried = retried;
    }

    public void setFailed(int failed){
        this.failed = failed;
    }

    public void setSucceeded(int succ){
        this.succeeded = succ;
    }

    /**
     * All parameters are ints, so arguments passed in the wrong order still compile. The order is
     * total, succeeded, failed, skipped, uploaded, pending, retried. The label is not set here.
     */
    public TallyRecord(int total, int succeeded, int failed, int skipped, int uploaded, int pending, int retried) {
        this.total = total;

        this.succeeded = succeeded;

        this.failed = failed;

        this.skipped = skipped;

        this.uploaded = uploaded;

        this.pending = pending;

        this.retried = retried;
    }

    public TallyRecord(){}

}
