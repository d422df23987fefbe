/*
 * Adapter for the ticket holders' input rows, showing name, phone and identity number fields
 * according to each person's showType. Each bound EditText carries its item position in a tag, and
 * one PersonTextWatcher per field writes edits straight back into the matching PersonBean, so the
 * list itself holds the form's state. After editing, callers use isValid and findFirstUnverified
 * to check the entries, joinFieldValues to build comma-joined names or identity numbers, and
 * updateIdentityFlag to record the result of an identity check.
 */
package app.ticket;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.recycler.base.SimpleAdapter;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.PersonBean;

import holder.AdapterViewHolder;

import log.Logger;

import app.util2.StringUtils;
import app.util2.ToastUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class TicketPersonAdapter extends SimpleAdapter<PersonBean> {

    /**
     * Set by setListener; the interface declares no methods.
     */
    public TicketPersonListener listener;

    /**
     * Added to the position to number the holders; for example offset 1 at position 2 shows number
     * 3.
     */
    public int ticketOffset;

    /**
     * Backed by a WeakHashMap, so recycled EditTexts are remembered only while they exist, and a
     * field is not given a second watcher when it is rebound.
     */
    private final Set<EditText> watchedFields = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());

    /**
     * @param mContext     上下文
     * @param loadDataList 人员数据
     * @param offset       序号偏移值
     */
    public TicketPersonAdapter(Context mContext, List<PersonBean> loadDataList, int offset) {
        super(mContext, R.layout.item_ticket_person, loadDataList);
        this.ticketOffset = offset;
    }

    /**
     * Set.add returns false for a field already seen, which keeps one watcher per EditText. The
     * watcher reads the tag on each change, so it follows whatever position the field is later
     * rebound to.
     */
    private void addWatcherOnce(EditText edt, int fieldType) {
        if (watchedFields.add(edt)) {
            edt.addTextChangedListener(new PersonTextWatcher(edt, fieldType));
        }
    }

    /**
     * 填充姓名布局
     *
     * @param holder   控件
     * @param item     人员数据
     * @param position 位置
     */
    public final void bindNameField(AdapterViewHolder holder, PersonBean item, int position) {

        holder.setVisible(R.id.rl_ticket_user_name, true);

        // 姓名输入区的布局参数
        android.widget.RelativeLayout.LayoutParams nameLayoutParams = (android.widget.RelativeLayout.LayoutParams)
                holder.findView(R.id.v_ticket_user_name).getLayoutParams();

        // 多人时显示带序号的姓名标题
        if (getItems().size() > 1) {

            int no = ticketOffset + position;
            // Numbers up to 9 and numbers from 10 upward use different string formats.
            if (no <= 9) {
                String name = context2.getString(R.string.ticket_person_name2, String.valueOf(no));
                holder.setText(R.id.tv_ticket_user_name, name);
            } else {
                String name = context2.getString(R.string.ticket_person_name3, String.valueOf(no));
                holder.setText(R.id.tv_ticket_user_name, name);
            }
            // Places the name input to the right of the numbered title.
            nameLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_ticket_user_name);
        } else {

            if (item.isTravel) {
                holder.setText(R.id.tv_ticket_user_name, context2.getString(R.string.travel_hint24));
            } else {
                holder.setText(R.id.tv_ticket_user_name, context2.getString(R.string.ticket_person_name4));
            }
            // An anchor of 0 clears the right-of placement for the single-holder layout.
            nameLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        }

        EditText edt = (EditText) holder.findView(R.id.et_ticket_user_name);
        // The tag must be updated before setText, because setText fires the watcher, which writes
        // into the person at the tag's position; with the old tag it would copy this person's text
        // into another row's data.
        edt.setTag(position);
        if (!TextUtils.isEmpty(item.name)) {
            edt.setText(item.name);
            // Puts the cursor at the end of the restored text.
            edt.setSelection(item.name.length());
        } else {
            edt.setText("");
        }
        addWatcherOnce(edt, 0);
    }

    /**
     * 填充身份证布局
     *
     * @param holder   控件
     * @param item     人员数据
     * @param position 位置
     */
    public final void bindIdentityField(AdapterViewHolder holder, PersonBean item, int position) {

        holder.setVisible(R.id.ll_ticket_user_no, true);

        EditText ed = (EditText) holder.findView(R.id.et_ticket_user_no);
        // Same order as the name field: retag first so the watcher's write-back during setText
        // lands on this item.
        ed.setTag(position);
        if (!TextUtils.isEmpty(item.identity)) {
            ed.setText(item.identity);
        } else {
            ed.setText("");
        }
        addWatcherOnce(ed, 1);
    }

    /**
     * 填充手机号布局
     *
     * @param holder   控件
     * @param item     人员数据
     * @param position 位置
     */
    public final void bindPhoneField(AdapterViewHolder holder, PersonBean item, int position) {
        holder.setVisible(R.id.rl_ticket_user_phone, true);

        EditText ed = (EditText) holder.findView(R.id.et_ticket_user_phone);
        ed.setTag(position);
        if (!TextUtils.isEmpty(item.phone)) {
            ed.setText(item.phone);
            ed.setSelection(item.phone.length());
        } else {
            ed.setText("");
        }
        addWatcherOnce(ed, 2);
    }

    @Override
    public void convert(final AdapterViewHolder vh, final PersonBean item, final int position) {

        // All three blocks are hidden first because rows are recycled. Each bind method makes its
        // own block visible again, and a showType outside 0 to 3 leaves the row empty.
        vh.setVisible(R.id.rl_ticket_user_name, false);
        vh.setVisible(R.id.ll_ticket_user_no, false);
        vh.setVisible(R.id.rl_ticket_user_phone, false);

        switch (item.showType) {
            case 0: // 姓名、手机号
                bindNameField(vh, item, position);
                bindPhoneField(vh, item, position);
                vh.setVisible(R.id.v_ticket_user_phone, false);
                break;
            case 1: // 姓名、手机号、身份证
                bindNameField(vh, item, position);
                bindPhoneField(vh, item, position);
                bindIdentityField(vh, item, position);
                break;
            case 2: // 姓名、身份证
                bindNameField(vh, item, position);
                bindIdentityField(vh, item, position);
                break;
            case 3: // 仅手机号
                vh.setVisible(R.id.v_ticket_user_phone, false);
                bindPhoneField(vh, item, position);
                break;
        }

        int size = getItems().size();
        // The v_ticket_user view is shown only when the list has more than one holder.
        if (position < size && size > 1) {
            vh.setVisible(R.id.v_ticket_user, true);
        } else {
            vh.setVisible(R.id.v_ticket_user, false);
        }
    }

    /**
     * 拼接输入框值
     *
     * @param fieldType 字段类型，0为姓名，其他为身份证号
     * @return null或者为拼接的字段
     */
    public String joinFieldValues(int fieldType) {

        // A comma follows each value unless the counter i, which also counts skipped phone-only
        // people, has reached the list size; with three people where the last is phone-only, names
        // a and b give "a,b,".
        StringBuffer v = new StringBuffer();
        int size = getItems().size();
        int i = 0;
        for (final PersonBean person : getItems()) {

            i++;
            // 只填手机号的不参与拼接
            if (person.showType == 3) {
                continue;
            }

            switch (fieldType) {
                case 0:
                    // A null value appends the text null, as StringBuffer does.
                    v.append(person.name);
                    break;
                default:
                    v.append(person.identity);
                    break;
            }

            if (i < size) {
                v.append(",");
            }
        }

        // Matches when the only contribution was a single null value, for example one holder with
        // no name, which is then returned as null rather than as that text.
        if ("null".equals(v.toString())) {
            return null;
        } else {
            return v.toString();
        }
    }

    /**
     * 获取未验证的姓名和身份证信息
     */
    public PersonBean findFirstUnverified() {

        List<PersonBean> list = getItems();
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (PersonBean person : list) {
            // Only layouts 1 and 2 collect an identity number, so only they need verification.
            if (person.showType != 1 && person.showType != 2) {
                continue;
            }

            if (!person.identityFlag) {
                return person;
            }
        }

        return null;
    }

    public void setListener(TicketPersonListener listener) {
        this.listener = listener;
    }

    public interface TicketPersonListener {
    }

    /**
     * 获取指定位置的预订人信息
     *
     * @param i 位置
     * @return 预定人信息
     */
    public PersonBean getPerson(int i) {
        // An out-of-range index is caught and turned into a null result, as is an empty or null
        // list.
        try {
            List<PersonBean> list = getItems();
            if (list == null || list.isEmpty()) {
                return null;
            }

            return list.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取第一个手机号
     *
     * @return 手机号
     */
    public String getFirstPhone() {
        PersonBean person = getPerson(0);
        if (person != null) {
            return person.phone;
        } else {
            return null;
        }
    }

    /**
     * Marks each person with a matching id as verified or not and copies the value into
     * identityHint. A failed check shows a toast, and with several holders the toast includes that
     * person's zero-based index i.
     */
    public void updateIdentityFlag(int personId, boolean identityFlag) {

        List<PersonBean> list = getItems();
        if (list == null || list.isEmpty()) {
            return;
        }

        int i = 0;
        for (PersonBean person : list) {
            if (personId == person.id) {
                person.identityFlag = identityFlag;
                person.identityHint = identityFlag;

                if (!identityFlag) {
                    if (list.size() > 1) {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no4, String.valueOf(i)));
                    } else {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no5));
                    }
                }
            }
            i++;
        }
    }

    /**
     * Checks holders in order and stops at the first problem, showing one toast for it. An empty
     * or null list counts as valid.
     */
    public boolean isValid() {
        List<PersonBean> list = getItems();
        if (list == null || list.isEmpty()) {
            return true;
        }

        int i = 0;
        for (final PersonBean person : getItems()) {
            // Phone-only holders are exempt from the name requirement.
            if (person.showType != 3 && TextUtils.isEmpty(person.name)) {
                if (list.size() > 1) {
                    // i is the zero-based position of this person, passed into the message.
                    ToastUtil.showShortToast(context2.getString(R.string.ticket_person_name5, String.valueOf(i)));
                } else if (person.isTravel) {
                    ToastUtil.showShortToast(context2.getString(R.string.travel_hint25));
                } else {
                    ToastUtil.showShortToast(context2.getString(R.string.ticket_person_name));
                }
                return false;
            }

            if (person.showType == 1 || person.showType == 2) {
                if (TextUtils.isEmpty(person.identity)) {
                    if (list.size() > 1) {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no6, String.valueOf(i)));
                    } else {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no3));
                    }
                    return false;
                } else if (!StringUtils.isValidIdentity(person.identity)) {
                    if (list.size() > 1) {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no4, String.valueOf(i)));
                    } else {
                        ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no5));
                    }
                    return false;
                }

                /**
                 * 逻辑说明:身份证唯一性验证
                 */
                if (list.size() > 1 && !isIdentityUnique(person)) {
                    ToastUtil.showShortToast(context2.getString(R.string.ticket_person_no7));
                    return false;
                }
            }
            // Reached only when this person passed every check, which keeps i equal to the current
            // person's position.
            i++;
        }

        return true;
    }

    /**
     * 逻辑说明:身份证唯一性验证
     */
    public final boolean isIdentityUnique(PersonBean item) {

        // People are told apart by id, so the item itself is skipped; any other holder with an
        // equal identity string, whatever its showType, makes it non-unique.
        for (final PersonBean person : getItems()) {
            if (item.id == person.id) {
                continue;
            }

            if (item.identity.equals(person.identity)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 文本输入框文本变化监听，用于保存用户输入的内容
     */
    public class PersonTextWatcher implements TextWatcher {
        public int fieldType;
        public EditText editText;

        public PersonTextWatcher(EditText edt, int fieldType) {
            this.fieldType = fieldType;
            this.editText = edt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore,
                                  int lengthAfter) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            // Fields whose tag was never set are ignored.
            if (editText.getTag() == null) {
                return;
            }
            int position = (int) editText.getTag();
            // item的索引由Tag携带
            PersonBean person = getItems().get(position);
            if (person == null) {
                return;
            }

            switch (fieldType) {
                case 0:
                    person.name = text.toString();
                    break;
                case 2:
                    person.phone = text.toString();
                    break;
                default:
                    String identity = text.toString();
                    // Changing the identity text clears identityFlag, so an earlier successful
                    // check no longer counts; rebinding with the same value keeps it.
                    if (!identity.equals(person.identity)) {
                        person.identityFlag = false;
                    }
                    person.identity = text.toString();
                    break;
            }
        }
    }

    public class PersonFocusListener implements View.OnFocusChangeListener {

        public PersonBean person;
        public int position;
        public int fieldType;

        public PersonFocusListener(PersonBean person, int position, int fieldType) {
            this.person = person;
            this.position = position;
            this.fieldType = fieldType;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only logs the new focus state.
            Logger.debug("TicketPersonAdapter", "hasFocus=" + hasFocus);
        }
    }
}
