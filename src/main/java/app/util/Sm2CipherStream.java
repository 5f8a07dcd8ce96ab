/*
 * Holds the state of one hybrid encryption: a shared elliptic-curve point, a keystream derived
 * from it with BlockDigest, and a running digest over the message. deriveSharedPoint must run
 * first; it sets the point and calls reset. After that, encrypt may be called any number of times,
 * and writeDigest ends the message and rewinds the stream.
 */
package app.util;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;

import java.math.BigInteger;

public class Sm2CipherStream {
    public org.bouncycastle.math.ec.ECPoint sharedPoint;
    public byte[] keyStream;
    /**
     * Index of the next unused keystream byte; a value of 32 means the block is spent.
     */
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
        // A BlockDigest built from kdfBuffer receives the counter and is finalized into the
        // 32-byte keystream.
        BlockDigest digest = new BlockDigest(this.kdfBuffer);
        // The counter is written most significant byte first, so 1 becomes 00 00 00 01.
        digest.updateByte((byte)(this.blockCounter >> 24 & 255));
        digest.updateByte((byte)(this.blockCounter >> 16 & 255));
        digest.updateByte((byte)(this.blockCounter >> 8 & 255));
        digest.updateByte((byte)(this.blockCounter & 255));
        digest.digest(this.keyStream, 0);
        this.keyStreamPos = 0;
        ++this.blockCounter;
    }

    public final void reset() {
        // kdfBuffer takes both coordinates while messageBuffer takes only x; y is added to
        // messageBuffer in writeDigest, after the message.
        this.kdfBuffer = new BlockDigest();
        this.messageBuffer = new BlockDigest();
        byte[] bytes = ByteUtils.toByteArray(this.sharedPoint.getX().toBigInteger());
        this.kdfBuffer.update(bytes, 0, bytes.length);
        this.messageBuffer.update(bytes, 0, bytes.length);
        bytes =  ByteUtils.toByteArray(this.sharedPoint.getY().toBigInteger());
        this.kdfBuffer.update(bytes, 0, bytes.length);
        this.blockCounter = 1;
        // Fills the first keystream block with counter 1 and leaves the counter at 2.
        this.nextKeyBlock();
    }
    public org.bouncycastle.math.ec.ECPoint deriveSharedPoint(Sm2KeyGenerator gen, org.bouncycastle.math.ec.ECPoint foreignPoint) {
        org.bouncycastle.crypto.generators.ECKeyPairGenerator generator = gen.keyPairGenerator;
        // Makes a fresh ephemeral key pair on every call; its private value multiplies the foreign
        // point, and its public point is returned for the caller to send along.
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        org.bouncycastle.crypto.params.ECPrivateKeyParameters privateKey = (org.bouncycastle.crypto.params.ECPrivateKeyParameters)pair.getPrivate();
        org.bouncycastle.crypto.params.ECPublicKeyParameters publicKey = (org.bouncycastle.crypto.params.ECPublicKeyParameters)pair.getPublic();
        BigInteger pri = privateKey.getD();
        org.bouncycastle.math.ec.ECPoint publicPoint = publicKey.getQ();
        this.sharedPoint = foreignPoint.multiply(pri);
        this.reset();
        return publicPoint;
    }
    public void encrypt(byte[] buf) {
        // The digest is fed the plaintext before the XOR below overwrites buf in place.
        this.messageBuffer.update(buf, 0, buf.length);

        for (int i = 0; i < buf.length; ++i) {
            // Example: 70 bytes use the block from reset for indexes 0 to 31, then refill with
            // counter 2 at 32 and counter 3 at 64.
            if (this.keyStreamPos == this.keyStream.length) {
                this.nextKeyBlock();
            }

            buf[i] ^= this.keyStream[this.keyStreamPos++];
        }

    }
    public void writeDigest(byte[] buf) {
        byte[] bytes = ByteUtils.toByteArray(this.sharedPoint.getY().toBigInteger());
        this.messageBuffer.update(bytes, 0, bytes.length);
        this.messageBuffer.digest(buf, 0);
        // reset rebuilds both digests from the same point, so a following encrypt restarts the
        // keystream at counter 1.
        this.reset();
    }
}
