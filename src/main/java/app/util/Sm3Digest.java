/*
 * Implements a compression function over 32-bit words, with a message expansion, 64 rounds and a
 * final XOR feed-forward, plus separate padding. hashPair turns a 32-byte chaining value and a
 * 64-byte block into words, compresses them and returns 32 bytes. Words move to and from bytes
 * through ByteUtils with the byte order reversed, and rotations are done on those byte arrays. pad
 * extends a message to whole 64-byte blocks and stores its bit length, counting earlier blocks
 * through cert.
 */
package app.util;

public class Sm3Digest {
    public static final byte[] iv = new byte[]{115, -128, 22, 111, 73, 20, -78, -71, 23, 36, 66, -41, -38, -118, 6, 0, -87, 111, 48, -68, 22, 49, 56, -86, -29, -115, -18, 77, -80, -5, 14, 78};
    /**
     * Filled by the static block at the end: one value for rounds 0 to 15 and another for 16 to
     * 63.
     */
    public static int[] roundConstants = new int[64];

    /**
     * left must give 8 words and right 16, because expand copies every word of right into a
     * 68-slot array.
     */
    public static byte[] hashPair(byte[] left, byte[] right) {
        int[] leftWords = toWords(left);
        int[] rightWords = toWords(right);
        int[] compressed = compress(leftWords, rightWords);
        byte[] digest = toBytes(compressed);
        return digest;
    }

    public static int ggFunc(int x, int y, int z, int j) {
        // Rounds 0 to 15 use a plain XOR of three words; later rounds choose bits of y or z by x.
        return j >= 0 && j <= 15 ? parity(x, y, z) : choose(x, y, z);
    }

    public static int xorThree(int x, int y, int z) {
        return x ^ y ^ z;
    }

    public static int majority(int x, int y, int z) {
        return x & y | x & z | y & z;
    }


    public static int ffFunc(int x, int y, int z, int j) {
        // Uses the same split: XOR for rounds 0 to 15 and bitwise majority afterwards.
        return j >= 0 && j <= 15 ? xorThree(x, y, z) : majority(x, y, z);
    }

    public static int permuteP0(int x) {
        rotateLeftByShift(x, 9);
        int mu12 = rotateLeft(x, 9);
        rotateLeftByShift(x, 17);
        int mu22 = rotateLeft(x, 17);
        // Combines x with its rotations by 9 and 17.
        return x ^ mu12 ^ mu22;
    }

    public static int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    public static int permuteP1(int x) {
        int mi12 = rotateLeft(x, 15);
        int mi23 = rotateLeft(x, 23);
        // Combines x with its rotations by 15 and 23.
        return x ^ mi12 ^ mi23;
    }

    public static int choose(int x, int y, int z) {
        return x & y | ~x & z;
    }

    public static int rotateLeft(int i, int bits) {
        // Splits the rotation into whole bytes and leftover bits, so 12 becomes one byte and then
        // 4 bits; a rotation of 32 wraps to 0.
        int b = bits % 32;
        byte[] bytes = intToBytes(i);
        int x = b / 8;
        int y = b % 8;
        if (x > 0) {
            bytes = rotateBytes(bytes, x);
        }

        if (y > 0) {
            bytes = shiftBytesLeft(bytes, y);
        }

        return bytesToInt(bytes);
    }

    public static byte[] shiftBytesLeft(byte[] bytes, int shift) {
        byte[] ret = new byte[bytes.length];

        for (int j = 0; j < ret.length; ++j) {
            // Each output byte takes its own bits shifted up plus the top bits of the next byte,
            // and the last byte borrows from the first, so the array rotates as one cyclic value;
            // shift must be 1 to 7.
            int b = ((bytes[j] & 255) << shift | (bytes[(j + 1) % ret.length] & 255) >> 8 - shift) & 255;
            ret[j] = (byte) b;
        }

        return ret;
    }


    public static byte[] rotateBytes(byte[] bytes, int x) {
        byte[] ret = new byte[bytes.length];
        // Moves bytes x places toward index 0 with wraparound: [b0,b1,b2,b3] by 1 gives
        // [b1,b2,b3,b0].
        System.arraycopy(bytes, x, ret, 0, bytes.length - x);
        System.arraycopy(bytes, 0, ret, bytes.length - x, x);
        return ret;
    }

    // rotation built from shifts; the right shift is arithmetic, so negative values do not rotate cleanly
    public static int rotateLeftByShift(int i, int bits) {
        return i >> 32 - bits | i << bits;
    }

    public static byte[] reverseBytes(byte[] bytes) {
        byte[] reverse = new byte[bytes.length];

        for (int i = 0; i < reverse.length; ++i) {
            reverse[i] = bytes[reverse.length - i - 1];
        }

        return reverse;
    }

    public static byte[] intToBytes(int i) {
        byte[] bytes = ByteUtils.intToBytes(i);
        // Reverses the ByteUtils order; bytesToInt reverses back, so the two methods round-trip.
        bytes = reverseBytes(bytes);
        return bytes;
    }

    public static int bytesToInt(byte[] bytes) {
        bytes = reverseBytes(bytes);
        int anInt = ByteUtils.bytesToInt(bytes);
        return anInt;
    }

    public static byte[] toBytes(int[] src) {
        // Writes four bytes per word in sequence, with no trailing data.
        byte[] output = new byte[src.length * 4];

        for (int i = 0; i < src.length; ++i) {
            byte[] b = intToBytes(src[i]);
            System.arraycopy(b, 0, output, i * 4, 4);
        }

        return output;
    }

    public static byte[] pad(byte[] input, int cert) {
        // Counts the bits needed after the message and a single 1 bit to reach 448 mod 512; a
        // negative value means the length field no longer fits, so a whole extra block is added.
        int paddingByteSize = 448 - (input.length * 8 + 1) % 512;
        if (paddingByteSize < 0) {
            paddingByteSize = 448 + (512 - (input.length * 8 + 1) % 512);
        }
        paddingByteSize++;
        // Example: 3 bytes gives 448 - 25 = 423, plus 1 and divided by 8 is 53 padding bytes, for
        // 64 bytes in all; 56 bytes gives 64 padding bytes and 128 in all.
        paddingByteSize /= 8;
        byte[] padding = new byte[paddingByteSize];
        // The first padding byte sets only its top bit; the rest stay zero.
        padding[0] = -128;
        // cert counts the 512-bit blocks already processed before input, so the stored length
        // covers the whole message.
        long size = (long) (input.length * 8 + cert * 512);
        byte[] output = new byte[input.length + padding.length + 8];
        int offset = 0;
        System.arraycopy(input, 0, output, offset, input.length);
        offset += input.length;
        System.arraycopy(padding, 0, output, offset, padding.length);
        offset += padding.length;
        byte[] sizeBytes = ByteUtils.longToBytes(size);
        // The 8 length bytes are reversed, as words are in intToBytes.
        byte[] reverse = reverseBytes(sizeBytes);
        System.arraycopy(reverse, 0, output, offset, reverse.length);
        return output;
    }

    public static int[] toWords(byte[] input) {
        // A length that is not a multiple of 4 makes the last arraycopy throw.
        int[] output = new int[input.length / 4];

        for (int i = 0; i < input.length; i += 4) {
            byte[] b = new byte[4];
            System.arraycopy(input, i, b, 0, b.length);
            output[i / 4] = bytesToInt(b);
        }

        return output;
    }

    public static int[][] expand(int[] input) {
        int[] words = new int[68];
        int[] wordsPrime = new int[64];

        int i;
        for (i = 0; i < input.length; ++i) {
            words[i] = input[i];
        }

        // Each new word mixes the words 16, 9, 3, 13 and 6 places back, so entries 0 to 15 must
        // already hold the block.
        for (i = 16; i < 68; ++i) {
            int wjm3 = words[i - 3];
            int mu12 = rotateLeft(wjm3, 15);
            int wjm13 = words[i - 13];
            int mu2 = rotateLeft(wjm13, 7);
            int mu3 = words[i - 6];
            words[i] = permuteP1(words[i - 16] ^ words[i - 9] ^ mu12) ^ mu2 ^ mu3;
        }

        for (i = 0; i < 64; ++i) {
            // Reads words up to index 67, which is why 68 words are expanded for 64 rounds.
            wordsPrime[i] = words[i] ^ words[i + 4];
        }

        return new int[][]{words, wordsPrime};
    }

    public static int[] compress(int[] inputWords, int[] block) {
        int a = inputWords[0];
        int b = inputWords[1];
        int c = inputWords[2];
        int d = inputWords[3];
        int e = inputWords[4];
        int f = inputWords[5];
        int g = inputWords[6];
        int h = inputWords[7];
        int[][] expanded = expand(block);
        int[] words = expanded[0];
        int[] wordsPrime = expanded[1];

        for (int j = 0; j < 64; ++j) {
            int al12 = rotateLeft(a, 12);
            // A j above 31 wraps in rotateLeft, so round 40 rotates its constant by 8.
            int tt2 = rotateLeft(al12 + e + rotateLeft(roundConstants[j], j), 7);
            // The second intermediate XORs the rotated a with the first; both feed the sums below.
            int tt1 = rotateLeft(a, 12) ^ tt2;
            int ffj = ffFunc(a, b, c, j);
            tt1 = ffj + d + tt1 + wordsPrime[j];
            int ggj = ggFunc(e, f, g, j);
            tt2 = ggj + h + tt2 + words[j];
            // Each register is assigned before its source is overwritten, so the shift reads old
            // values: d takes c before c changes, and so on.
            d = c;
            c = rotateLeft(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = rotateLeft(f, 19);
            f = e;
            e = permuteP0(tt2);
        }

        // Feed-forward: the new state is XORed with the incoming chaining value.
        return new int[]{a ^ inputWords[0], b ^ inputWords[1], c ^ inputWords[2], d ^ inputWords[3], e ^ inputWords[4], f ^ inputWords[5], g ^ inputWords[6], h ^ inputWords[7]};
    }

    static {
        int j;
        for (j = 0; j < 16; ++j) {
            roundConstants[j] = 2043430169;
        }

        for (j = 16; j < 64; ++j) {
            roundConstants[j] = 2055708042;
        }

    }
}
