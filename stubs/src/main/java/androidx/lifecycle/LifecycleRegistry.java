// Stands in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR only): keeps a state and moves each
// observer to it step by step, telling it every event on the way.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final LinkedHashMap<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    /**
     * Kept as a strong reference; androidx.lifecycle holds the owner weakly and throws once it has
     * been collected.
     */
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        ObserverState entry = new ObserverState(observer);
        observers.put(observer, entry);
        entry.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /**
     * Accepted on any thread; androidx.lifecycle throws IllegalStateException when this is called
     * off the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (ObserverState entry : new ArrayList<>(observers.values())) {
            if (observers.containsValue(entry)) entry.moveTo(state);
        }
    }

    private final class ObserverState {
        final LifecycleEventObserver observer;
        State state = State.INITIALIZED;

        ObserverState(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }

        void moveTo(State target) {
            if (target == State.DESTROYED && state == State.INITIALIZED) { state = target; return; }
            while (state.compareTo(target) < 0) step(Event.upFrom(state));
            while (state.compareTo(target) > 0) step(Event.downFrom(state));
        }

        void step(Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
