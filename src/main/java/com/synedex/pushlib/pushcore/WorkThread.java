/*
 * Background thread that connects one socket, then reads until the stream ends or fails. The
 * do/while(false) block allows a single attempt, and each failure leaves it with break or return.
 * Every report to TcpConnection or EpushCallback first checks that both references are still set.
 * close() clears them before shutting the socket, so a worker that has been stopped stays silent.
 */
package com.synedex.pushlib.pushcore;

import android.util.Log;

import com.synedex.pushlib.util.EpushUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class WorkThread extends Thread {

    private Socket mSocket;
    private InputStream mInStream;
    private OutputStream mOutStream;

    /**
     * Set by close(); run() checks it before connecting and again after the blocking connect
     * returns.
     */
    private boolean needdisconnect = false;

    private TcpConnection mTcpConnection;

    private String mTcpHost;
    private int mTcpPort;
    private EpushCallback mCallback;

    public WorkThread(TcpConnection tcpConnection,
                      EpushCallback callback, String ip, int port) {
        super(WorkThread.class.getSimpleName());
        mTcpConnection = tcpConnection;
        mCallback = callback;
        mTcpHost = ip;
        mTcpPort = port;
    }

    public OutputStream getOutStream() {
        return mOutStream;
    }

    public void run() {
        do {
            if (needdisconnect) {
                close();
                break;
            }
            setTcpState(TcpConnection.TCPConnecting);
            try {

                InetAddress hostAdd = InetAddress.getByName(mTcpHost);
                mSocket = new Socket();
                // The connect gives up after 20000 ms and then throws SocketTimeoutException.
                mSocket.connect(new InetSocketAddress(hostAdd, mTcpPort), 20000);
                EpushUtil.loge("qob", "连接完成");
                // close() may have been called while connect was blocked, so a socket that
                // connected after that is closed at once.
                if (needdisconnect) {
                    EpushUtil.loge("qob", "连接成功后，需要断开");
                    close();
                    break;
                }

            } catch (IOException e) {
                e.printStackTrace();
                setTcpState(TcpConnection.TCPDisConnect);
                EpushUtil.loge("qob", "Socket连接异常:" + e.toString() + e.getClass().getName() + Thread.currentThread());
                // The class is compared exactly, so any other IOException, including subclasses,
                // is reported as Socket_Fail_Connect_Other.
                if (e.getClass() == SocketTimeoutException.class) {
                    disconnectAndCallback(TcpConnection.Socket_Fail_Connect_TimeOut);
                } else {
                    disconnectAndCallback(TcpConnection.Socket_Fail_Connect_Other);
                }
                break;
            } catch (NullPointerException e) {
                e.printStackTrace();
                setTcpState(TcpConnection.TCPDisConnect);
                EpushUtil.loge("qob", "Socket连接异常:" + e.toString() + e.getClass().getName() + Thread.currentThread());
                disconnectAndCallback(TcpConnection.Socket_Fail_Connect_Other);
                break;
            }

            try {
                mInStream = mSocket.getInputStream();
                mOutStream = mSocket.getOutputStream();
                EpushUtil.loge("qob", "流获取成功");
            } catch (IOException e) {
                EpushUtil.loge("qob", "流获取失败");
                setTcpState(TcpConnection.TCPDisConnect);
                e.printStackTrace();
                disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Get);
                break;
            }
            setTcpState(TcpConnection.TCPConnected);
            connSucc();
            // The 4096-byte buffer is reused for every read, so one callback gets at most 4096
            // bytes.
            byte[] arrayOfByte = new byte[4096];
            try {
                while (true) {
                    if (mInStream == null) {
                        Log.d("qob", "mInStream: is null");
                        readFaild();
                        return;
                    }

                    int read = mInStream.read(arrayOfByte);
                    // 流结束时退出读取
                    if (read < 0) {
                        setTcpState(TcpConnection.TCPDisConnect);
                        disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Read);
                        return;
                    }
                    // Each chunk is copied to an array of its exact length, so the next read
                    // cannot overwrite data the callback is still holding.
                    byte[] recv = new byte[read];
                    System.arraycopy(arrayOfByte, 0, recv, 0, read);
                    onReceiveData(recv);
                }
            } catch (IOException e) {
                e.printStackTrace();
                setTcpState(TcpConnection.TCPDisConnect);
                disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Read);
                return;
            }

        } while (false);
    }


    public boolean write(byte[] paramArrayOfByte) {
        try {
            if (mOutStream == null) {
                Log.d("qob", "mOutStream: is null");
                writeFailed();
                return false;
            }
            mOutStream.write(paramArrayOfByte);
            mOutStream.flush();
            // A successful write still returns true when the worker has been detached; only the
            // success callback is skipped.
            if (isWorked()) {
                mCallback.onWriteSuccess(mTcpConnection);
                return true;
            }
            return true;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        writeFailed();
        return false;

    }

    /**
     * 写数据错误
     */
    private void writeFailed() {
        if (isWorked()) {
            setTcpState(TcpConnection.TCPDisConnect);
            mCallback.onWriteFailed(mTcpConnection);
        }
    }

    private void readFaild() {
        if (isWorked()) {
            setTcpState(TcpConnection.TCPDisConnect);
            disconnectAndCallback(TcpConnection.Socket_Fail_Inpust_Stream_Null);
        }
    }

    /**
     * 线程是否在工作
     */
    private boolean isWorked() {
        return mCallback != null && mTcpConnection != null;
    }

    private void close() {
        // The lock is the class object, not the TcpConnection instance that connect and disconnect
        // lock on.
        synchronized (TcpConnection.class) {
            // References are cleared before the socket closes, so the IOException that closing
            // causes in a blocked read finds no callback and reports nothing.
            setNullHandle();
            needdisconnect = true;

            try {
                if (mSocket != null) {
                    mSocket.close();
                }

                if (mInStream != null) {
                    mInStream.close();
                    mInStream = null;
                }

                if (mOutStream != null) {
                    mOutStream.close();
                    mOutStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mOutStream = null;
            }

            // Closing the socket, not the interrupt, is what wakes a read that is blocked in
            // run().
            interrupt();
        }
    }

    /**
     * 通过断开连接而销毁工作线程
     */
    public void setThreadDie() {
        mTcpConnection = null;
        mCallback = null;
        close();
    }


    private void setNullHandle() {
        setTcpState(TcpConnection.TCPDisConnect);
        mTcpConnection = null;
        mCallback = null;
    }

    private void disconnectAndCallback(int errorType) {
        // This and the helpers below do nothing once either reference is null, which is how a
        // stopped worker goes quiet.
        if (mTcpConnection != null && mCallback != null) {
            mTcpConnection.disconnectAndCallback(errorType);
        }
    }

    private void setTcpState(int state) {
        if (mTcpConnection != null && mCallback != null) {
            mTcpConnection.setTcpState(state);
        }
    }

    private void connSucc() {
        if (mTcpConnection != null && mCallback != null) {
            mCallback.onConnected(mTcpConnection);
        }
    }

    private void onReceiveData(byte[] bytes) {
        if (mTcpConnection != null && mCallback != null) {
            mCallback.onReceiveData(mTcpConnection, bytes);
        }
    }
}
