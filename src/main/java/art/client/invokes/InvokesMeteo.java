/*
 * Requests aggregated meteo sensor data for a time range under the "meteo" service, passing the
 * range bounds and the sensor number as decimal strings and allowing up to 120 seconds;
 * serialization errors reach the caller.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.meteo.Meteo;

public class InvokesMeteo extends Invokes {

    public static InteropResponse getMeteos(Meteo meteo, String identifier, int sensor, long timeStampStart, long timeStampEnd, String aggregationPeriod) throws SerializationException {
        InteropParameters parameters = Invokes.getParameters("meteo", "getAggregationData",
                new InteropParameter("from", timeStampStart + ""),
                new InteropParameter("to", timeStampEnd + ""),
                new InteropParameter("aggregationPeriod", aggregationPeriod),
                new InteropParameter("sensor", sensor + ""));
        return meteo.invoke("get", parameters, 120000, Shared.isConnectionExternal);
    }

}
