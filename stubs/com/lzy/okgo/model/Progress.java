// Stand-in for OkGo 3's Progress (com.lzy.okgo.model, not served): how much of a request body has
// been sent.
package com.lzy.okgo.model;

/**
 * OkGo's Progress also carries speed, status, url and more; this stub keeps only these three
 * fields.
 */
public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
}
