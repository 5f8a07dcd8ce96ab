/*
 * Shows the reminder settings screen. It reads stored notification preferences through ConfigInfo
 * and reflects them in five switches and two text rows. Each change is written straight back
 * through a SharedPreferences editor with commit. initView fills the labels and calls switchinit,
 * which sets each switch's state before attaching its listener. onClick serves the two tappable
 * rows and the buttons of a ChooseDialog that routes its clicks back here, and a chosen reminder
 * time goes through setChage. The sound row opens the system ringtone picker; onActivityResult
 * makes the picked sound the device default and stores its title and URI.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ChooseDialog;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity extends BasisActivity implements View.OnClickListener {

    // data
     Uri myUri = null;
    /**
     * The open reminder-time dialog, or null when none is shown. onClick builds a new dialog only
     * while this is null, and clears it again whenever the dialog is dismissed.
     */
    ChooseDialog choseDig = null;

    //视图

    @BindView(R.id.Message_Switch)
    SwitchButton Message_Switch;
    @BindView(R.id.Message_soundSwitch)
    SwitchButton Message_soundSwitch;//消息铃声
    @BindView(R.id.Message_shockSwitch)
    SwitchButton Message_shockSwitch;
    @BindView(R.id.Clock_Switch)
    SwitchButton Clock_Switch;
    @BindView(R.id.Clock_shockSwitch)
    SwitchButton Clock_shockSwitch;

    /**
     * Row group shown only while Message_Switch is on, both on entry and after each toggle.
     */
    @BindView(R.id.Message_linear)
    LinearLayout Message_linear;
    /**
     * Row group shown only while Clock_Switch is on, both on entry and after each toggle.
     */
    @BindView(R.id.Clock_linear)
    LinearLayout Clock_linear;
    @BindView(R.id.Clock_remindreal)
    RelativeLayout Clock_remindreal;
    @BindView(R.id.Clock_soundreal)
    RelativeLayout Clock_soundreal;

    @BindView(R.id.Clock_ReodeTime)
    TextView Clock_ReodeTime;
    @BindView(R.id.Clock_belldis)
    TextView Clock_belldis;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }
    //初始化控件
    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提醒设置",this,this);

        // Both labels come from stored text, so they show the last saved choices as soon as the
        // screen opens.
        Clock_belldis.setText(ConfigInfo.getBellText(this));
        Clock_ReodeTime.setText(ConfigInfo.getRemindText(this));

        Clock_remindreal.setOnClickListener(this);
        Clock_soundreal.setOnClickListener(this);

        switchinit();
    }
    //初始化switch控件
    private void switchinit(){
        // The state is set before the listener is attached, so restoring it does not fire
        // onCheckedChanged and write the same value back.
        Message_Switch.setChecked(ConfigInfo.getBoolMessage(this));
        // Reads the stored flag again. When it is off the group starts hidden; when it is on, the
        // group keeps the visibility it has in the layout.
        if(!ConfigInfo.getBoolMessage(this)){
            Message_linear.setVisibility(View.GONE);
        }
        Message_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//消息提醒
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh editor is taken on every change, and commit writes synchronously, so the
                // stored flag is current before the handler returns.
                SharedPreferences.Editor editor=ConfigInfo.getEditor(SetActivity.this);
                if(isChecked){
                    Message_linear.setVisibility(View.VISIBLE);
                    editor.putBoolean("notifition_message",true);
                    editor.commit();
                }else{
                    Message_linear.setVisibility(View.GONE);
                    editor.putBoolean("notifition_message",false);
                    editor.commit();
                }
            }
        });

        Clock_Switch.setChecked(ConfigInfo.getBoolClock(this));
        if(!ConfigInfo.getBoolClock(this)){
            Clock_linear.setVisibility(View.GONE);
        }
        Clock_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//时间提醒
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=ConfigInfo.getEditor(SetActivity.this);
                if(isChecked){
                    Clock_linear.setVisibility(View.VISIBLE);
                    editor.putBoolean("notifition_clock",true);
                    editor.commit();
                }else{
                    Clock_linear.setVisibility(View.GONE);
                    editor.putBoolean("notifition_clock",false);
                    editor.commit();
                }
            }
        });
        // This switch only stores its flag; unlike the two main switches it shows or hides
        // nothing.
        Message_soundSwitch.setChecked(ConfigInfo.getBoolMessageBell(this));
        Message_soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=ConfigInfo.getEditor(SetActivity.this);
                if(isChecked){
                    editor.putBoolean("notifition_messagebell",true);
                    editor.commit();
                }else{
                    editor.putBoolean("notifition_messagebell",false);
                    editor.commit();
                }
            }
        });


        // Restored before the listener is attached, so opening the screen does not make the device
        // vibrate.
        Message_shockSwitch.setChecked(ConfigInfo.getBoolBellShack(this));
        Message_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=ConfigInfo.getEditor(SetActivity.this);
                //震动服务
                Vibrator mVibrator = (Vibrator)  getApplication().getSystemService(getApplication().VIBRATOR_SERVICE);
                // Turning the switch on plays a sample: after a 100 ms delay it vibrates 100 ms,
                // pauses 100 ms, then vibrates 1000 ms.
                if(isChecked){
                    // Repeat index -1 plays the sample pattern once, so the vibration stops by
                    // itself and the main thread does not wait for it.
                    mVibrator.vibrate( new long[]{100,100,100,1000}, -1);
                    editor.putBoolean("notifition_bellshack",true);
                    editor.commit();
                }else{
                    // Turning the switch off also stops a sample that is still running, for
                    // example when the user toggles quickly during the 1000 ms pulse.
                    mVibrator.cancel();
                    editor.putBoolean("notifition_bellshack",false);
                    editor.commit();
                }
            }
        });

        // Restored before its listener is attached, like the message shake switch, so no sample
        // plays on entry.
        Clock_shockSwitch.setChecked(ConfigInfo.getBoolShack(this));
        Clock_shockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=ConfigInfo.getEditor(SetActivity.this);
                //震动服务
                Vibrator mVibrator = (Vibrator)  getApplication().getSystemService(getApplication().VIBRATOR_SERVICE);
                if(isChecked){
                    // Same sample vibration as the message shake switch, but it writes the clock
                    // key "notifition_shack".
                    mVibrator.vibrate( new long[]{100,100,100,1000}, -1);
                    editor.putBoolean("notifition_shack",true);
                    editor.commit();
                }else{
                    mVibrator.cancel();
                    editor.putBoolean("notifition_shack",false);
                    editor.commit();
                }
            }
        });
    }
    //点击监听
    @Override
    public void onClick(View v) {
        // Handles the two rows registered in initView, the title bar's back button, and the dialog
        // buttons passed in through setButtonOnClickListener.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.Clock_remindreal://时间提醒
                String remindText=ConfigInfo.getRemindText(this);
                // A tap while the dialog is already open does nothing, so at most one dialog
                // exists at a time.
                if(choseDig==null){
                    choseDig = new ChooseDialog(this);
                    choseDig.setCanceledOnTouchOutside(false);
                    choseDig.show();
                    // The stored text picks the row to mark: text containing "10" marks the third
                    // image, text containing "15" marks the second, and anything else marks the
                    // first. For example, "最后20分钟" contains neither and marks chose_img1. These
                    // match the labels that chose_three, chose_two and chose_one store.
                    if(remindText.indexOf("10")!=-1) {
                        ImageView mark = (ImageView) choseDig.findViewById(R.id.chose_img3);
                        mark.setImageResource(R.drawable.select_chose);
                    }
                    else if(remindText.indexOf("15")!=-1) {
                        ImageView mark = (ImageView) choseDig.findViewById(R.id.chose_img2);
                        mark.setImageResource(R.drawable.select_chose);
                    }else {
                        ImageView mark = (ImageView) choseDig.findViewById(R.id.chose_img1);
                        mark.setImageResource(R.drawable.select_chose);
                    }
                    // The dialog's buttons report to this same onClick, where the chose_ cases
                    // below handle them.
                    choseDig.setButtonOnClickListener(this);
                }
                break;
            case R.id.Clock_soundreal://消息铃声
                Intent intent = new Intent( RingtoneManager.ACTION_RINGTONE_PICKER );
                // Asks for notification sounds, and the extra two lines down hides the silent
                // entry.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION );
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置通知铃声");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false); //取消静音
                // myUri is parsed from the trimmed stored string and passed as the current
                // selection, so the picker opens with that sound highlighted.
                myUri= Uri.parse(ConfigInfo.getSysNati(this).trim());
                if (myUri != null){
                    intent.putExtra( RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, myUri);
                }//当前选择项
                // The chosen sound comes back in onActivityResult.
                startActivityForResult( intent, 0);
                break;
            case R.id.chose_one:
                // Each choice stores its label, marks its button, dismisses the dialog and clears
                // choseDig, so the next tap on the row builds a new dialog.
                setChage("最后20分钟");
                choseDig.setBackGround( R.id.chose_one);
                choseDig.dismiss();
                choseDig=null;
                break;
            case R.id.chose_two:
                setChage("最后15分钟");
                choseDig.setBackGround( R.id.chose_two);
                choseDig.dismiss();
                choseDig=null;
                break;
            case R.id.chose_three:
                setChage("最后10分钟");
                choseDig.setBackGround( R.id.chose_three);
                choseDig.dismiss();
                choseDig=null;
                break;
            // Closes the dialog without saving, leaving the stored reminder time unchanged.
            case R.id.chose_dis:
                choseDig.dismiss();
                choseDig=null;
                break;
        }
    }

    /**
     * Saves the chosen label as the reminder time and shows it. This saved text is what the dialog
     * scans for "10" or "15" the next time it opens.
     */
    private void setChage(String name){
        SharedPreferences.Editor editor=ConfigInfo.getEditor(this);
        editor.putString("notifition_remindtime", name);
        editor.commit();
        Clock_ReodeTime.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the picker, changes nothing.
        if(resultCode == RESULT_OK){
            try {
                // A null pick leaves the stored sound, myUri and the label unchanged.
                Uri pickedUri=data.getParcelableExtra( RingtoneManager.EXTRA_RINGTONE_PICKED_URI);		if (pickedUri != null){
                    // Makes the picked sound the device's default notification sound, not only
                    // this app's.
                    RingtoneManager.setActualDefaultRingtoneUri( this,RingtoneManager.TYPE_NOTIFICATION, pickedUri);
                    myUri=pickedUri;
                    // The label text is the title of the Ringtone built for the picked URI.
                    Ringtone ringtone=RingtoneManager.getRingtone( this, pickedUri);
                    String strRingtone=ringtone.getTitle( this);
                    // The title goes under "notifition_bell" and the URI, as text, under
                    // "systembell", each with its own commit.
                    SharedPreferences.Editor editor=ConfigInfo.getEditor(this);
                    editor.putString("notifition_bell", strRingtone);
                    editor.commit();
                    editor.putString("systembell",myUri+"");
                    editor.commit();
                    Clock_belldis.setText(strRingtone);
                }
            } catch (Exception e) {
                // An exception anywhere in the block is only printed, and no step after the
                // failing call runs.
                e.printStackTrace();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
