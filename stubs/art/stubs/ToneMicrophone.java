/*
 * Builds a capture mixer from dynamic proxies whose lines yield a tone, with each read paced by
 * the system clock.
 */
package art.stubs;

import java.lang.reflect.Proxy;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * STAND-IN for the operator's microphone, on machines with no sound card: a mixer, registered
 * through META-INF/services on the stubs class path, whose one capture line produces a 440 Hz
 * tone in 16-bit signed PCM, at the pace of real time.
 */
public class ToneMicrophone extends MixerProvider {

    private static final Mixer.Info INFO = new Mixer.Info("Tone microphone", "stubs", "A 440 Hz tone", "1") {
    };
    private static final DataLine.Info LINE = new DataLine.Info(TargetDataLine.class, new AudioFormat(8000f, 16, 1, true, true));

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        // Any info gets a fresh mixer here, whereas MixerProvider throws IllegalArgumentException
        // for an unsupported one.
        return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Mixer.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getMixerInfo":
                    return INFO;
                case "getLineInfo":
                    return new Line.Info(Mixer.class);
                case "getTargetLineInfo":
                    return new Line.Info[] {LINE};
                case "isLineSupported":
                    return TargetDataLine.class.isAssignableFrom(((Line.Info) args[0]).getLineClass());
                case "getLine":
                    // The requested Line.Info is ignored here, whereas a real mixer throws for an
                    // unsupported line.
                    return line();
                case "getMaxLines":
                    return -1;
                default:
                    return empty(method.getReturnType());
            }
        });
    }

    /** A capture line: each read waits until that much audio would have been spoken. */
    private static TargetDataLine line() {
        AudioFormat[] format = {LINE.getFormats()[0]};
        long[] state = {0, 0, 0}; // open, nanoseconds at start (0 when stopped), frames read
        return (TargetDataLine) Proxy.newProxyInstance(ToneMicrophone.class.getClassLoader(), new Class<?>[] {TargetDataLine.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "open":
                            if (args != null && args.length > 0) {
                                format[0] = (AudioFormat) args[0];
                            }
                            state[0] = 1;
                            return null;
                        case "close":
                            state[0] = 0;
                            state[1] = 0;
                            return null;
                        case "start":
                            state[1] = System.nanoTime() - (long) (state[2] * 1e9 / format[0].getFrameRate());
                            return null;
                        case "stop":
                            state[1] = 0;
                            return null;
                        case "isOpen":
                            return state[0] == 1;
                        case "isRunning":
                        case "isActive":
                            return state[1] != 0;
                        case "getFormat":
                            return format[0];
                        case "getLineInfo":
                            return LINE;
                        case "getFramePosition":
                            return (int) state[2];
                        case "getLongFramePosition":
                            return state[2];
                        case "read":
                            return read(format[0], state, (byte[]) args[0], (Integer) args[1], (Integer) args[2]);
                        default:
                            // Listeners get no events and getControl gives null here, whereas real
                            // lines notify listeners and throw for unsupported controls.
                            return empty(method.getReturnType());
                    }
                });
    }

    private static int read(AudioFormat format, long[] state, byte[] buffer, int offset, int length) {
        int frameSize = format.getFrameSize();
        // A length that is not a whole number of frames is rounded down here, whereas
        // TargetDataLine.read throws IllegalArgumentException.
        int frames = length / frameSize;
        for (int i = 0; i < frames; i++) {
            // Waits for real time to reach the frame; a stopped line reads no more.
            while (state[1] != 0 && (System.nanoTime() - state[1]) * format.getFrameRate() / 1e9 < state[2]) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return i * frameSize;
                }
            }
            if (state[1] == 0) {
                return i * frameSize;
            }
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * state[2]++ / format.getFrameRate()));
            for (int channel = 0; channel < format.getChannels(); channel++) {
                int at = offset + i * frameSize + channel * 2;
                buffer[at + (format.isBigEndian() ? 0 : 1)] = (byte) (sample >> 8);
                buffer[at + (format.isBigEndian() ? 1 : 0)] = (byte) sample;
            }
        }
        return frames * frameSize;
    }

    private static Object empty(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == Control[].class) {
            return new Control[0];
        } else if (type.isArray()) {
            return java.lang.reflect.Array.newInstance(type.getComponentType(), 0);
        }
        return null;
    }
}
