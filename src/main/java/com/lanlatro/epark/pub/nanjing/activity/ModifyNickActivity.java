/*
 * Screen for editing the user's nickname. onCreate sets the title, the "保存" right button and the
 * back button, then attaches ModifyNickWatcher to the field. The clear icon empties the field, and
 * onInitViews sends the trimmed name to UserModel.modifyNickName with a ModifyNickCallback that
 * keeps that name.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ModifyNickCallback;
import app.callback.ModifyNickWatcher;

import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

public class ModifyNickActivity extends BaseActivity {

	public EditText etNickName;
	public ImageView ivClearName;

	public TextWatcher watcher = new ModifyNickWatcher(this);

	@Override
	public View createContentView() {
		View contentView = inflateLayout(R.layout.activity_modify_nick);
		etNickName = (EditText) contentView.findViewById(R.id.etNickName);
		ivClearName = (ImageView) contentView.findViewById(R.id.ivNickName);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ivNickName:
				etNickName.setText("");
				// After the clear the text is empty, so the cursor goes to position 0.
				etNickName.setSelection(etNickName.getText().toString()
						.trim().length());
				etNickName.setHint("昵称");
				break;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText("修改昵称");
        this.setRightButtonText("保存");
        this.setLeftButton();
		etNickName.addTextChangedListener(watcher);
		ivClearName.setOnClickListener(this);
    }

	@Override
	public void onInitViews() {
		super.onInitViews();
		// The name is trimmed, so a field of only spaces counts as empty and only gets the toast.
		String nickName = etNickName.getText().toString().trim();
		if (StringUtils.isNullOrEmpty(nickName)){
			showToast("请输入你要修改的名称");
			return;
		}
		// The callback is given the same trimmed name that is sent in the request.
		ModifyNickCallback callback = new ModifyNickCallback(this,nickName);
		UserModel userModel = new UserModel(callback);
		userModel.modifyNickName(context, nickName);
	}
}
