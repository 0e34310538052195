package art.stubs;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.Serialization;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAction;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.audio.PA.Pa;
import art.library.model.devices.audio.PA.PaInformation;
import art.library.model.devices.cctv.transcoding.VideoTranscoder;
import art.library.model.devices.cctv.transcoding.VideoTranscoderStatusOutput;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.M_ControllerCommands;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * STAND-IN for the traffic-management system's server, which commands the field devices and is
 * not part of this project. It loads its devices, maps, plate detections and meteo samples from a
 * JSON data file, keeps them in memory and answers each request the client sends by reading or
 * changing that state. Requests are HTTP POSTs of InteropParameters to /devices/{identifier}/{get|set};
 * answers are InteropResponses.
 */
public class StandInServer {

    /** The data file: the devices and what the server knows of them. */
    public static class Data {
        public List<Device> devices = new ArrayList<>();
        /**
         * Per device: "group/name" to the map's text, or "base64:" and its bytes; the group is ""
         * where there is none.
         */
        public Map<String, Map<String, String>> maps = new LinkedHashMap<>();
        public List<Detection> detections = new ArrayList<>();
        public List<Sample> samples = new ArrayList<>();
        /** The objects stored for the client, by class name. */
        public Map<String, List<Object>> objects = new LinkedHashMap<>();
    }

    /** A plate read by a customs device as a vehicle entered (or left) a parking. */
    public static class Detection {
        public String device;
        public String plate;
        public String parking;
        public long timestamp;
        public boolean entry;
        public boolean registered;
        public int type;

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("plate", plate);
            map.put("timestamp", timestamp);
            map.put("parking", parking);
            map.put("entry", entry);
            map.put("registered", registered);
            map.put("type", type);
            return map;
        }
    }

    /** One reading of a meteo station's sensor. */
    public static class Sample {
        public String device;
        public int sensor;
        public long timestamp;
        public double value;
    }

    public final Data data;
    public final Map<String, Map<String, byte[]>> maps = new LinkedHashMap<>();
    /** The commands each device was sent, in the order they came. */
    public final Map<String, List<DeviceCommands>> commands = new LinkedHashMap<>();
    /** Audio bytes received by each PA's Barix receiver, per sender. */
    public final Map<String, Long> audioBytes = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<DatagramSocket> lreceiver = new ArrayList<>();
    /** Every request to a device, as it was printed. */
    public final List<String> lrequest = new ArrayList<>();
    private final HttpServer server;

    public StandInServer(Path dataFile, int port) throws Exception {
        data = (Data) Serialization.deserialize(Data.class, Files.readAllBytes(dataFile));
        data.maps.forEach((device, files) -> files.forEach((name, text) -> maps
                .computeIfAbsent(device, d -> new TreeMap<>()).put(name, text.startsWith("base64:")
                        ? Base64.getDecoder().decode(text.substring(7)) : text.getBytes(StandardCharsets.UTF_8))));
        for (Device device : data.devices) {
            if (device instanceof Pa && ((Pa) device).getDeviceInformation().barix != null) {
                receive((Pa) device);
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/devices", this::handle);
        server.createContext("/transactions", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        lreceiver.forEach(DatagramSocket::close);
    }

    /**
     * Stands in for the PA's Barix audio receiver: listens on its UDP port and counts the audio
     * bytes received from each sender, printing the counts at most once a second.
     */
    private void receive(Pa pa) {
        PaInformation.Barix barix = pa.getDeviceInformation().barix;
        try {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(barix.address, barix.port));
            lreceiver.add(socket);
            Thread thread = new Thread(() -> {
                byte[] buffer = new byte[65536];
                long printed = 0;
                while (!socket.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (IOException e) {
                        return;
                    }
                    String key = pa.identifier + " from " + packet.getSocketAddress();
                    audioBytes.merge(key, (long) packet.getLength(), Long::sum);
                    if (System.currentTimeMillis() - printed > 1000) {
                        printed = System.currentTimeMillis();
                        System.out.println(key + ": " + audioBytes.get(key) + " audio bytes received");
                    }
                }
            }, "Barix-" + pa.identifier);
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            System.out.println(pa.identifier + ": cannot listen on UDP port " + barix.port + ": " + e.getMessage());
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            InteropParameters parameters = (InteropParameters) Serialization.deserialize(InteropParameters.class,
                    exchange.getRequestBody().readAllBytes());
            if (path[1].equals("transactions")) {
                System.out.println("transactions " + parameters.operation + " " + describe(parameters));
                body = Serialization.serialize(transaction(parameters));
            } else if (path.length == 2) {
                body = Serialization.serialize(new InteropResponse(data.devices.toArray()));
            } else {
                Device device = data.devices.stream().filter(d -> d.identifier.equals(path[2])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown device " + path[2]));
                String request = path[2] + " " + path[3] + " " + parameters.operation + " " + describe(parameters);
                lrequest.add(request.trim());
                System.out.println(request);
                body = Serialization.serialize(answer(device, parameters));
            }
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private InteropResponse answer(Device device, InteropParameters parameters) {
        String id = device.identifier;
        Map<String, byte[]> deviceMaps = maps.computeIfAbsent(id, d -> new TreeMap<>());
        String group = text(parameters, "subcontroller") != null ? text(parameters, "subcontroller")
                : text(parameters, "junction") != null ? text(parameters, "junction") : "";
        String plate = text(parameters, "plate");
        switch (parameters.operation) {
            case "sendCommands":
                DeviceCommands sent = (DeviceCommands) value(parameters, "body-content");
                commands.computeIfAbsent(id, d -> new ArrayList<>()).add(sent);
                // The controller applies a realtime command: it reports its groups and detectors
                // in realtime, or stops.
                if (device instanceof M_Controller && sent instanceof M_ControllerCommands) {
                    M_ControllerStatus status = ((M_Controller) device).getDeviceStatus();
                    status.groupsRealtime = status.detectorsRealtime = ((M_ControllerCommands) sent).realtime;
                }
                return new InteropResponse(new DeviceAction((byte) 1, ""));
            case "listMaps":
                return new InteropResponse(deviceMaps.keySet().stream().filter(key -> key.startsWith(group + "/"))
                        .map(key -> key.substring(group.length() + 1)).toArray());
            case "getMap":
                return new InteropResponse(deviceMaps.get(group + "/" + text(parameters, "name")));
            case "deleteMap":
                return new InteropResponse(deviceMaps.remove(group + "/" + text(parameters, "name")) != null);
            case "addMap":
                deviceMaps.put(group + "/" + text(parameters, "name"), (byte[]) value(parameters, "body-content"));
                return new InteropResponse(true);
            case "connect":
            case "disconnect":
                VideoTranscoderStatusOutput output = ((VideoTranscoder) device).getDeviceStatus().loutput.stream()
                        .filter(o -> String.valueOf(o.number).equals(text(parameters, "output"))).findFirst().orElseThrow();
                output.source = text(parameters, "camera");
                output.status = output.source == null ? 0 : 3;
                return new InteropResponse(true);
            case "deleteVehicle":
                return new InteropResponse(data.detections.removeIf(d -> d.device.equals(id) && d.plate.equals(plate)));
            case "getVehicles":
                return detections(id, d -> d.timestamp >= time(text(parameters, "timestamp")));
            case "getParkingVehicles":
                return parked(id, text(parameters, "parking"), time(text(parameters, "timestamp")));
            case "getParkingVehiclesLastChange":
                return detections(id, d -> d.parking.equals(text(parameters, "parking"))
                        && d.timestamp > time(text(parameters, "timestamp")));
            case "getRegisteredParkingVehiclesLastChange":
                return detections(id, d -> d.registered && d.parking.equals(text(parameters, "parking"))
                        && d.timestamp > time(text(parameters, "timestamp")));
            case "getHistoricalDetections":
                return detections(id, d -> d.plate.equals(plate) && d.timestamp >= time(text(parameters, "from"))
                        && d.timestamp <= time(text(parameters, "to")));
            case "getHistoricalPlateTtl":
                return stays(id, plate, time(text(parameters, "from")), time(text(parameters, "to")));
            case "getAggregationData":
                return aggregate(id, parameters);
            default:
                throw new IllegalArgumentException("Unknown operation " + parameters.operation);
        }
    }

    /**
     * getObjects: the stored objects of a class, with a filter those with a field of that text;
     * setObjects: stores the objects sent as all those of the class.
     */
    private InteropResponse transaction(InteropParameters parameters) {
        List<Object> stored = data.objects.computeIfAbsent(text(parameters, "className"), c -> new ArrayList<>());
        if (parameters.operation.equals("setObjects")) {
            stored.clear();
            stored.addAll(List.of((Object[]) value(parameters, "body-content")));
            return new InteropResponse(true);
        }
        String filter = text(parameters, "filter");
        return new InteropResponse(stored.stream().filter(object -> filter == null || Arrays.stream(object.getClass().getFields())
                .anyMatch(field -> {
                    try {
                        return filter.equals(String.valueOf(field.get(object)));
                    } catch (IllegalAccessException e) {
                        return false;
                    }
                })).toArray());
    }

    private InteropResponse detections(String device, Predicate<Detection> filter) {
        return new InteropResponse(data.detections.stream().filter(d -> d.device.equals(device)).filter(filter)
                .map(Detection::toMap).toArray());
    }

    /** The vehicles inside the parking at that time: those whose last detection there was an entry. */
    private InteropResponse parked(String device, String parking, long timestamp) {
        Map<String, Detection> last = new TreeMap<>();
        data.detections.stream().filter(d -> d.device.equals(device) && d.parking.equals(parking) && d.timestamp <= timestamp)
                .sorted((a, b) -> Long.compare(a.timestamp, b.timestamp)).forEach(d -> last.put(d.plate, d));
        return new InteropResponse(last.values().stream().filter(d -> d.entry).map(Detection::toMap).toArray());
    }

    /** Each stay of the plate between from and to: its entry, its exit and how long it stayed. */
    private InteropResponse stays(String device, String plate, long from, long to) {
        List<Object> lstay = new ArrayList<>();
        Detection entry = null;
        for (Detection d : data.detections.stream().filter(d -> d.device.equals(device) && d.plate.equals(plate)
                && d.timestamp >= from && d.timestamp <= to).sorted((a, b) -> Long.compare(a.timestamp, b.timestamp)).toList()) {
            if (d.entry) {
                entry = d;
            } else if (entry != null && entry.parking.equals(d.parking)) {
                Map<String, Object> stay = new LinkedHashMap<>();
                stay.put("parking", d.parking);
                stay.put("entry", entry.timestamp);
                stay.put("exit", d.timestamp);
                stay.put("ttl", d.timestamp - entry.timestamp);
                lstay.add(stay);
                entry = null;
            }
        }
        return new InteropResponse(lstay.toArray());
    }

    /**
     * Customs: the detections of a vehicle type counted per period. Meteo: a sensor's samples
     * per period with their count, average, minimum and maximum. Periods are ISO-8601 durations
     * (PT15M, PT1H, P1D) counted from "from"; periods with nothing in them are left out.
     */
    private InteropResponse aggregate(String device, InteropParameters parameters) {
        long from = time(text(parameters, "from"));
        long to = time(text(parameters, "to"));
        long period = Duration.parse(text(parameters, "aggregationPeriod")).toMillis();
        Map<Long, List<Double>> values = new TreeMap<>();
        if (text(parameters, "sensor") != null) {
            int sensor = Integer.parseInt(text(parameters, "sensor"));
            data.samples.stream().filter(s -> s.device.equals(device) && s.sensor == sensor && s.timestamp >= from && s.timestamp < to)
                    .forEach(s -> values.computeIfAbsent(from + (s.timestamp - from) / period * period, p -> new ArrayList<>()).add(s.value));
        } else {
            int type = Integer.parseInt(text(parameters, "type"));
            data.detections.stream().filter(d -> d.device.equals(device) && d.type == type && d.timestamp >= from && d.timestamp < to)
                    .forEach(d -> values.computeIfAbsent(from + (d.timestamp - from) / period * period, p -> new ArrayList<>()).add(1d));
        }
        List<Object> lperiod = new ArrayList<>();
        values.forEach((start, lvalue) -> {
            Map<String, Object> aggregation = new LinkedHashMap<>();
            aggregation.put("from", start);
            aggregation.put("to", start + period);
            aggregation.put("count", lvalue.size());
            if (text(parameters, "sensor") != null) {
                aggregation.put("average", lvalue.stream().mapToDouble(v -> v).average().getAsDouble());
                aggregation.put("minimum", lvalue.stream().mapToDouble(v -> v).min().getAsDouble());
                aggregation.put("maximum", lvalue.stream().mapToDouble(v -> v).max().getAsDouble());
            }
            lperiod.add(aggregation);
        });
        return new InteropResponse(lperiod.toArray());
    }

    private static String describe(InteropParameters parameters) throws Exception {
        StringBuilder text = new StringBuilder();
        for (InteropParameter parameter : parameters.lparameter) {
            text.append(parameter.name).append('=').append(parameter.value instanceof byte[]
                    ? ((byte[]) parameter.value).length + " bytes" : parameter.value instanceof String
                    ? parameter.value : abbreviate(new String(Serialization.serialize(parameter.value), StandardCharsets.UTF_8))).append(' ');
        }
        return text.toString();
    }

    private static String abbreviate(String text) {
        return text.length() > 160 ? text.substring(0, 160) + "..." : text;
    }

    private static Object value(InteropParameters parameters, String name) {
        return parameters.lparameter.stream().filter(p -> p.name.equals(name)).map(p -> p.value).findFirst().orElse(null);
    }

    private static String text(InteropParameters parameters, String name) {
        Object value = value(parameters, name);
        return value == null ? null : value.toString();
    }

    /** A time sent as epoch milliseconds, or as an ISO local date-time in UTC (2026-12-01T10:00:00). */
    static long time(String text) {
        return text.matches("-?\\d+") ? Long.parseLong(text)
                : LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** Starts the stand-in on the port of the client's settings: [data file, default stubs/data.json]. */
    public static void main(String[] args) throws Exception {
        int port = URI.create(Shared.configuration.server).getPort();
        new StandInServer(Path.of(args.length > 0 ? args[0] : "stubs/data.json"), port);
        System.out.println("Stand-in server listening on port " + port);
    }
}
