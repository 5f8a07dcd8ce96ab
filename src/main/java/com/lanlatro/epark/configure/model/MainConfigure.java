/*
 * Adds a defaultTab identifier to the inherited list settings; it stays null until setDefaultTab
 * is called.
 */
package com.lanlatro.epark.configure.model;

/**
 * 主界面底部tab配置：list 为各tab，defaultTab 为默认选中的tab标识
 */
public class MainConfigure extends ItemListConfigure {
    private String defaultTab;

    public String getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }
}
