/*
 * Builds a prime-field elliptic curve, its base point and domain parameters from six fixed hex
 * constants. It then creates an EC key pair generator over them, seeded with a new SecureRandom.
 * Each create call repeats the whole construction. Sm2CipherStream uses the generator, and
 * Sm2Encryptor uses the curve to decode points.
 */
package app.util;

import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Sm2KeyGenerator {
    /**
     * Read by position in the constructor: prime, coefficient a, coefficient b, order, base x,
     * base y.
     */
    public static String[] curveHexParams = new String[]{"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"};
    public final BigInteger prime;
    public final BigInteger curveA;
    public final BigInteger curveB;
    public final BigInteger order;
    public final BigInteger baseX;
    public final BigInteger baseY;
    public final ECFieldElement xCoordField;
    public final ECFieldElement yCoordField;
    public final ECCurve curve;
    public final ECPoint ecDomain;
    public final ECDomainParameters keyParams;
    public final ECKeyPairGenerator keyPairGenerator;

    public Sm2KeyGenerator() {
        this.prime = new BigInteger(curveHexParams[0], 16);
        this.curveA = new BigInteger(curveHexParams[1], 16);
        this.curveB = new BigInteger(curveHexParams[2], 16);
        this.order = new BigInteger(curveHexParams[3], 16);
        this.baseX = new BigInteger(curveHexParams[4], 16);
        this.baseY = new BigInteger(curveHexParams[5], 16);
        // The base coordinates become field elements modulo prime before they can form a point.
        this.xCoordField = new ECFieldElement.Fp(this.prime, this.baseX);
        this.yCoordField = new ECFieldElement.Fp(this.prime, this.baseY);
        this.curve = new ECCurve.Fp(this.prime, this.curveA, this.curveB);
        // Despite its name, ecDomain holds the base point; keyParams pairs it with the curve and
        // order.
        this.ecDomain = new ECPoint.Fp(this.curve, this.xCoordField, this.yCoordField);
        this.keyParams = new ECDomainParameters(this.curve, this.ecDomain, this.order);
        // The generator needs its parameters and random source set before generateKeyPair can be
        // called.
        ECKeyGenerationParameters params = new ECKeyGenerationParameters(this.keyParams, new SecureRandom());
        this.keyPairGenerator = new ECKeyPairGenerator();
        this.keyPairGenerator.init(params);
    }

    public static Sm2KeyGenerator create() {
        return new Sm2KeyGenerator();
    }
}
