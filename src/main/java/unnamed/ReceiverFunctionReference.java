/*
 * Function reference that is either unbound, passing the base class's NO_RECEIVER marker, or bound
 * to a given receiver; all other arguments pass through unchanged.
 */
package unnamed;

public class ReceiverFunctionReference extends FunctionReferenceBase {

    public ReceiverFunctionReference(int arity, Class owner,
    String name, String signature, int flags) {
        super(arity, CallableReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }

    public ReceiverFunctionReference(int arity, Object receiver, Class owner,
    String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
