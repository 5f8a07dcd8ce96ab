/*
 * Renders every row of the about list except the head row, paired with the head delegate by the
 * ITEM_ABOUT_HEAD flag. convert sets the dividers, the arrow and the name, then onExtend resets
 * the right-hand text view and fills it by flag, so values from one row never linger in a recycled
 * holder. The phone row reads HomePresenter.getBaseInfo() on every bind.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutCommonItemView extends ItemViewGridDelegate<ItemConfigure> {

	@Override
	public int getItemViewLayoutId() {
		return R.layout.trinity_item_about_common;
	}

	@Override
	public boolean isForViewType(ItemConfigure item, int position) {
		// Claims every item whose flag is not ITEM_ABOUT_HEAD, a null flag included, so this and
		// the head delegate split the list between them with no gaps.
		return !"ITEM_ABOUT_HEAD".equals(item.getFlag());
	}

	@Override
	public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
		//处理分割线
		holder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
		// Together with the line above this shows exactly one divider: the spacer when
		// separateDown is set, the thin line otherwise.
		holder.setVisible(R.id.item_divider_line, !itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
		// The arrow is restored on every bind because onExtend hides it for rows with right-hand
		// text, and the holder may be reused for another row.
		holder.setVisible(R.id.item_about_arrow, View.VISIBLE);
		// 加载名称
		holder.setText(R.id.item_about_name, itemConfigure.getName() != null ? itemConfigure.getName() : "");
		onExtend(holder, itemConfigure, position);
	}

	@Override
	public int getSpanSize(int viewType, ItemConfigure item, int position, int spanCount) {
		// A non-positive configured span falls back to the full row; with spanCount 4, spanSize 0
		// spans 4 columns while spanSize 2 takes half.
		return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
	}

	/**
	 * Called last from convert so it can overwrite the name set there; it first resets the
	 * right-hand text size, colour and content, since only some cases below set them.
	 */
	private void onExtend(ViewHolder holder, ItemConfigure itemConfigure, int position) {
		String flag = itemConfigure.getFlag();
		TextView tvDirection = holder.getView(R.id.item_about_direction);
		tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_14));
		tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
		tvDirection.setText("");
		switch (flag) {
			case "ITEM_ABOUT_APPLICATION":
				holder.setText(R.id.item_about_name, holder.getContext().getString(R.string.about_application, holder.getContext().getString(R.string.app_name)));
				break;
			case "ITEM_ABOUT_PHONE":
				final String manager = "nanjing";
				BaseInfoModel model = HomePresenter.getBaseInfo();
				String remark;
				// The service number from the base info takes priority; the configured remark is
				// used only when the base info is absent or its number is null or empty.
				if (model != null && model.servicetel != null && !model.servicetel.isEmpty()) {
					remark = model.servicetel;
				} else {
					remark = itemConfigure.getRemark();
				}
				// With a number to show, the arrow is hidden and the number is drawn in the theme
				// colour; with none, the row keeps its arrow and empty text.
				if(!TextUtils.isEmpty(remark)){
					holder.setVisible(R.id.item_about_arrow, View.GONE);
					tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
					tvDirection.setText(remark);
				}
				if(manager.equals("zhongshan")){
					final BaseInfoModel baseInfoModel = HomePresenter.getBaseInfo();
					if (baseInfoModel != null && baseInfoModel.areaTel != null) {
						if (baseInfoModel != null && baseInfoModel.areaTel != null) {
							final int size = baseInfoModel.areaTel.size();
							String content = "";
							for (int i = 0; i < size; i++) {
								String serviceStr = baseInfoModel.areaTel.get(i);
								if (i != size - 1) {
									content += serviceStr + "\n";
								}else {
									content += serviceStr;
								}
							}
							SpannableString spannableString = new SpannableString(content);
							for (int i = 0; i < size; i++) {
								final String serviceStr = baseInfoModel.areaTel.get(i);
								// Each span covers the first occurrence of its entry in the joined
								// text.
								int indexService = content.indexOf(serviceStr);
								spannableString.setSpan(new ClickableSpan() {
									@Override
									public void onClick(View widget) {
										// The segment after the first colon of the entry is the
										// number, and the tap asks for confirmation before
										// anything is dialled.
										String[] phones = serviceStr.split(":");
										final BasisActivity basisActivity = ((BasisActivity) holder.getContext());
										final String phone = phones[1];
										basisActivity.showSelectDialog(phone, new PubDialogHelper.PubDialogListener() {
											@Override
											public void callBack() {
												if (!TextUtils.isEmpty(phone)) {
													// ACTION_DIAL only opens the dialer with the number
													// filled in; the user still places the call.
													Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
													intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													basisActivity.startActivity(intent);
												}
											}
										}, new PubDialogHelper.PubDialogListener() {
											@Override
											public void callBack() {
											}
										}, false, "拨打", "取消");
									}

									@Override
									public void updateDrawState(TextPaint ds) {
										// Overriding without calling super sets only the colour,
										// so the link is drawn without the default underline.
										ds.setColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
									}
								}, indexService, indexService + serviceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							tvDirection.setText(spannableString);
							// Without LinkMovementMethod the TextView would not route taps to the
							// ClickableSpans.
							tvDirection.setMovementMethod(LinkMovementMethod.getInstance());
						}
					}else{
						holder.setVisible(R.id.item_about_arrow, View.GONE);
						tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
						tvDirection.setText("无法获取客服电话");
					}
				}
				break;
			case "ITEM_ABOUT_WORKTIME":
				if(!TextUtils.isEmpty(itemConfigure.getRemark())){
					holder.setVisible(R.id.item_about_arrow, View.GONE);
					tvDirection.setText(itemConfigure.getRemark());
					// setTextSize(float) takes scaled pixels, unlike the pixel size applied at the
					// top of onExtend, so the work-time text is drawn at 13sp.
					tvDirection.setTextSize(13);
				}
				break;
			case "ITEM_ABOUT_WEBSITE":
				if(!TextUtils.isEmpty(itemConfigure.getRemark())){
					holder.setVisible(R.id.item_about_arrow, View.GONE);
					tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
					tvDirection.setText(itemConfigure.getRemark());
				}
				break;
			case "ITEM_ABOUT_MANUAL":
			case "ITEM_ABOUT_VERSION":
			case "ITEM_ABOUT_BUSINESS":
			case "ITEM_ABOUT_WECHAT":
			default:
				break;
		}
	}


}
