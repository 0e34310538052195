/*
 * Builds InteropParameters for a service and operation, with any extra parameters, and sends them
 * to the server. invoke posts the serialized parameters to the path, resolved against the internal
 * or external server address from the settings. It uses one shared HttpClient and reads a 200
 * answer as an InteropResponse; any other outcome becomes a SerializationException. Commands go
 * through Device.invoke on the "set" path inside a body-content parameter. They are sent either on
 * the caller's thread or on a new named thread whose failures are only printed.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.Serialization;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * The requests to the system's server: parameters are sent as JSON in an HTTP POST to the
 * server the settings name, and the server answers an InteropResponse.
 */
public class Invokes {

    /**
     * Built once and shared by every request the class sends.
     */
    private static final HttpClient client = HttpClient.newHttpClient();

    public static InteropParameters getInteropParameters(String service, String operation) {
        InteropParameters parameters = new InteropParameters(operation);
        parameters.service = service;
        return parameters;
    }

    public static InteropParameters getParameters(String service, String operation, InteropParameter... lparameter) {
        InteropParameters parameters = getInteropParameters(service, operation);
        // With no extra parameters the loop does nothing, and only the service and operation are
        // set.
        for (InteropParameter parameter : lparameter) {
            parameters.addParameter(parameter);
        }
        return parameters;
    }

    public static InteropParameters getParametersWithBodyContent(String service, String operation, DeviceCommands commands) {
        return getParameters(service, operation, new InteropParameter("body-content", commands));
    }

    public static InteropResponse sendCommands(String service, Device device, DeviceCommands commands) throws SerializationException {
        // The connection flag is the one shared client-wide, so the device request goes to the
        // same server as every other call.
        return device.invoke("set", getParametersWithBodyContent(service, "sendCommands", commands), 15000, Shared.isConnectionExternal);
    }

    public static void sendCommandsAsync(String service, Device device, DeviceCommands commands) {
        // A new thread for each call, and the caller gets no result. Only SerializationException
        // is caught, so any other exception ends the thread.
        new Thread(() -> {
            try {
                sendCommands(service, device, commands);
            } catch (SerializationException e) {
                e.printStackTrace();
            }
        }, "Invokes-SendCommands").start();
    }

    /**
     * Sends one request to the path given on the server (external or not) and reads its answer.
     */
    public static InteropResponse invoke(String path, InteropParameters parameters, int timeout, boolean external) throws SerializationException {
        String server = external ? Shared.configuration.serverExternal : Shared.configuration.server;
        HttpResponse<byte[]> response;
        try {
            // URI.resolve keeps the server's path only up to its last '/'. A server address ending
            // in /app/ with path devices gives /app/devices, while one ending in /app gives
            // /devices.
            HttpRequest request = HttpRequest.newBuilder(URI.create(server).resolve(path))
                    .timeout(Duration.ofMillis(timeout))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofByteArray(Serialization.serialize(parameters)))
                    .build();
            // Blocks until the answer arrives or the timeout passes. Serialization, connection and
            // timeout failures all reach the catch below.
            response = client.send(request, HttpResponse.BodyHandlers.ofByteArray());
        } catch (Exception e) {
            // The message joins the server and path as plain strings, not the resolved URI.
            throw new SerializationException("No answer from " + server + path, e);
        }
        if (response.statusCode() != 200) {
            // The body of a non-200 answer, decoded in the platform's default charset, becomes the
            // error message.
            throw new SerializationException(new String(response.body()), null);
        }
        return (InteropResponse) Serialization.deserialize(InteropResponse.class, response.body());
    }
}
