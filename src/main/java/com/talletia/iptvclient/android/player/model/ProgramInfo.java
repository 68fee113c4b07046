/*
 * Plain bean for a program's id, title and type strings, each null until its setter is called,
 * with matching getters.
 */
package com.talletia.iptvclient.android.player.model;

public class ProgramInfo {
    private String id;
    private String title;
    private String type;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
