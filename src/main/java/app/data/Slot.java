/*
 * Mutable holder pairing a SerialMode task with an index and an enabled flag; the no-argument
 * constructor leaves task null, index 0 and enabled false.
 */
package app.data;

public class Slot {
    SerialMode task;
    int index;
    boolean enabled;

    public int getIndex() {
        return index;
    }

    public SerialMode getTask() {
        return task;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTask(SerialMode task) {
        this.task = task;
    }

    public Slot(SerialMode task, int index, boolean enabled) {
        this.task = task;
        this.index = index;
        this.enabled = enabled;
    }
    public Slot() {}
}
