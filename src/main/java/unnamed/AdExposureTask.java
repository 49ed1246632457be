/*
 * Runs one deferred call on the parent logger's measurement service, chosen by mode: set a user id
 * with the task's timestamp, or begin or end an ad unit exposure with its elapsed timestamp.
 */
package unnamed;

import java.util.Objects;

public final class AdExposureTask extends LoggerTask {

    public final int mode;
    public final String name;
    public final EventLogger parent;

    public AdExposureTask(EventLogger eventLogger, String str, int i) {
        // The base class receives the logger and true; timestamp and elapsedTimestamp used by
        // execute are inherited from it.
        super(eventLogger, true);
        this.mode = i;
        this.name = str;
        Objects.requireNonNull(eventLogger);
        this.parent = eventLogger;
    }

    @Override
    public final void execute() {
        // Any mode other than 0 or 1, not just 2, ends the exposure.
        switch (this.mode) {
            case 0:
                MeasurementService service = this.parent.service;
                // The service is checked only when the task runs, so a logger without a service
                // fails here and not at construction.
                Assertions.checkNotNull(service);
                service.setUserId(this.name, this.timestamp);
                break;
            case 1:
                MeasurementService service2 = this.parent.service;
                Assertions.checkNotNull(service2);
                service2.beginAdUnitExposure(this.name, this.elapsedTimestamp);
                break;
            default:
                MeasurementService service3 = this.parent.service;
                Assertions.checkNotNull(service3);
                service3.endAdUnitExposure(this.name, this.elapsedTimestamp);
                break;
        }
    }
}
