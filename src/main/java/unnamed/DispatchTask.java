package unnamed;

/**
 * A Worker that forwards progress and state changes to its Dispatcher.
 */
public class DispatchTask extends Worker {

    public final Dispatcher controller;

    public DispatchTask(Dispatcher controller) {
        super(4, controller);
        this.controller = controller;
    }

    /**
     * Progress and state go to Dispatcher's static handlers instead of being kept by Worker.
     */
    @Override
    public final void setProgress(int progress) {
        Dispatcher.onProgress(controller, progress);
    }

    @Override
    public final void setState(int state) {
        Dispatcher.onState(controller, state);
    }
}
