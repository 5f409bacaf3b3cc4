package com.priderio.music.module.spp;

import com.priderio.music.base.tools.ToolsKt;
import com.priderio.music.module.ui.cmd.CmdKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Command codes (low byte of the 2-byte command type) for the screens that build frames
 * themselves, and the frame builder they use. Frames come from the same builder as the senders in
 * module/ui/cmd/Cmd.kt, so both share one sequence counter.
 */
public class BluetoothOrderConstents {
    public static final byte CMD_SHAKE_HAND = 0x4D;
    public static final byte CMD_BINAURAL_INFO = 0x4E;
    public static final byte CMD_SET_EARPHONE_EQ = 0x53;
    // int, because CustomSoundActivity compares it with data[3].toInt() and passes it as an Int.
    public static final int CMD_GET_EARPHONE_EQ = 0x54;
    public static final byte CMD_SET_PRESET_SOUND = 0x69;
    public static final byte CMD_GET_PRESET_SOUND = 0x6A;
    public static final byte CMD_SET_SLEEP_LISTEN_SWITCH = 0x6F;
    public static final byte CMD_GET_SLEEP_LISTEN_SWITCH = 0x70;
    public static final byte CMD_SET_TWO_EQUIPMENT_SWITCH = 0x76;
    public static final byte CMD_GET_TWO_EQUIPMENT_SWITCH = 0x77;
    public static final byte CMD_SET_HOTWORDS_LISTEN = (byte) 0x80;
    // The next three codes appear nowhere else in the app's command table; these values are
    // assumed, chosen outside the codes the table uses.
    public static final byte CMD_FindDevice = (byte) 0x98;
    public static final byte CMD_SET_Light_MODE = (byte) 0x99;
    public static final byte CMD_SET_Light_COLOR = (byte) 0x9A;

    /**
     * Builds a whole app-to-headset frame for command 0x00type with the payload given as a hex
     * string ("" for none), e.g. "0101" gives the payload bytes 01 01.
     */
    public static byte[] getCmdByType(byte type, String hexPayload) {
        return getCmdByType(type & 0xFF, hexPayload);
    }

    public static byte[] getCmdByType(int type, String hexPayload) {
        byte[] payload = ToolsKt.hexToByteArray(hexPayload);
        List<Byte> data = new ArrayList<>(payload.length);
        for (byte b : payload) {
            data.add(b);
        }
        return CmdKt.makeSendSppData(String.format("%04X", type & 0xFFFF), data);
    }
}
