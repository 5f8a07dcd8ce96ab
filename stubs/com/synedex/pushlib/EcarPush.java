/*
 * Stand-in for the maker's push packet codec (com.synedex.pushlib.EcarPush, native in the
 * original), in plain Java. A packet is
 *   magic 0xEC 0x50 | cmd (1) | time (8) | cid length (2) | data length (4) | cid | data
 * (big-endian). UnwrapPackageAll collects the bytes read from one connection (key), and for every
 * complete packet calls the receiver's
 *   jniUnwrapPackageFinsih(byte cmd, byte[] cid, int cidLen, byte[] data, int dataLen, boolean valid)
 * where valid is false for a packet already delivered once (a resent message).
 */
package com.synedex.pushlib;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EcarPush {
    private static final byte MAGIC_0 = (byte) 0xEC;
    private static final byte MAGIC_1 = 0x50;
    private static final int HEAD = 2 + 1 + 8 + 2 + 4;
    private static final int SEEN_MAX = 200;

    private static final Map<String, ByteArrayOutputStream> pending = new HashMap<>();
    private static final Map<Integer, Boolean> seen = new LinkedHashMap<Integer, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, Boolean> eldest) {
            return size() > SEEN_MAX;
        }
    };

    public static byte[] WrapPackage(byte cmd, long time, String cid, int cidLen, String data, int dataLen) {
        byte[] cidBytes = Arrays.copyOf(cid.getBytes(StandardCharsets.UTF_8), cidLen);
        byte[] dataBytes = Arrays.copyOf(data.getBytes(StandardCharsets.UTF_8), dataLen);
        return ByteBuffer.allocate(HEAD + cidLen + dataLen)
                .put(MAGIC_0).put(MAGIC_1).put(cmd).putLong(time)
                .putShort((short) cidLen).putInt(dataLen)
                .put(cidBytes).put(dataBytes).array();
    }

    /** @return whether at least one complete packet was handed to the receiver */
    public static synchronized Boolean UnwrapPackageAll(byte[] bytes, Object receiver, String key) {
        ByteArrayOutputStream buffer = pending.get(key);
        if (buffer == null) {
            buffer = new ByteArrayOutputStream();
            pending.put(key, buffer);
        }
        buffer.write(bytes, 0, bytes.length);
        ByteBuffer in = ByteBuffer.wrap(buffer.toByteArray());
        boolean any = false;
        while (in.remaining() >= HEAD) {
            in.mark();
            if (in.get() != MAGIC_0 || in.get() != MAGIC_1) {
                // Not a packet start: what is buffered cannot be read, drop it.
                buffer.reset();
                return any;
            }
            byte cmd = in.get();
            long time = in.getLong();
            int cidLen = in.getShort() & 0xffff;
            int dataLen = in.getInt();
            if (dataLen < 0 || in.remaining() < cidLen + dataLen) {
                in.reset();
                break;
            }
            byte[] cid = new byte[cidLen];
            byte[] data = new byte[dataLen];
            in.get(cid).get(data);
            int id = 31 * (31 * Long.hashCode(time) + cmd) + Arrays.hashCode(data);
            boolean valid = seen.put(id, Boolean.TRUE) == null;
            deliver(receiver, cmd, cid, data, valid);
            any = true;
        }
        byte[] rest = Arrays.copyOfRange(in.array(), in.position(), in.limit());
        buffer.reset();
        buffer.write(rest, 0, rest.length);
        return any;
    }

    private static void deliver(Object receiver, byte cmd, byte[] cid, byte[] data, boolean valid) {
        try {
            Method m = receiver.getClass().getMethod("jniUnwrapPackageFinsih", byte.class, byte[].class,
                    int.class, byte[].class, int.class, boolean.class);
            m.invoke(receiver, cmd, cid, cid.length, data, data.length, valid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("receiver cannot take packets: " + receiver, e);
        }
    }
}
