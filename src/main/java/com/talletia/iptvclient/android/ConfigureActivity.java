/*
 * Builds a debug screen in code: a close control, a debug-log switch, a Save button and a
 * scrolling list with one row per configuration key. reloadConfig fills the parallel keys and
 * values lists from ConfigReader, and refreshView turns them into rows. A row tap records the row
 * being edited in position, valueView and editText. collectValue turns the lists into key=value
 * text, and saveConfigValue writes text through ConfigReader.
 */
package com.talletia.iptvclient.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.talletia.iptvclient.android.common.tools.config.ConfigReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 调试用配置页：列出客户端配置(config.properties)的各项，点击一项可修改，保存为应用文件目录configPath下的configKey文件 (ConfigReader读在随包配置之上)
 */
public class ConfigureActivity extends Activity {
    static final String configKey = ConfigReader.CONFIG_FILE;
    /**
     * Set to the app's internal files directory in onCreate, before any view is built.
     */
    String configPath;
    final List<String> keys = new ArrayList<>();
    final List<String> values = new ArrayList<>();
    /**
     * Index into keys and values of the row being edited; meaningful only while editText is
     * non-null.
     */
    int position;
    /**
     * Null means no row is being edited; a row click only starts editing while this is null, so at
     * most one row is open at a time.
     */
    EditText editText;
    TextView valueView;
    boolean changed = false;
    private LinearLayout itemLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configPath = getFilesDir().getAbsolutePath();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView closeView = new TextView(this);
        closeView.setText("X");
        closeView.setOnClickListener(new CloseClickListener(this));
        root.addView(closeView);
        Switch debugSwitch = new Switch(this);
        debugSwitch.setText("Debug log");
        debugSwitch.setOnCheckedChangeListener(new LogLevelSwitchListener(this));
        root.addView(debugSwitch);
        Button saveButton = new Button(this);
        saveButton.setText("Save");
        saveButton.setOnClickListener(new ConfigureSaveClickListener(this));
        root.addView(saveButton);
        itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(itemLayout);
        root.addView(scrollView);
        setContentView(root);
        reloadConfig();
        refreshView();
    }

    /** 重新读取配置：assets中的config.properties，其上是已保存的 */
    final void reloadConfig() {
        ConfigReader.init(this);
        keys.clear();
        values.clear();
        // The TreeSet sorts keys alphabetically and drops duplicates, so keys.get(i) and
        // values.get(i) always describe the same entry and rows appear in sorted order.
        for (String key : new TreeSet<>(ConfigReader.keys())) {
            keys.add(key);
            values.add(ConfigReader.getValue(key));
        }
    }

    final void refreshView() {
        // Clears old rows first so a repeated call does not append a second copy of the list.
        itemLayout.removeAllViews();
        for (int i = 0; i < keys.size(); i++) {
            final int index = i;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView keyView = new TextView(this);
            keyView.setText(keys.get(i));
            final TextView rowValue = new TextView(this);
            rowValue.setText(values.get(i));
            final EditText rowEdit = new EditText(this);
            rowEdit.setVisibility(View.GONE);
            row.addView(keyView);
            row.addView(rowValue);
            row.addView(rowEdit);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText == null) {
                        position = index;
                        valueView = rowValue;
                        editText = rowEdit;
                        // Fills the editor from values rather than from the TextView, so it starts
                        // from the stored value; the value text is then hidden and the editor
                        // shown in its place.
                        rowEdit.setText(values.get(index));
                        rowValue.setVisibility(View.GONE);
                        rowEdit.setVisibility(View.VISIBLE);
                    }
                }
            });
            itemLayout.addView(row);
        }
    }

    /** 把各项写成key=value的配置文本 */
    final String collectValue() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            // Writes one line per key; for keys [a, b] and values [1, 2] the result is
            // "a=1\nb=2\n".
            text.append(keys.get(i)).append('=').append(values.get(i)).append('\n');
        }
        return text.toString();
    }

    final boolean saveConfigValue(String path, String key, String value) {
        // Returns ConfigReader.save's result for the file named key inside the directory path.
        return ConfigReader.save(new File(path, key), value);
    }
}
