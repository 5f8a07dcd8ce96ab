/*
 * Describes push settings as an on/off switch and two server entries, release and debug, each a
 * PushInfo with host, port and name. Nothing here picks between the two entries; a caller chooses
 * one and reads its fields.
 */
package com.lanlatro.epark.configure.model;

/**
 * 推送配置：enable 是否开启，release/debug 为推送服务器
 */
public class PushConfigure {
    /**
     * False by default because it is a primitive boolean; release and debug stay null until set.
     */
    private boolean enable;
    private PushInfo release;
    private PushInfo debug;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public PushInfo getRelease() {
        return release;
    }

    public void setRelease(PushInfo release) {
        this.release = release;
    }

    public PushInfo getDebug() {
        return debug;
    }

    public void setDebug(PushInfo debug) {
        this.debug = debug;
    }

    /**
     * 推送服务器：host 地址，port 端口，name 客户端标识
     */
    public static class PushInfo {
        private String host;
        /**
         * An int, so an unset port reads as 0 rather than null.
         */
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
