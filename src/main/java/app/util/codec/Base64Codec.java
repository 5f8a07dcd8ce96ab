package app.util.codec;

import java.util.Arrays;

/**
 *  Base64 encoder and decoder.
 *
 *  Valid Base64 characters are A-Z, a-z, 0-9, + and /
 */

public class Base64Codec
{
    /**
     * getBytes uses the platform charset, which for "\r\n" still gives the two bytes 13 and 10.
     */
    public static final byte[] CRLF = "\r\n".getBytes();


    //the mapping table that maps a value into an ascii character
    public static byte[] ENCODE_TABLE = new byte[64];

    //the mapping table that maps an ascii character into a value
    public static byte[] DECODE_TABLE = new byte[255];

    static {
        //mark all values in the decode table as invalid
        for (int i = 0; i < 255; i++) {
            // The table has 255 entries, indexes 0..254; any byte value with the high bit set is
            // negative and would throw when used as an index.
            DECODE_TABLE[i] = -1;
        }

        //set decode table valid values
        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        //set encode table valid values
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (byte) ('A' + i);

        for (int i = 26, j = 0; i <= 51; i++, j++)
            ENCODE_TABLE[i] = (byte) ('a' + j);

        for (int i = 52, j = 0; i <= 61; i++, j++)
            ENCODE_TABLE[i] = (byte) ('0' + j);

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static boolean isBase64Char(byte c) {
        if (c == '=')
            return true;
        // Negative bytes, i.e. any value above 127, are not Base64 characters.
        if (c < 0 || DECODE_TABLE[c] == -1) //this value is marked as invalid
            return false;
        return true;
    }

    /**
     * Discards all non base 64 chars form supplied argument
     * @param targetbuf target buffer that we will discard non base64 chars
     */
    public static byte[] discardNonBase64(byte targetbuf[]) {
        byte tmp[] = new byte[targetbuf.length];
        int size = 0;

        for (int i = 0; i < targetbuf.length; i++)
            if (isBase64Char(targetbuf[i])) {
                tmp[size] = targetbuf[i];
                size++;
            }

        byte target[] = new byte[size];
        System.arraycopy(tmp,0,target,0,size);
        return target;
    }

    /**
     * Encodes the specified argument and returns a byte array of encoded data.
     *
     * @param decodedbuf    data to encode
     * @return              Encoded data.
     */
    public static byte[] encode(byte[] decodedbuf) {
        return encodeChunked(decodedbuf, false);
    }

    /**
     * Encodes the specified argument and returns a byte array of encoded data.
     *
     * @param decodedbuf    data to encode
     * @param chunked       if true, puts CRLF after every 76 encoded characters
     * @return              Encoded data.
     */

    public static byte[] encodeChunked(byte[] decodedbuf, boolean chunked)
    {
        byte[] encodedbuf;

        //convert byte length to 6 bit length :)
        int bit6length = (8 * decodedbuf.length) % 24;
        int bit6div = (8 * decodedbuf.length) / 24;
        int encodedsize = 0;

        // Every started 3-byte group becomes 4 characters, e.g. 4 bytes give (1 + 1) * 4 = 8
        // characters.
        if (bit6length != 0)
            encodedsize = (bit6div + 1) * 4;
        else
            encodedsize = (bit6div) * 4;


        int crlfCount = 0;

        if (chunked) {

            if (CRLF.length == 0) {
                //do nothing
            } else {
                // One CRLF per started 76-character line, e.g. 152 characters give 2 CRLFs and 153
                // give 3.
                float mod = (float) encodedsize / 76;
                crlfCount = (int) Math.ceil(mod);
            }
            encodedsize = encodedsize + (CRLF.length * crlfCount);
        }

        encodedbuf = new byte[encodedsize];

        //Counter for CRLF position
        int crlfPos   = 76;
        int crlfUseCount = 0;
        int decodedBlockCount = 0;
        int byteBuffer = 0;
        byte decodeBuff[] = new byte[3];

        for(decodedBlockCount = 0; decodedBlockCount<bit6div; decodedBlockCount++) {

            decodeBuff[0] = decodedbuf[(decodedBlockCount * 3)];
            decodeBuff[1] = decodedbuf[(decodedBlockCount * 3) + 1];
            decodeBuff[2] = decodedbuf[(decodedBlockCount * 3) + 2];

            //low bits of the first two bytes
            byte low0 = (byte) (decodeBuff[0] & 0x03);
            byte low1 = (byte) (decodeBuff[1] & 0x0F);

            //byte buffers to store the shifted high bits
            byte []b=new byte[3];

            //unset the signing bits of decoded buffers
            if ((decodeBuff[0] & 0x80) == 0)
                b[0] =(byte) ((decodeBuff[0] >> 2));
            else
                b[0] =(byte) ((decodeBuff[0] >> 2) ^ 0xC0);

            if ((decodeBuff[1] & 0x80) == 0)
                b[1] = (byte) ((decodeBuff[1] >> 4) );
            else
                b[1] =(byte) ((decodeBuff[1] >> 4) ^ 0xF0);

            if ((decodeBuff[2] & 0x80) == 0)
                b[2] =(byte) ((decodeBuff[2] >> 6));
            else
                b[2] =(byte) ((decodeBuff[2] >> 6) ^ 0xFC);

            encodedbuf[byteBuffer++] = ENCODE_TABLE[b[0]];
            // Joins 2 low bits of byte 0 with 4 high bits of byte 1 into one 6-bit index.
            encodedbuf[byteBuffer++] = ENCODE_TABLE[low0 << 4 | b[1]];
            encodedbuf[byteBuffer++] = ENCODE_TABLE[low1 << 2 | b[2]];
            encodedbuf[byteBuffer++] = ENCODE_TABLE[decodeBuff[2] & 0x3F];

            if(chunked)//chunked or not
                if(byteBuffer == crlfPos) {
                    //next CRLF position, counting the CRLFs already written
                    crlfPos = (crlfUseCount + 2) * 76 + (crlfUseCount + 1) * CRLF.length;
                    //CRLF Count in Array
                    ++crlfUseCount;
                    System.arraycopy(CRLF,0,encodedbuf,byteBuffer,CRLF.length);
                    byteBuffer = byteBuffer + CRLF.length;
                }

        }
        //last block process

        if (bit6length == 8) {

            byte first = decodedbuf[decodedBlockCount * 3];
            byte low0 = (byte) (first & 0x03);

            byte []b=new byte[1];

            //unset the signing bits of decoded buffers
            if ((first & 0x80) == 0)
                b[0] =(byte) ((first >> 2));
            else
                b[0] =(byte) ((first >> 2) ^ 0xC0);

            encodedbuf[byteBuffer++] = ENCODE_TABLE[b[0]];
            encodedbuf[byteBuffer++] = ENCODE_TABLE[low0 << 4];
            encodedbuf[byteBuffer++] = '=';
            encodedbuf[byteBuffer++] = '=';
        }
        // Two leftover bytes yield 3 characters and one '=' pad.
        if (bit6length == 16) {
            byte first = decodedbuf[decodedBlockCount * 3];
            byte second = decodedbuf[decodedBlockCount * 3 + 1];
            byte low0 = (byte) (first & 0x03);
            byte low1 = (byte) (second & 0x0F);

            byte []b=new byte[2];

            //unset the signing bits of decoded buffers
            if ((first & 0x80) == 0)
                b[0] =(byte) ((first >> 2));
            else
                b[0] =(byte) ((first >> 2) ^ 0xC0);

            if ((second & 0x80) == 0)
                b[1] = (byte) ((second >> 4) );
            else
                b[1] =(byte) ((second >> 4) ^ 0xF0);

            encodedbuf[byteBuffer++] = ENCODE_TABLE[b[0]];
            encodedbuf[byteBuffer++] = ENCODE_TABLE[b[1] | low0 << 4];
            encodedbuf[byteBuffer++] = ENCODE_TABLE[low1 << 2];
            encodedbuf[byteBuffer++] = '=';
        }
        //encoding process is complete, now we can check whether there are
        //additional CRLF chars missing or not on the last part

           if(chunked && crlfUseCount <  crlfCount) {
                System.arraycopy(CRLF,0,encodedbuf,encodedsize-CRLF.length,CRLF.length);
            }

        return encodedbuf;
    }

    /**
     * Decodes the specified argument and returns a byte array of decoded data.
     * Any char which not comes from base64 char set, will be discarded.
     * @param encodedbuf  encoded argument
     * @return            Decoded data.
     */
    public static byte[] decode(byte[] encodedbuf)
    {
        byte[] readybuf = discardNonBase64(encodedbuf);

        if(readybuf.length == 0)
            return new byte[0];

        // Number of 4-character groups; an unpadded trailing group is completed below.
        int cnt = readybuf.length / 4;

        int pBlen = readybuf.length;

        //find last encoded char position before '=' char
        while (readybuf[pBlen - 1] == '=') {
            pBlen = pBlen - 1;

            if(pBlen == 0)
                return new byte[0];
        }

        //complete an unpadded trailing group with '=' chars
        if (readybuf.length % 4 != 0) {
            if (pBlen % 4 == 1) //a single leftover char carries no full byte
                pBlen = pBlen - 1;
            readybuf = Arrays.copyOf(readybuf, (pBlen + 3) / 4 * 4);
            Arrays.fill(readybuf, pBlen, readybuf.length, (byte) '=');
            cnt = readybuf.length / 4;
        }

        // Output size is characters without padding minus one per group, e.g. "TWE=" gives 3 - 1 =
        // 2 bytes.
        byte[] decodedbuf = new byte[pBlen - cnt];
        byte[] decodeBuff = new byte[3];
        int byteBuffer = 0;
        for (int i = 0; i < cnt; i++) {

            //merge four 6 bit values into up to three bytes
            byte input1 = DECODE_TABLE[readybuf[i * 4]];
            byte input2 = DECODE_TABLE[readybuf[(i * 4) + 1]];

            byte input3 = 0, input4 = 0;

            if (readybuf[(i * 4) + 2] != '=') //check for padding
                input3 = DECODE_TABLE[readybuf[(i * 4) + 2]];

            if (readybuf[(i * 4) + 3] != '=') //check for padding
                input4 = DECODE_TABLE[readybuf[(i * 4) + 3]];

            //try to decide which of the chunks is padded an write it to decodedbuf
            //look for non-padded chars
            if (readybuf[(i * 4) + 2] == '=')
                decodedbuf[byteBuffer] = (byte) (input1 << 2 | input2 >> 4);
            else if (readybuf[(i * 4) + 3] == '=') {

                decodeBuff[0] = (byte) (input1 << 2 | input2 >> 4);
                // The & 0x0f keeps input3's top 4 bits, e.g. input3 = 0x3F contributes 0x0F.
                decodeBuff[1] = (byte) ((input2 & 0x0f) << 4 | (input3 >> 2) & 0x0f);

                decodedbuf[byteBuffer] = decodeBuff[0];
                decodedbuf[byteBuffer + 1] = decodeBuff[1];
            }
            else {
                decodeBuff[0] = (byte) (input1 << 2 | input2 >> 4);
                decodeBuff[1] = (byte) ((input2 & 0x0f) << 4 | (input3 >> 2) & 0x0f);
                decodeBuff[2] = (byte) (input3 << 6 | input4);

                decodedbuf[byteBuffer] = decodeBuff[0];
                decodedbuf[byteBuffer + 1] = decodeBuff[1];
                decodedbuf[byteBuffer + 2] = decodeBuff[2];
            }

            byteBuffer = byteBuffer + 3;
        }
        return decodedbuf;
    }

}
