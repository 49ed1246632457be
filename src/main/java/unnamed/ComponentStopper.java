/*
 * On stop, casts each of the four held components to its own stoppable interface and stops them in
 * order, first to fourth.
 */
package unnamed;

public final class ComponentStopper implements MessageReceiver {

	public final ComponentHolder components;

	public ComponentStopper(ComponentHolder components) {
		this.components = components;
	}

	@Override
	public final void onStop() {
		((FirstStoppable) components.first).stop();
		((SecondStoppable) components.second).stop();
		((ThirdStoppable) components.third).stop();
		((FourthStoppable) components.fourth).stop();
	}
}
