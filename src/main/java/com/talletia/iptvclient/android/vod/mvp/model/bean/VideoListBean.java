/*
 * Response holder for a video list: a return code kept as text, an error message, and a list of
 * VideoBean items, each with program code, name, type, column code and poster file list. The
 * fields have only getters, so they can only be filled by something that writes the private fields
 * directly.
 */
package com.talletia.iptvclient.android.vod.mvp.model.bean;

import java.util.List;

public class VideoListBean {

    private String returncode;
    private String errormsg;
    private List<VideoBean> data;

    public String getReturncode() {
        return returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<VideoBean> getData() {
        return data;
    }

    public static class VideoBean {

        private String programcode;
        private String programname;
        private String programtype;
        private String columncode;
        private String posterfilelist;

        public String getProgramcode() {
            return programcode;
        }

        public String getProgramname() {
            return programname;
        }

        public String getProgramtype() {
            return programtype;
        }

        public String getColumncode() {
            return columncode;
        }

        public String getPosterfilelist() {
            return posterfilelist;
        }
    }
}
