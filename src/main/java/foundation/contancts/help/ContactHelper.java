/*
 * Loads phone contacts from the Android contacts provider on a background AsyncTask and reports
 * the result to a single registered listener. startLoadContacts runs loadContacts off the main
 * thread. There, each phone row becomes a Contacts with a digits-only number, a pinyin sort key
 * and an uppercase first letter or "#", and the list is then sorted by first letter. onPostExecute
 * hands the result to parseContacts on the main thread, which calls the failure callback for a
 * null or empty list and the success callback otherwise. The listener is read only when the task
 * finishes, so it must be set by then.
 */
package foundation.contancts.help;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import app.BaseAppContext;

import com.common.library.R;

import foundation.contancts.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactHelper {
    private final static String TAG = "ContactHelper";

    /**
     * Lazily created single instance, shared with all callers of getInstance.
     */
    private static ContactHelper instance = null;
    private OnContactsLoad mOnContactsLoad = null;

    private ContactHelper() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ContactHelper getInstance() {

        if (instance == null) {
            instance = new ContactHelper();
        }

        return instance;
    }

    public void setOnContactsLoad(OnContactsLoad contactsLoad) {
        mOnContactsLoad = contactsLoad;
    }

    public interface OnContactsLoad {
        void onContactsLoadSuccess(List<Contacts> contacts);

        void onContactsLoadFailed();
    }

    private AsyncTask<Object, Object, List<Contacts>> mLoadTask = null;

    /**
     * Always returns true; each call starts a new task and replaces the reference to any earlier
     * one.
     */
    public boolean startLoadContacts() {

        mLoadTask = new AsyncTask<Object, Object, List<Contacts>>() {

            @Override
            protected List<Contacts> doInBackground(Object... params) {
                // Uses the application-wide context instead of an Activity, since this runs on a
                // background thread.
                Context context = BaseAppContext.getInstance();
                return loadContacts(context);
            }

            @Override
            protected void onPostExecute(List<Contacts> result) {
                // Runs on the main thread, so listener callbacks can touch views.
                parseContacts(result);
                super.onPostExecute(result);
                mLoadTask = null;
            }
        }.execute();

        return true;
    }

    /**
     * 读取联系人
     *
     * @param context 上下文
     * @return 联系人列表，读取失败时为 null
     */
    private List<Contacts> loadContacts(final Context context) {
        List<Contacts> contactList = null;

        ContentResolver resolver = context.getContentResolver();
        // Asks for name, number and primary sort key of every phone row, ordered by sort key with
        // localized collation.
        Cursor mCurosr = resolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY},
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

        // A null cursor or zero rows shows a toast and returns null, which parseContacts turns
        // into the failure callback.
        if (mCurosr != null && mCurosr.getCount() != 0) {

            int numberColumnIndex = mCurosr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameColumnIndex = mCurosr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int sortKeyColumnIndex = mCurosr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

            if (mCurosr.getCount() > 0) {

                contactList = new ArrayList<>();
                while (mCurosr.moveToNext()) {

                    String number = mCurosr.getString(numberColumnIndex);
                    // Rows with no number are skipped, so the list can end up empty even when the
                    // cursor had rows.
                    if (TextUtils.isEmpty(number))
                        continue;

                    String name = mCurosr.getString(nameColumnIndex);
                    String sortKey = getPinYin(mCurosr.getString(sortKeyColumnIndex));
                    // Removes dashes and spaces here; handlePhoneNum then strips any remaining
                    // non-digits.
                    String displayNumber = number.replace("-", "").replace(" ", "");

                    Contacts contact = new Contacts();
                    contact.setContactPhone(handlePhoneNum(displayNumber));
                    contact.setContactName(name);
                    contact.setSortKey(sortKey);
                    contact.setFirstLetter(getFirstLetter(sortKey));
                    contactList.add(contact);
                }
            }
            mCurosr.close();

        } else {
            // 在后台线程中调用，Toast 需切换到主线程显示
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(R.string.no_permission_or_failed_get_the_contact_data), Toast.LENGTH_SHORT).show();
                }
            });
            if (mCurosr != null) {
                mCurosr.close();
            }
            return contactList;
        }
        System.out.println("contactList:" + contactList);
        // Collections.sort is stable, so contacts sharing a first letter keep the provider's
        // localized sort-key order.
        Collections.sort(contactList, new ContactComprator());
        return contactList;
    }

    /**
     * 统一处理电话号码格式（只保存11位号码，去掉+86）
     *
     * @param src 原号码
     * @return 处理格式后的号码
     */
    private static String handlePhoneNum(String src) {
        // Removes every non-digit, then drops a leading "86" only from 13-digit results; for
        // example "+86 138-1234-5678" becomes "8613812345678" and then "13812345678".
        String PHONE_NUM;

        String PHONE_PREFIX = "86";
        String PHONE_PATTERN = "\\D";
        if (!TextUtils.isEmpty(src)) {
            PHONE_NUM = src.replaceAll(PHONE_PATTERN, "");
        } else {
            // An empty or null input is returned unchanged by the digit stripping.
            PHONE_NUM = src;
        }

        if (PHONE_NUM.length() == 13 && PHONE_NUM.startsWith(PHONE_PREFIX)) {
            PHONE_NUM = PHONE_NUM.substring(2);
        }

        return PHONE_NUM;
    }

    /**
     * 汉字转化为拼音
     *
     * @param src 原字符串
     * @return 转化为拼音后的字符串
     */
    private static String getPinYin(String src) {

        // Splits the source string into tokens and joins them, using each token's pinyin target or
        // its original source text.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(src);
        StringBuilder sb = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {

            for (HanziToPinyin.Token token : tokens) {

                // 2 表示拼音类型的 token
                if (token.type == 2) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }

        // Lowercased here; getFirstLetter uppercases the single letter it keeps.
        return sb.toString().trim().toLowerCase();
    }

    /**
     * 获取拼音的首字母
     *
     * @param pinyin 转化拼音后的字符串
     * @return 拼音对应的字母（首字母）
     */
    private String getFirstLetter(String pinyin) {

        // Takes only the first character: "zhangsan" gives "Z", while a leading digit or symbol
        // gives "#".
        String fetter = pinyin.substring(0, 1);

        if (fetter.matches("[A-Za-z]")) { //正则表达式，判断首字母是否是英文字母
            return fetter.toUpperCase();
        } else {
            return "#";
        }
    }

    private void parseContacts(List<Contacts> contacts) {

        // A null or empty list reports failure; otherwise the list goes to the success callback.
        // Nothing happens if no listener is set.
        if (contacts == null || contacts.size() < 1) {
            if (mOnContactsLoad != null) {
                mOnContactsLoad.onContactsLoadFailed();
            }
            return;
        }

        if (mOnContactsLoad != null) {
            mOnContactsLoad.onContactsLoadSuccess(contacts);
        }
    }
}
