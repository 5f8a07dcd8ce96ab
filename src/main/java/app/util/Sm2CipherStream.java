package app.util;

import i.a.b.a_2;

import java.math.BigInteger;

public class Sm2CipherStream {
    public i.a.e.a.e_2 sharedPoint;
    public byte[] keyStream;
    public byte keyStreamPos;
    public int blockCounter;
    public BlockDigest kdfBuffer;
    public BlockDigest messageBuffer;

    public Sm2CipherStream() {
        this.blockCounter = 1;
        this.keyStream = new byte[32];
        this.keyStreamPos = 0;
    }

    public final void nextKeyBlock() {
        BlockDigest digest = new BlockDigest(this.kdfBuffer);
        digest.updateByte((byte)(this.blockCounter >> 24 & 255));
        digest.updateByte((byte)(this.blockCounter >> 16 & 255));
        digest.updateByte((byte)(this.blockCounter >> 8 & 255));
        digest.updateByte((byte)(this.blockCounter & 255));
        digest.digest(this.keyStream, 0);
        this.keyStreamPos = 0;
        ++this.blockCounter;
    }

    public final void reset() {
        this.kdfBuffer = new BlockDigest();
        this.messageBuffer = new BlockDigest();
        byte[] bytes = ByteUtils.toByteArray(this.sharedPoint.e().f());
        this.kdfBuffer.update(bytes, 0, bytes.length);
        this.messageBuffer.update(bytes, 0, bytes.length);
        bytes =  ByteUtils.toByteArray(this.sharedPoint.f().f());
        this.kdfBuffer.update(bytes, 0, bytes.length);
        this.blockCounter = 1;
        this.nextKeyBlock();
    }
    public i.a.e.a.e_2 deriveSharedPoint(Sm2KeyGenerator gen, i.a.e.a.e_2 foreignPoint) {
        i.a.b.b.a_2 generator = gen.keyPairGenerator;
        a_2 pair = generator.a();
        i.a.b.c.k privateKey = (i.a.b.c.k)pair.a();
        i.a.b.c.l publicKey = (i.a.b.c.l)pair.b();
        BigInteger pri = privateKey.b();
        i.a.e.a.e_2 publicPoint = publicKey.b();
        this.sharedPoint = foreignPoint.a(pri);
        this.reset();
        return publicPoint;
    }
    public void encrypt(byte[] buf) {
        this.messageBuffer.update(buf, 0, buf.length);

        for (int i = 0; i < buf.length; ++i) {
            if (this.keyStreamPos == this.keyStream.length) {
                this.nextKeyBlock();
            }

            buf[i] ^= this.keyStream[this.keyStreamPos++];
        }

    }
    public void writeDigest(byte[] buf) {
        byte[] bytes = ByteUtils.toByteArray(this.sharedPoint.f().f());
        this.messageBuffer.update(bytes, 0, bytes.length);
        this.messageBuffer.digest(buf, 0);
        this.reset();
    }
}
