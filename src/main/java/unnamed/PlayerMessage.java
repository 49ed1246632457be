package unnamed;

import android.os.Looper;

/**
 * A message that is handed to the player's internal handler, which delivers it to its target.
 */
public final class PlayerMessage {

  public final PlayerInternals sender;
  public final MessageTarget target;
  public final Looper looper;

  public int type;
  public Object payload;
  public boolean sent;

  /**
   * Creates a new player message.
   *
   * @param sender The component that sends the message.
   * @param target The target of the message.
   * @param looper The looper stored with the message.
   */
  public PlayerMessage(
      PlayerInternals sender,
      MessageTarget target,
      MediaTimeline timeline,
      int clock,
      Looper looper) {
    this.target = target;
    this.sender = sender;
    this.looper = looper;
  }

  /**
   * Wakes every thread waiting on this message's monitor.
   */
  public synchronized void markCompleted(boolean isDelivered) {
    notifyAll();
  }

  public void send() {
    // A message may be sent only once; a second send fails this check.
    Checks.checkState(!sent);
    sent = true;

    // After release, or once the playback thread has died, the message is not queued. Waiters are
    // still woken.
    if (this.sender.released || !this.sender.playbackLooper.getThread().isAlive()) {
      PlayerLog.warn(
          "ExoPlayerImplInternal",
          "Ignoring messages sent after release.");
      markCompleted(false);
    } else {
      // Delivered on the playback handler with this message as its object.
      this.sender.handler.obtainMessage(14, this).sendToTarget();
    }
  }
}
