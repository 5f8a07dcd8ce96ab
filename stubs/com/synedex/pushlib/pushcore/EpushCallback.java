/*
 * Stand-in for the missing part of the maker's push library (com.synedex.pushlib): what a
 * TcpConnection reports to its owner.
 */
package com.synedex.pushlib.pushcore;

public interface EpushCallback {
    void onConnected(TcpConnection tcpConn);

    void onDisconnected(TcpConnection tcpConn, int errorType);

    void onReceiveData(TcpConnection tcpConn, byte[] data);

    void onWriteFailed(TcpConnection tcpConn);

    void onWriteSuccess(TcpConnection tcpConn);
}
