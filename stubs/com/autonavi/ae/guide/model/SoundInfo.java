// Stand-in for the AMap navigation engine's SoundInfo (com.autonavi.ae.guide.model, not served,
// native): a spoken guidance text.
package com.autonavi.ae.guide.model;

public class SoundInfo {
    public int type;
    public String text;
}
