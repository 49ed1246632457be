/*
 * Holds one boolean flag, default false, created once in the static initializer through the shared
 * factory of FlagRegistry.
 */
package unnamed;

public final class MeasurementFlags
{
    public static final Flag FIX_SERVICE_REQUEST_ORDERING;
    static
    {
	    FIX_SERVICE_REQUEST_ORDERING = FlagRegistry.factory.createBoolean("measurement.set_default_event_parameters.fix_service_request_ordering", false);
	}

}
