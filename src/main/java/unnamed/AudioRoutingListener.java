/*
 * Forwards audio routing changes onto a shared executor as a task of kind 7 carrying the owner and
 * the router. This happens only while the owning holder still has a routing listener set.
 */
package unnamed;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final ChannelHolder owner;

    public AudioRoutingListener(ChannelHolder audioTrack) {
        super();
        this.owner = audioTrack;
    }

    @Override
    public final void onRoutingChanged(AudioRouting router) {
        if(this.owner.routingListener == null) {
            return;
        }

        ThreadPools.executor().execute(new TaskRunnable(7, this.owner, router));
    }
}
