/*
 * Adapts a Config into a callback that hands its values to a MessageReceiver argument.
 */
package unnamed;

public final class ConsumerAdapter implements HostApi {
  public final Config settings;

  public ConsumerAdapter(Config config) {
    this.settings = config;
  }

  @Override
  public void invoke(Object p1) {
    ((MessageReceiver) p1).onMessage(this.settings.values);
  }
}
