/*
 * Builds and sends requests to a customs device for vehicle lists, parking occupancy, historical
 * plate data and aggregated statistics. Each method packs its arguments as string parameters under
 * the "customs" service through Invokes.getParameters, then calls the device's invoke. Nothing is
 * caught here, so serialization errors and runtime failures reach the caller. All methods but
 * removeVehicle hand back the raw InteropResponse for the caller to decode.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.rzeszow.customs.Customs;

public class InvokesCustoms extends Invokes {

    public static boolean removeVehicle(Customs customs, String plate) throws SerializationException {
        InteropParameters parameters = Invokes.getParameters("customs", "deleteVehicle",
                new InteropParameter("plate", plate));
        // Writes use the "set" verb. A null response value fails on unboxing with a
        // NullPointerException that reaches the caller.
        return (Boolean) customs.invoke("set", parameters, 5000, Shared.isConnectionExternal).getResponse();
    }

    public static InteropResponse getVehicles(Customs c, String requestType, String timestamp) throws SerializationException {
        // requestType is sent as the operation name itself, so the caller chooses which
        // server-side query runs with the timestamp.
        InteropParameters parameters = Invokes.getParameters("customs", requestType,
                new InteropParameter("timestamp", timestamp));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }

    public static InteropResponse getCustoms(Customs customs, int type, long timeStampStart, long timeStampEnd,
            String aggregationPeriod) throws SerializationException {
        // The numeric bounds and type are turned into strings by concatenation, so 1700 becomes
        // "1700". The timeout is 120 seconds instead of the 5 seconds used by the other calls
        // here.
        InteropParameters parameters = Invokes.getParameters("customs", "getAggregationData",
                new InteropParameter("from", timeStampStart + ""),
                new InteropParameter("to", timeStampEnd + ""),
                new InteropParameter("aggregationPeriod", aggregationPeriod),
                new InteropParameter("type", type + ""));
        return customs.invoke("get", parameters, 120_000, Shared.isConnectionExternal);
    }

    public static InteropResponse getParkingVehicles(Customs c, String identifier, String timestamp) throws SerializationException {
        // The parking queries differ only in operation name, and each sends the timestamp and the
        // parking identifier.
        InteropParameters parameters = Invokes.getParameters("customs", "getParkingVehicles",
                new InteropParameter("timestamp", timestamp), new InteropParameter("parking", identifier));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }

    public static InteropResponse getParkingVehiclesLastChange(Customs c, String identifier, String timestamp) throws SerializationException {
        InteropParameters parameters = Invokes.getParameters("customs", "getParkingVehiclesLastChange",
                new InteropParameter("timestamp", timestamp), new InteropParameter("parking", identifier));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }

    public static InteropResponse getHistoricalDetections(Customs c, String plate, String fromDate, String toDate) throws SerializationException {
        // The dates are passed on as the given strings; no parsing or ordering check happens on
        // this side.
        InteropParameters parameters = Invokes.getParameters("customs", "getHistoricalDetections",
                new InteropParameter("plate", plate),
                new InteropParameter("from", fromDate),
                new InteropParameter("to", toDate));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }

    public static InteropResponse getHistoricalPlateTtl(Customs c, String plate, String fromDate, String toDate) throws SerializationException {
        InteropParameters parameters = Invokes.getParameters("customs", "getHistoricalPlateTtl",
                new InteropParameter("plate", plate),
                new InteropParameter("from", fromDate),
                new InteropParameter("to", toDate));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }
    
    public static InteropResponse getRegisteredParkingVehiclesLastChange(Customs c, String identifier, String timestamp) throws SerializationException {
        // Sends the same parameters as the other parking queries, listed in the opposite order.
        InteropParameters parameters = Invokes.getParameters("customs", "getRegisteredParkingVehiclesLastChange",
                new InteropParameter("parking", identifier), new InteropParameter("timestamp", timestamp));
        return c.invoke("get", parameters, 5000, Shared.isConnectionExternal);
    }
}
