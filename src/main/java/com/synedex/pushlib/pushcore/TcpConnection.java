/*
 * Owns one TCP link to a push server through a single WorkThread and holds its connection state.
 * connect() replaces any running worker with a new one. The worker reports connect, receive and
 * failure events through the shared EpushCallback, and it updates tcpConnectState by calling
 * setTcpState. write() passes bytes to the current worker's output stream.
 */
package com.synedex.pushlib.pushcore;

import android.util.Log;

import com.synedex.pushlib.util.EpushUtil;

/**
 * TCP连接类
 */
public class TcpConnection {
    // TCP未连接状态
    public static final int TCPDisConnect = 1;
    // TCP已连接状态
    public static final int TCPConnected = 2;
    // TCP正在连接状态
    public static final int TCPConnecting = 3;


    // 连接异常
    public static final int Socket_Fail_Connect_Other = 0;
    // 连接超时
    public static final int Socket_Fail_Connect_TimeOut = 1;
    // 连接成功后，获取输入、输出流异常
    public static final int Socket_Fail_Stream_Get = 2;
    // 流读取异常
    public static final int Socket_Fail_Stream_Read = 3;
    // 输入流为空
    public static final int Socket_Fail_Inpust_Stream_Null = 4;
    // 发送时，连接断开
    public static final int Socket_Fail_Send_On_Disconn = 5;
    // TCP连接状态，默认未连接
    public int tcpConnectState = TCPDisConnect;
    // 工作线程
    private WorkThread mWorkThread;
    private EpushCallback mCallback;


    public TcpConnection(EpushCallback callback) {
        Log.d("qob", "TcpConnection Create");
        setTcpState(TCPDisConnect);
        mCallback = callback;
    }

    public synchronized boolean connect(String ip, int port) {
        EpushUtil.loge("qob", "开始连接 Host：" + ip + " Port " + port + " Thread name" + android.os.Process.myPid());
        boolean connectSucc;
        // A null host or port 0 returns false and leaves the current worker and state untouched.
        // Otherwise true means only that a worker was started, because the real result arrives
        // later through the callback.
        if (ip == null || port == 0) {
            connectSucc = false;
        } else {
            disconnect();
            mWorkThread = new WorkThread(this, mCallback, ip, port);
            mWorkThread.start();
            connectSucc = true;
        }
        return connectSucc;
    }


    public boolean write(byte[] paramArrayOfByte) {
        WorkThread workThread;
        synchronized (this) {
            // The worker reference is read under the lock, but the write runs outside it, so a
            // slow write does not block connect or disconnect.
            if ((this.mWorkThread == null) || (this.mWorkThread.getOutStream() == null)) {
                setTcpState(TCPDisConnect);
                mCallback.onWriteFailed(this);
                return false;
            }
            workThread = this.mWorkThread;
        }
        return workThread.write(paramArrayOfByte);
    }

    /**
     * 断开连接，并且回调错误原因
     */
    public void disconnectAndCallback(int errorType) {
        // The worker is stopped before the callback runs, so a reconnect started from
        // onDisconnected begins from a clean state.
        disconnect();
        mCallback.onDisconnected(this, errorType);
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        // 设置成未连接
        setTcpState(TCPDisConnect);
        if (this.mWorkThread != null) {
            // setThreadDie detaches the old worker's callback first, so a socket that is closing
            // cannot report events to this connection.
            this.mWorkThread.setThreadDie();
            mWorkThread = null;
        }
    }


    public boolean isConnected() {
        return tcpConnectState == TCPConnected;
    }

    /**
     * 是否正在连接
     */
    public boolean isConnecting() {
        return tcpConnectState == TCPConnecting;
    }

    /**
     * 是否未连接
     */
    public boolean isDisconnect() {
        return tcpConnectState == TCPDisConnect;
    }

    /**
     * 设置TCP连接状态
     */
    public synchronized void setTcpState(int state) {
        tcpConnectState = state;
    }
}
