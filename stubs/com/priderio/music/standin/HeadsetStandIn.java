package com.priderio.music.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Stand-in for the headset, a device: plain Java over the InputStream/OutputStream pair of one
 * serial-port link. It reads the app's command frames (9-byte header: flag 0x11, port 0x01, 2-byte
 * command, 2-byte payload length, 2-byte sequence, XOR of bytes 0..7; then the payload) and answers
 * each command from its own state with a frame of flag 0x01, port 0x00, the same command and
 * sequence. A get returns the current value; a set stores a valid value and answers 0x01, 0x00 for
 * a value out of range, 0x02 when the setting needs both earbuds and one is out. Frames with a bad
 * header are dropped; unknown commands get no answer. The link ends when either stream ends.
 * A link that starts with a firmware image instead of a frame (an upgrade sending the image raw)
 * carries that image to its end, which FirmwareStandIn then takes. It reports the version of the last
 * image FirmwareStandIn took as its firmware, its own (1.0.0) before any.
 */
public class HeadsetStandIn implements Runnable {

    private final InputStream in;
    private final OutputStream out;

    // Batteries in percent; 0 means that part is not connected.
    private int leftBattery = 80;
    private int rightBattery = 70;
    private int caseBattery = 60;
    private final byte[] firmware = {1, 0, 0};
    private final String license = "0123456789ABCDEF";

    private int listenMode = 0;
    private int eqMode = 0;
    private int earReturn = 0;
    private int earReturnDepth = 1;
    private int maxSoundLimit = 0;
    private int vocalEnhancement = 0;
    private int spatialAudio = 0;
    private int hotWord = 0;
    private int dualDevice = 0;
    private int sleepDetection = 0;
    private int entertainmentMode = 0;
    private int presetSound = 0;
    private int autoplay = 0;
    private int doubleClick = 0;
    private int tripleClick = 0;
    // Single-ear actions: double left/right, triple left/right.
    private final int[] custom = new int[4];
    private byte[] eqParameters = new byte[70];
    private int lightMode = 0;
    private int lightColor = 0;
    private byte[] findDevice = {0, 0};
    // Smart loudness (asked through the Sound ID SDK's stand-in): on/off and strength 0..100.
    private int elcState = 0;
    private int elcAggression = 50;

    // Six music slots, each the 2-byte id of the sound stored there (0 = empty).
    private final int[] musicSlots = new int[6];
    private int playStatus = 0;
    private int playSlot = 0;
    private int volume = 8;
    // Play time in 15-minute units.
    private int playTime = 0;

    // The sound being transferred: id, slot, announced size, bytes so far.
    private int transferId;
    private int transferSlot;
    private int transferSize;
    private final ByteArrayOutputStream transferred = new ByteArrayOutputStream();

    public HeadsetStandIn(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /** Batteries of the left and right earbud and the case in percent (0 = not connected). */
    public synchronized void setBatteries(int left, int right, int box) {
        leftBattery = left;
        rightBattery = right;
        caseBattery = box;
    }

    /** Stores the sound with this id in the slot (0..5), as a finished transfer does. */
    public synchronized void setMusicSlot(int slot, int id) {
        musicSlots[slot] = id;
    }

    @Override
    public void run() {
        try {
            byte[] header = new byte[9];
            while (readFully(header)) {
                if (new String(header, StandardCharsets.ISO_8859_1).equals("STAND-IN ")) {
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    image.write(header);
                    try {
                        for (int b; (b = in.read()) >= 0; ) image.write(b);
                    } catch (IOException closed) {
                        // The link's end is the image's end.
                    }
                    FirmwareStandIn.take(image.toByteArray());
                    break;
                }
                byte[] payload = new byte[((header[4] & 0xFF) << 8) | (header[5] & 0xFF)];
                if (!readFully(payload)) break;
                if (header[0] != 0x11 || header[1] != 0x01 || header[8] != xor(header)) continue;
                byte[] reply = answer(((header[2] & 0xFF) << 8) | (header[3] & 0xFF), payload);
                if (reply != null) write(header, reply);
            }
        } catch (IOException ignored) {
            // The link is gone.
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean readFully(byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            int n = in.read(buffer, done, buffer.length - done);
            if (n < 0) return false;
            done += n;
        }
        return true;
    }

    private static byte xor(byte[] header) {
        byte x = 0;
        for (int i = 0; i < 8; i++) x ^= header[i];
        return x;
    }

    private void write(byte[] request, byte[] payload) throws IOException {
        byte[] frame = new byte[9 + payload.length];
        frame[0] = 0x01;
        frame[1] = 0x00;
        frame[2] = request[2];
        frame[3] = request[3];
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        frame[6] = request[6];
        frame[7] = request[7];
        frame[8] = xor(frame);
        System.arraycopy(payload, 0, frame, 9, payload.length);
        out.write(frame);
        out.flush();
    }

    /** The reply payload for one command, or null for none. */
    private synchronized byte[] answer(int command, byte[] p) {
        int v = p.length > 0 ? p[0] & 0xFF : -1;
        switch (command) {
            case 0x38: return musicStatus();
            case 0x39: {
                byte[] ids = new byte[12];
                for (int i = 0; i < 6; i++) {
                    ids[i * 2] = (byte) (musicSlots[i] >> 8);
                    ids[i * 2 + 1] = (byte) musicSlots[i];
                }
                return ids;
            }
            case 0x3A: {
                int slot = p.length >= 3 ? ((p[1] & 0xFF) << 8) | (p[2] & 0xFF) : -1;
                if (v < 0 || v > 3 || slot < 0 || slot >= 6) return result(0);
                playStatus = v == 3 ? 1 : v;
                playSlot = slot;
                return result(1);
            }
            case 0x3B: return set(v, 0, 1, () -> eqMode = v);
            case 0x3C: return value(eqMode);
            case 0x49: {
                int slot = p.length >= 2 ? ((p[0] & 0xFF) << 8) | (p[1] & 0xFF) : -1;
                if (slot < 0 || slot >= 6 || musicSlots[slot] == 0) return result(0);
                musicSlots[slot] = 0;
                return result(1);
            }
            case 0x4C:
                if (!bothEarbuds()) return result(2);
                return set(v, 0, 15, () -> volume = v);
            case 0x4D: {
                byte[] reply = new byte[1 + license.length()];
                reply[0] = 1;
                System.arraycopy(license.getBytes(), 0, reply, 1, license.length());
                return reply;
            }
            case 0x4E: {
                byte[] f = firmware();
                return new byte[]{0, f[0], f[1], f[2], (byte) leftBattery, f[0], f[1], f[2], (byte) rightBattery, (byte) caseBattery};
            }
            // AI licence status: a stand-in grants no licence, so not authorised.
            case 0x4F: return value(0);
            // EQ: ten bands of 7 bytes (type, 2-byte gain, 2-byte frequency, 2-byte Q), or one band, which
            // replaces the band of its frequency.
            case 0x53:
                if (p.length == 7) {
                    for (int i = 0; i < eqParameters.length; i += 7) {
                        if (eqParameters[i + 3] != p[3] || eqParameters[i + 4] != p[4]) continue;
                        System.arraycopy(p, 0, eqParameters, i, 7);
                        return result(1);
                    }
                    return result(0);
                }
                if (p.length != eqParameters.length) return result(0);
                eqParameters = p.clone();
                return result(1);
            case 0x54: return eqParameters.clone();
            case 0x5E: return set(v, 0, 7, () -> listenMode = v);
            case 0x5F: return value(listenMode);
            case 0x62: return set(v, 0, 2, () -> autoplay = v);
            case 0x63: return value(autoplay);
            case 0x64:
                if (!bothEarbuds()) return result(2);
                return set(v, 0, 4, () -> doubleClick = v);
            case 0x65: return value(doubleClick);
            case 0x66:
                if (!bothEarbuds()) return result(2);
                return set(v, 0, 4, () -> tripleClick = v);
            case 0x67: return value(tripleClick);
            case 0x68: return set(v, 0, 255, () -> playTime = v);
            case 0x69: return set(v, 0, 255, () -> presetSound = v);
            case 0x6A: return value(presetSound);
            case 0x6B: return set(v, 0, 2, () -> entertainmentMode = v);
            case 0x6C: return value(entertainmentMode);
            case 0x6F: return set(v, 0, 1, () -> sleepDetection = v);
            case 0x70: return value(sleepDetection);
            case 0x71: {
                if (p.length < 8) return result(0);
                transferId = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
                transferSlot = ((p[2] & 0xFF) << 8) | (p[3] & 0xFF);
                transferSize = ((p[4] & 0xFF) << 16) | ((p[5] & 0xFF) << 8) | (p[6] & 0xFF);
                transferred.reset();
                if (transferSlot >= 6) return result(0);
                return nextPackage();
            }
            case 0x72: {
                int size = p.length >= 2 ? ((p[0] & 0xFF) << 8) | (p[1] & 0xFF) : -1;
                if (size != p.length - 2 || transferred.size() + size > transferSize) return result(0);
                transferred.write(p, 2, size);
                return nextPackage();
            }
            case 0x73: {
                CRC32 crc = new CRC32();
                crc.update(transferred.toByteArray());
                long sent = p.length >= 4 ? ((long) (p[0] & 0xFF) << 24) | ((p[1] & 0xFF) << 16) | ((p[2] & 0xFF) << 8) | (p[3] & 0xFF) : -1;
                if (transferred.size() != transferSize || sent != crc.getValue()) return result(0);
                musicSlots[transferSlot] = transferId;
                return new byte[]{1, (byte) (transferSlot >> 8), (byte) transferSlot};
            }
            case 0x76: return set(v, 0, 1, () -> dualDevice = v);
            case 0x77: return value(dualDevice);
            case 0x80: return set(v, 0, 1, () -> hotWord = v);
            case 0x81: return value(hotWord);
            case 0x82: return set(v, 0, 1, () -> spatialAudio = v);
            case 0x83: return value(spatialAudio);
            case 0x84: {
                int action = p.length >= 2 ? p[1] & 0xFF : -1;
                if (v < 1 || v > 4 || action < 0 || action > 6) return result(0);
                if (!bothEarbuds()) return result(2);
                custom[v - 1] = action;
                return result(1);
            }
            case 0x87: return new byte[]{(byte) custom[0], (byte) custom[1], (byte) custom[2], (byte) custom[3]};
            case 0x90: return set(v, 0, 1, () -> earReturn = v);
            case 0x91: return value(earReturn);
            case 0x92: return set(v, 1, 3, () -> earReturnDepth = v);
            case 0x93: return value(earReturnDepth);
            case 0x94: return set(v, 0, 3, () -> maxSoundLimit = v);
            case 0x95: return value(maxSoundLimit);
            case 0x96: return set(v, 0, 1, () -> vocalEnhancement = v);
            case 0x97: return value(vocalEnhancement);
            // Find device: one byte per earbud, 1 = ringing; the answer is the new state.
            case 0x98:
                if (p.length != 2) return result(0);
                findDevice = p.clone();
                return new byte[]{findDevice[0], findDevice[1]};
            case 0x99: return set(v, 0, 255, () -> lightMode = v);
            case 0x9A: return set(v, 0, 255, () -> lightColor = v);
            case 0xA0: return set(v, 0, 1, () -> elcState = v);
            case 0xA1: return value(elcState);
            case 0xA2: return set(v, 0, 100, () -> elcAggression = v);
            case 0xA3: return value(elcAggression);
            default: return null;
        }
    }

    /** The firmware version it runs: the last image's it took, else its own. */
    private byte[] firmware() {
        String taken = FirmwareStandIn.running();
        if (taken == null) return firmware;
        String[] parts = taken.split("\\.");
        byte[] version = new byte[3];
        for (int i = 0; i < parts.length && i < 3; i++) version[i] = (byte) Integer.parseInt(parts[i]);
        return version;
    }

    private byte[] musicStatus() {
        int total = playTime * 15 * 60;
        return new byte[]{(byte) playStatus, 0, (byte) volume, 0, 0,
                (byte) (total >> 8), (byte) total, (byte) (playSlot >> 8), (byte) playSlot};
    }

    /** Result of a transfer step: success, then the size of the next package and the offset reached. */
    private byte[] nextPackage() {
        int offset = transferred.size();
        int next = Math.min(512, transferSize - offset);
        return new byte[]{1, (byte) (next >> 8), (byte) next, (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset};
    }

    private boolean bothEarbuds() {
        return leftBattery > 0 && rightBattery > 0;
    }

    private static byte[] set(int v, int min, int max, Runnable store) {
        if (v < min || v > max) return result(0);
        store.run();
        return result(1);
    }

    private static byte[] value(int v) {
        return new byte[]{(byte) v};
    }

    private static byte[] result(int r) {
        return new byte[]{(byte) r};
    }
}
