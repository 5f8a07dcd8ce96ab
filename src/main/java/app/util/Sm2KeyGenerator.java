package app.util;

import i.a.b.b.a_2;
import i.a.b.c.h_2;
import i.a.b.c.i_2;
import i.a.e.a.b_2;
import i.a.e.a.c_2;
import i.a.e.a.e_2;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Sm2KeyGenerator {
    public static String[] curveHexParams = new String[]{"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"};
    public final BigInteger prime;
    public final BigInteger curveA;
    public final BigInteger curveB;
    public final BigInteger order;
    public final BigInteger baseX;
    public final BigInteger baseY;
    public final c_2 xCoordField;
    public final c_2 yCoordField;
    public final b_2 curve;
    public final e_2 ecDomain;
    public final h_2 keyParams;
    public final a_2 keyPairGenerator;

    public Sm2KeyGenerator() {
        this.prime = new BigInteger(curveHexParams[0], 16);
        this.curveA = new BigInteger(curveHexParams[1], 16);
        this.curveB = new BigInteger(curveHexParams[2], 16);
        this.order = new BigInteger(curveHexParams[3], 16);
        this.baseX = new BigInteger(curveHexParams[4], 16);
        this.baseY = new BigInteger(curveHexParams[5], 16);
        this.xCoordField = new c_2.b_2(this.prime, this.baseX);
        this.yCoordField = new c_2.b_2(this.prime, this.baseY);
        this.curve = new b_2.b_3(this.prime, this.curveA, this.curveB);
        this.ecDomain = new e_2.b_2(this.curve, this.xCoordField, this.yCoordField);
        this.keyParams = new h_2(this.curve, this.ecDomain, this.order);
        i_2 params = new i_2(this.keyParams, new SecureRandom());
        this.keyPairGenerator = new a_2();
        this.keyPairGenerator.a(params);
    }

    public static Sm2KeyGenerator create() {
        return new Sm2KeyGenerator();
    }
}
