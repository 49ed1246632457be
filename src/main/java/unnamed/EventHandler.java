/*
 * Listener type that receives each event together with its associated data.
 */
package unnamed;

public interface EventHandler extends BaseListener {
  void onEvent(Event event, EventData data);
}
