package com.lanlatro.epark.parking.ui.activity;

/**
 * 钱包入口（AppFunctionUtil.toWallet打开的页面），与WalletActivity相同
 */
public class WalletSubActivity extends WalletActivity {
}
