/*
 * Binds a list of Contacts to list rows and shows a letter header only on the first row of each
 * first-letter group. For each row, getView asks getSectionForPosition for the row's section,
 * which is the first character of its first letter. It then asks getPositionForSection for the
 * first row with that character, and only that row shows the catalog text and divider line. The
 * list is kept as passed in, so headers mark contiguous groups only when it is ordered by first
 * letter, as ContactComprator orders it.
 */
package foundation.contancts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.common.library.R;

import foundation.contancts.Contacts;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Shared with the caller, not copied; a null list yields zero rows.
     */
    protected List<Contacts> mDatas;
    protected Activity mActivity;

    public ContactAdapter(Activity activity, List<Contacts> datas) {
        this.mActivity = activity;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A null convertView means a fresh row: it is inflated and its child views are cached in a
        // ViewHolder tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_list_contact, null);
            vHolder.contactCatalog = (TextView) convertView
                    .findViewById(R.id.tv_catalog);
            vHolder.contactName = (TextView) convertView
                    .findViewById(R.id.tv_contact_name);
            vHolder.contactPhone = (TextView) convertView
                    .findViewById(R.id.tv_contact_phone);
            vHolder.line = convertView.findViewById(R.id.iv_line);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        Contacts contacts = mDatas.get(position);
        int section = getSectionForPosition(position);
        // For first letters A, A, B, positions 0 and 2 match the first position of their section
        // and show a header, while position 1 hides it.
        if (position == getPositionForSection(section)) {
            vHolder.contactCatalog.setVisibility(View.VISIBLE);
            vHolder.line.setVisibility(View.VISIBLE);
            String sortLetters = contacts.getFirstLetter();
            vHolder.contactCatalog.setText(sortLetters);
        } else {
            vHolder.contactCatalog.setVisibility(View.GONE);
            vHolder.line.setVisibility(View.GONE);
        }

        String name = contacts.getContactName();
        if (!TextUtils.isEmpty(name)) {
            vHolder.contactName.setText(name);
        } else {
            vHolder.contactName.setText("");
        }

        String number = contacts.getContactPhone();
        // An empty number leaves the phone text as it was set before on this row.
        if (!TextUtils.isEmpty(number)) {
            vHolder.contactPhone.setText(number);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first letter, so "A" gives 65 and "#" gives 35.
        return mDatas.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {

        // Linear scan from the top; returns the first row whose first-letter character equals the
        // section, or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = mDatas.get(i).getFirstLetter().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Uppercases each row's first character before comparing it with the given letter, so a stored
     * "a" matches "A"; returns -1 when no row matches.
     */
    public int getPositionForSection(String letter) {
        for (int i = 0, length = getCount(); i < length; i++) {
            String firstChar = String.valueOf(mDatas.get(i).getFirstLetter()
                    .toUpperCase().charAt(0));
            if (firstChar.equals(letter)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Child views looked up once per inflated row and stored as that row's tag.
     */
    static class ViewHolder {
        TextView contactCatalog;
        TextView contactName;
        TextView contactPhone;
        View line;
    }

}
