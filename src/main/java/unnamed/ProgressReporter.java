/*
 * Builder that sets the progress value on its message, calling copyOnWrite before the change.
 */
package unnamed;

public final class ProgressReporter extends MessageBuilder {
    public final void reportProgress(int i) {
        copyOnWrite();
        ((ProgressMessage) this.instance).setValue(i);
    }

    public ProgressReporter(LiteMessage lifecycleOwner) {
        super(lifecycleOwner);
    }
}
