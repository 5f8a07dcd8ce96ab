/*
 * Fills a verification-code field from incoming SMS. registerSMSBroadCast keeps the field and
 * registers for SMS-received broadcasts. onReceive joins the message parts and writes the first
 * stand-alone run of four to six digits into the field.
 */
package com.lanlatro.epark.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时取出其中的验证码（4到6位数字）填进输入框
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject digits next to the run. In "code 123456 ok" it matches 123456, while
     * "1234567" gives no match at all.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private EditText etCode;

    public void registerSMSBroadCast(Context context, EditText etCode) {
        this.etCode = etCode;
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Priority 999, one below SYSTEM_HIGH_PRIORITY.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (etCode == null) return;
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) return;
        // A long SMS arrives in several parts, so joining the bodies first lets a code split
        // across parts still match.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null) body.append(message.getMessageBody());
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        if (matcher.find()) {
            etCode.setText(matcher.group());
            etCode.setSelection(etCode.length());
        }
    }
}
