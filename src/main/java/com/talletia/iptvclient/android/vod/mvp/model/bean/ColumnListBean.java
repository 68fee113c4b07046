/*
 * Holds a parsed column-list reply: Gson fills the status fields and the list of DataBean entries
 * by matching JSON keys to field names exactly, so a renamed field stays null after parsing. Every
 * value, counts and flags included, is a String, so a JSON number or boolean is kept as its text
 * and nothing is range-checked here. VideoTask.queryColumnList passes the whole bean to the
 * callback only when returncode is "0".
 */
package com.talletia.iptvclient.android.vod.mvp.model.bean;

import java.util.List;

public class ColumnListBean {

    /**
     * Any value other than "0", null included, makes VideoTask report failure with errormsg.
     */
    private String returncode;
    private String errormsg;
    /**
     * Kept as text; a caller needing a number must parse it, and it is null when the key is
     * absent.
     */
    private String totalcount;
    /**
     * Null when the reply has no data key, even if returncode is "0".
     */
    private List<DataBean> data;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * Returns the list Gson built itself, not a copy, so a caller's changes show through this
     * bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One column entry; fields are named after the JSON keys and all stay null when a key is
     * missing.
     */
    public static class DataBean {

        private String columnname;
        private String columncode;
        private String parentcode;
        private String columntype;
        private String subexist;
        /**
         * sortnum and vodcount are numeric text; compare them as numbers only after parsing, since
         * "10" sorts before "9" as strings.
         */
        private String sortnum;
        private String vodcount;
        /**
         * Typed String, so Gson accepts only a JSON string, number, boolean or null here; an array
         * or object makes fromJson throw, which VideoTask reports as a parse failure.
         */
        private String posterfilelist;
        private String advertised;
        private String hasposter;
        private String status;
        private String posterpath;
        private String telecomcode;
        private String description;

        public String getColumnname() {
            return columnname;
        }

        public void setColumnname(String columnname) {
            this.columnname = columnname;
        }

        public String getColumncode() {
            return columncode;
        }

        public void setColumncode(String columncode) {
            this.columncode = columncode;
        }

        public String getParentcode() {
            return parentcode;
        }

        public void setParentcode(String parentcode) {
            this.parentcode = parentcode;
        }

        public String getColumntype() {
            return columntype;
        }

        public void setColumntype(String columntype) {
            this.columntype = columntype;
        }

        public String getSubexist() {
            return subexist;
        }

        public void setSubexist(String subexist) {
            this.subexist = subexist;
        }

        public String getSortnum() {
            return sortnum;
        }

        public void setSortnum(String sortnum) {
            this.sortnum = sortnum;
        }

        public String getVodcount() {
            return vodcount;
        }

        public void setVodcount(String vodcount) {
            this.vodcount = vodcount;
        }

        public String getPosterfilelist() {
            return posterfilelist;
        }

        public void setPosterfilelist(String posterfilelist) {
            this.posterfilelist = posterfilelist;
        }

        public String getAdvertised() {
            return advertised;
        }

        public void setAdvertised(String advertised) {
            this.advertised = advertised;
        }

        public String getHasposter() {
            return hasposter;
        }

        public void setHasposter(String hasposter) {
            this.hasposter = hasposter;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPosterpath() {
            return posterpath;
        }

        public void setPosterpath(String posterpath) {
            this.posterpath = posterpath;
        }

        public String getTelecomcode() {
            return telecomcode;
        }

        public void setTelecomcode(String telecomcode) {
            this.telecomcode = telecomcode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
