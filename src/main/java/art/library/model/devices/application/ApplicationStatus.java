package art.library.model.devices.application;

import art.library.model.devices.DeviceStatus;
import art.library.utils.log.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of an application of the system, with the annotations of its log.
 */
public class ApplicationStatus extends DeviceStatus {

    /**
     * Starts empty, not null, for a status built without JSON.
     */
    public List<Annotation> lannotation = new ArrayList<>();
}
