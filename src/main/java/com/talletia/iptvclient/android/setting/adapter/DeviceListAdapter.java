/*
 * Backs a list of bound devices, each row showing an icon, an editable name and an unbind control.
 * getView binds each row to its ItemExtra: a value of "1", "2", "4" or "8" chooses the icon and a
 * default name used when the note is empty. Per-row listeners report unbind clicks and name edits
 * to an OnItemActionListener. Edits are tracked through shared adapter fields: FocusChangeListener
 * saves originalText on focus and attaches the single TextChangeWatcher, which records editedText
 * and editPosition, and the Done key or a loss of focus then calls onNameChange. The item listener
 * must be set before any row is touched or edited.
 */
package com.talletia.iptvclient.android.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.detail.ItemExtra;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {
    Activity context;
    /**
     * Trimmed text from the latest edit, written by TextChangeWatcher and read when focus leaves.
     */
    String editedText;
    ArrayList<ItemExtra> devices;
    public DeviceListAdapter.OnItemActionListener itemListener;
    /**
     * Row index the latest edit applies to, copied from currentPosition on each text change.
     */
    int editPosition;
    /**
     * Name text captured when a row's field gains focus, compared on focus loss to tell whether
     * anything changed.
     */
    String originalText;
    /**
     * Created lazily by FocusChangeListener and shared by all rows; it is added on focus and
     * removed on focus loss, so only one field reports at a time.
     */
    TextChangeWatcher textWatcher;
    /**
     * Row the watcher attributes an edit to; it must hold the edited row's index before text
     * changes arrive.
     */
    int currentPosition;
    private LayoutInflater inflater = null;


    public DeviceListAdapter(Activity activity, ArrayList<ItemExtra> devices) {
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.devices = devices;
    }

    public void setList(ArrayList<ItemExtra> devices) {
        this.devices = devices;
    }

    public void setItemListener(DeviceListAdapter.OnItemActionListener onItemActionListener) {
        this.itemListener = onItemActionListener;
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no guard here.
        return this.devices.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read directly from devices by position, not through getItem, which returns
        // null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DeviceListAdapter.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new DeviceListAdapter.ViewHolder();
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied against the list.
            view = this.inflater.inflate(R.layout.layout_setting_item, null);
            viewHolder.nameEdit = view.findViewById(R.id.tv_device_name);
            viewHolder.iconView = view.findViewById(R.id.iv_icon);
            viewHolder.unbindContainer = view.findViewById(R.id.rl_unbinding);
            ViewUtils.adaptView(view.findViewById(R.id.img_arrow));
            viewHolder.nameEdit.clearFocus();
            ViewUtils.adaptView(viewHolder.nameEdit);
            ViewUtils.adaptView(viewHolder.iconView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DeviceListAdapter.ViewHolder) view.getTag();
        }
        String value = devices.get(i).getValue();
        String note = devices.get(i).getNote();
        // Listeners are recreated on every bind because a recycled row now shows a different
        // position; reusing the old ones would report the wrong index.
        viewHolder.unbindContainer.setOnClickListener(new ItemClickListener(this, i));
        viewHolder.nameEdit.setOnTouchListener(new ItemTouchListener(this, i));

        // FocusChangeListener holds the holder, not a position; the position it reports comes from
        // editPosition.
        viewHolder.nameEdit.setOnFocusChangeListener(new FocusChangeListener(this, viewHolder));

        // The cursor is placed at the end of the current text, which for a recycled view is still
        // the previous row's text because setText runs below.
        viewHolder.nameEdit.setSelection(viewHolder.nameEdit.getText().length());
        viewHolder.nameEdit.setOnEditorActionListener(new EditorActionListener(this, i, viewHolder));


        // An empty value, or one other than "1", "2", "4" or "8", leaves the icon and text
        // untouched, which for a recycled row means the previous row's.
        if (!TextUtils.isEmpty(value)) {
            if (value.equals("1")) {
                viewHolder.iconView.setImageResource(R.drawable.icon_stb);
                if (!TextUtils.isEmpty(note)) {
                    viewHolder.nameEdit.setText(note);
                } else {
                    viewHolder.nameEdit.setText("STB");
                }
            } else if (value.equals("2")) {
                viewHolder.iconView.setImageResource(R.drawable.setting_icon_phone);
                if (!TextUtils.isEmpty(note)) {
                    viewHolder.nameEdit.setText(note);
                } else {
                    viewHolder.nameEdit.setText("Mobile");
                }
            } else if (value.equals("4")) {
                viewHolder.iconView.setImageResource(R.drawable.setting_icon_pc);
                if (!TextUtils.isEmpty(note)) {
                    viewHolder.nameEdit.setText(note);
                } else {
                    viewHolder.nameEdit.setText("PC");
                }
            } else if (value.equals("8")) {
                viewHolder.iconView.setImageResource(R.drawable.icon_my_pad);
                if (!TextUtils.isEmpty(note)) {
                    viewHolder.nameEdit.setText(note);
                } else {
                    viewHolder.nameEdit.setText("Pad");
                }
            }
        }
        return view;
    }

    public interface OnItemActionListener {
        void onUnbindClick(int i);

        void onNameChange(int i, String str);
    }

    class ViewHolder {
        EditText nameEdit;
        ImageView iconView;
        RelativeLayout unbindContainer;

        private ViewHolder() {
        }
    }

    /**
     * Only afterTextChanged does work; it stores each edit's trimmed text so focus loss can
     * compare it with the stored note.
     */
    class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            DeviceListAdapter.this.editedText = editable.toString().trim();
            DeviceListAdapter.this.editPosition = DeviceListAdapter.this.currentPosition;
        }
    }
}
