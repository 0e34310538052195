package art.client.invokes;

import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAction;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.meteo.Meteo;
import art.library.model.devices.rzeszow.customs.Customs;
import art.stubs.StandInServer;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InvokesTest {

    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Sets only the identifier, which is all the helpers use here to address the server.
     */
    static <T extends Device> T device(T device, String identifier) {
        device.identifier = identifier;
        return device;
    }

    /**
     * Reads an ISO local date-time as UTC and returns epoch milliseconds.
     */
    static long time(String text) {
        return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /**
     * Response elements arrive as maps, so fields are read by key.
     */
    static Object field(Object map, String name) {
        return ((Map<?, ?>) map).get(name);
    }

    @Test
    void colorsCommandsAndMaps() throws Exception {
        Device colors = device(new Device(), "colors1");
        DeviceCommands commands = new DeviceCommands();
        commands.deviceIdentifier = "colors1";
        InteropResponse response = InvokesColors.sendCommands(colors, commands);
        assertEquals(1, ((DeviceAction) response.getValue()[0]).resultCode);
        // The asynchronous send returns at once. The loop polls up to 50 times at 100 ms until the
        // server holds the second command.
        InvokesColors.sendCommandsAsync(colors, commands);
        for (int i = 0; i < 50 && server.commands.get("colors1").size() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, server.commands.get("colors1").size());
        assertEquals("colors1", server.commands.get("colors1").get(1).deviceIdentifier);

        assertArrayEquals(new String[] {"morning.png", "night.png"}, InvokesColors.listMaps(colors, 1));
        assertArrayEquals(server.maps.get("colors1").get("1/night.png"), InvokesColors.getMap(colors, 1, "night.png"));
        // Deleting night.png from map set 1 leaves set 2 untouched.
        InvokesColors.deleteMap(colors, 1, "night.png");
        assertArrayEquals(new String[] {"morning.png"}, InvokesColors.listMaps(colors, 1));
        assertArrayEquals(new String[] {"day.png"}, InvokesColors.listMaps(colors, 2));

        // Once the server is down, listing and fetching maps give empty arrays instead of
        // throwing.
        StandIn.down();
        assertEquals(0, InvokesColors.listMaps(colors, 1).length);
        assertEquals(0, InvokesColors.getMap(colors, 1, "morning.png").length);
    }

    @Test
    void colorsAreaAddAndGetMap() {
        Device area = device(new Device(), "area1");
        byte[] map = {1, 2, 3, 0, -1};
        // The bytes round-trip exactly, including 0 and -1.
        assertTrue(InvokesColorsArea.addMap(area, "J2", "new.svg", map));
        assertArrayEquals(map, InvokesColorsArea.getMap(area, "J2", "new.svg"));
        assertTrue(new String(InvokesColorsArea.getMap(area, "J1", "junction.svg")).contains("Junction J1"));
        StandIn.down();
        assertFalse(InvokesColorsArea.addMap(area, "J2", "other.svg", map));
    }

    @Test
    void customsQueries() throws Exception {
        Customs customs = device(new Customs(), "customs1");
        Object[] history = InvokesCustoms.getHistoricalDetections(customs, "RZ1001A", "2026-12-01T00:00:00", "2026-12-01T23:59:59").getValue();
        assertEquals(2, history.length);
        assertEquals("P1", field(history[0], "parking"));

        Object[] stays = InvokesCustoms.getHistoricalPlateTtl(customs, "RZ1001A", "2026-12-01T00:00:00", "2026-12-03T00:00:00").getValue();
        assertEquals(2, stays.length);
        // A ttl of 9,000,000 ms is a stay of two and a half hours.
        assertEquals(9_000_000L, ((Number) field(stays[0], "ttl")).longValue());
        assertEquals("P2", field(stays[1], "parking"));

        String nine = "2026-12-01T09:00:00";
        Object[] parked = InvokesCustoms.getParkingVehicles(customs, "P1", nine).getValue();
        assertEquals(Arrays.asList("RZ1001A", "RZ2002B"), Arrays.stream(parked).map(d -> field(d, "plate")).toList());
        assertEquals(1, InvokesCustoms.getParkingVehicles(customs, "P1", "2026-12-01T11:00:00").getValue().length);
        assertEquals(1, InvokesCustoms.getParkingVehiclesLastChange(customs, "P1", nine).getValue().length);
        assertEquals(3, InvokesCustoms.getRegisteredParkingVehiclesLastChange(customs, "P2", nine).getValue().length);
        assertEquals(4, InvokesCustoms.getVehicles(customs, "getVehicles", nine).getValue().length);

        long from = time("2026-12-01T08:00:00");
        // The range spans two days and the ISO-8601 period P1D splits it into two daily buckets,
        // with 3 and 2 detections.
        Object[] periods = InvokesCustoms.getCustoms(customs, 1, from, from + 86_400_000L * 2, "P1D").getValue();
        assertEquals(2, periods.length);
        assertEquals(3, field(periods[0], "count"));
        assertEquals(2, field(periods[1], "count"));

        // The first removal succeeds and clears the plate's history over the whole range, so a
        // second removal returns false.
        assertTrue(InvokesCustoms.removeVehicle(customs, "RZ1001A"));
        assertEquals(0, InvokesCustoms.getHistoricalDetections(customs, "RZ1001A", "0", "9999999999999").getValue().length);
        assertFalse(InvokesCustoms.removeVehicle(customs, "RZ1001A"));
    }

    @Test
    void meteoAggregation() throws Exception {
        Meteo meteo = device(new Meteo(), "meteo1");
        long from = time("2026-12-01T06:00:00");
        // A three-hour range with period PT1H gives three hourly buckets.
        Object[] periods = InvokesMeteo.getMeteos(meteo, "meteo1", 2, from, from + 3 * 3_600_000L, "PT1H").getValue();
        assertEquals(3, periods.length);
        assertEquals(2, field(periods[0], "count"));
        assertEquals(75.0, (Double) field(periods[0], "average"), 1e-9);
        assertEquals(72.0, (Double) field(periods[2], "minimum"), 1e-9);
        assertEquals(74.0, (Double) field(periods[2], "maximum"), 1e-9);
    }

    @Test
    void signalsBoardMaps() {
        Device board = device(new Device(), "board1");
        assertArrayEquals(new String[] {"board.svg"}, InvokesSignalsBoard.listMaps(board));
        assertTrue(new String(InvokesSignalsBoard.getMap(board, "board.svg")).contains("Signals board"));
        InvokesSignalsBoard.deleteMap(board, "board.svg");
        assertEquals(0, InvokesSignalsBoard.listMaps(board).length);
    }

    /**
     * An unknown identifier makes getVehicles throw. Once the server is down, removeVehicle throws
     * instead of returning false.
     */
    @Test
    void failedExchangesThrowWhereTheCallerLetsThemThrough() {
        Customs unknown = device(new Customs(), "nowhere");
        assertThrows(SerializationException.class, () -> InvokesCustoms.getVehicles(unknown, "getVehicles", "0"));
        StandIn.down();
        Customs customs = device(new Customs(), "customs1");
        assertThrows(SerializationException.class, () -> InvokesCustoms.removeVehicle(customs, "RZ1001A"));
    }
}
