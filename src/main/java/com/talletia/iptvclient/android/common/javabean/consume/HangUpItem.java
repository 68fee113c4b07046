/*
 * Represents one billing-record item parsed from JSON and sortable by begin time. fromJson copies
 * only the keys present in the JSON, through the setters, so absent keys leave their fields null.
 * The getters expose the fields under two naming schemes: the lower-case ones that pair with the
 * setters, and a camel-case alias set near the end. compareTo casts and delegates to
 * compareBeginTime, which formats both begin times via DateParser and compares the strings, and
 * parse is a second entry point into the same fromJson path.
 */
package com.talletia.iptvclient.android.common.javabean.consume;

import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.io.Serializable;

import org.json.JSONObject;

public class HangUpItem implements Serializable, Comparable {

    /**
     * 内容名称
     */
    private String contentname;

    /**
     * 计费单类型:1 包月和包周期 2 点播内容 3 点播节目单项 4频道
     */
    private String cdrtype;

    /**
     * 计费的费用
     */
    private String feecost;

    /**
     * 开始时间
     */
    private String begintime;

    /**
     * 结束时间
     */
    private String endtime;

    /**
     * 栏目code 参数 2 有值
     */
    private String columncode;

    /**
     * 节目单code 参数 3 有值
     */
    private String programcode;

    /**
     * 节目单类型 参数 3 有值
     */
    private String programtype;

    /**
     * 内容code 调用点播内容详细介绍接口所需参数
     */
    private String contentcode;

    /**
     * 产品类型 1 单片产品

     2 连续剧产品

     3 合约产品

     4 内容组产品
     */
    private String producttype;

    /**
     * 是否续订 参数 1 有值
     */
    private String autocontinue;

    /**
     * 产品code 包月和点播内容所属产品codeCDR类型为1和2时有效
     */
    private String productcode;

    /**
     * 产品名称
     */
    private String productname;

    /**
     * 连续剧code
     */
    private String seriesprogramcode;

    /**
     * 第几次剧集
     */
    private String seriesnum;

    /**
     * 当前计费单内容的类型 1 点播内容（连续剧集、片 2 节目单
     */
    private String contentprodtype;

    /**
     * 价格
     */
    private String price;

    /**
     * 计费单状态 1 未继续订购 2 正在订购 点播和回看计费单，该字段取值2的话，不做续订处理；该字段取值为1的时候，做续订处理
     */
    private String status;
    /**
     * 0:同步 1:异步
     */
    private String sourcestatus;

    /**
     * 主套餐信息的二级属性编号
     */
    private String subsource;

    /**
     * 海报地址, url
     */
    private String svodposter;
    
    /**
     * 三方计费单code
     */
    private String thirdpartcode;
    
    /**
     * 支付类型0 默认值， 1.固定金额2.固定次数3.定次定额
     */
    private String paytype;
    
    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for an argument that is not a HangUpItem, and
        // NullPointerException for null from the field access in compareBeginTime.
        return compareBeginTime((HangUpItem)obj);
    }
    
    public String getPaytype() {
        // Maps a null paytype, as left by fromJson when the JSON had no paytype key, to an empty
        // string. getPayType, getOrderType and getOrderInfo read the same field without this
        // mapping and can return null.
        return paytype == null ? "" : paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * 备注
     */
    private String comment;

    /**
     * Nothing in this class reads comment back, and toString leaves it out.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getThirdpartcode() {
        // Same null-to-empty mapping as getPaytype; getOrderId returns the raw field and can be
        // null.
        return thirdpartcode == null ? "" : thirdpartcode;
    }

    public void setThirdpartcode(String thirdpartcode) {
        this.thirdpartcode = thirdpartcode;
    }

    public void setPrice(String price) {
        this.price = price;

    }

    public String getPrice() {
        return price;
    }

    public String getContentprodtype() {
        return contentprodtype;
    }

    public void setContentprodtype(String contentprodtype) {
        this.contentprodtype = contentprodtype;
    }

    /**
     * status, like feecost, contentcode, seriesprogramcode and seriesnum, has a setter but no
     * getter in this class, so toString is the only reader of these fields here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourcestatus() {
        return sourcestatus;
    }

    public void setSourcestatus(String sourcestatus) {
        this.sourcestatus = sourcestatus;
    }

    public String getSubsource() {
        return subsource;
    }

    public void setSubsource(String subsource) {
        this.subsource = subsource;
    }

    public String getSvodposter() {
        return svodposter;
    }

    public void setSvodposter(String svodposter) {
        this.svodposter = svodposter;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getAutocontinue() {
        return autocontinue;
    }

    public void setAutocontinue(String autocontinue) {
        this.autocontinue = autocontinue;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getCdrtype() {
        return cdrtype;
    }

    public void setCdrtype(String cdrtype) {
        this.cdrtype = cdrtype;
    }

    public void setFeecost(String feecost) {
        this.feecost = feecost;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getColumncode() {
        return columncode;
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    public String getProgramcode() {
        return programcode;
    }

    public void setProgramcode(String programcode) {
        this.programcode = programcode;
    }

    public String getProgramtype() {
        return programtype;
    }

    public void setProgramtype(String programtype) {
        this.programtype = programtype;
    }

    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    public void setSeriesprogramcode(String seriesprogramcode) {
        this.seriesprogramcode = seriesprogramcode;
    }

    public void setSeriesnum(String seriesnum) {

        this.seriesnum = seriesnum;
    }
    
    /**
     * Compares the other item's formatted time against this one's, so the sign is reversed. If
     * another formats to "1200" and this to "1300", the result is negative and this item sorts
     * first, so a sort using compareTo puts larger formatted strings first. A null raw time, or a
     * null or empty formatted string, gives 0, so that item ties with any other.
     */
    public int compareBeginTime(HangUpItem another) {
        int ret = 0;
        String tempTime1 = another.begintime;
        String tempTime2 = begintime;
        if (tempTime1 == null || tempTime2 == null) {
            return 0;
        }
        String tmpBeginTime1 = DateParser.formatTime(tempTime1);
        String tmpBeginTime2 = DateParser.formatTime(tempTime2);
        if (null != tmpBeginTime1 && !"".equals(tmpBeginTime1) && null != tmpBeginTime2 && !"".equals(tmpBeginTime2)) {
            ret = tmpBeginTime1.compareTo(tmpBeginTime2);
        }
        return ret;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out sourcestatus, subsource, svodposter, thirdpartcode,
        // paytype and comment, so log output built from it does not show them.
        return "Consume [contentname=" + contentname + ", cdrtype=" + cdrtype + ", feecost=" + feecost + ", begintime=" + begintime + ", endtime="
                + endtime + ", columncode=" + columncode + ", programcode=" + programcode + ", programtype=" + programtype + ", contencode="
                + contentcode + ", status=" + status + ", seriesprogramcode=" + seriesprogramcode + ", seriesnum=" + seriesnum + ", productname="
                + productname + ", productcode=" + productcode + ", producttype=" + producttype + ", autocontinue=" + autocontinue + ",contentprodtype="
                + contentprodtype + "price" + price + "]";
    }

    /**
     * Each key is copied only when has() reports it, so a missing key leaves its field null; a
     * plain optString read would give an empty string instead, which is why getPaytype and
     * getThirdpartcode map null to "". A null argument returns an instance with every field null.
     * The order of the checks does not matter, since each one writes a separate field.
     */
    public static HangUpItem fromJson(JSONObject jsonObject) {
        HangUpItem hi = new HangUpItem();
        if (jsonObject != null) {
            if (jsonObject.has("productname")) {
                hi.setProductname(jsonObject.optString("productname"));
            }
            if (jsonObject.has("productcode")) {
                hi.setProductcode(jsonObject.optString("productcode"));
            }
            if (jsonObject.has("producttype")) {
                hi.setProducttype(jsonObject.optString("producttype"));
            }
            if (jsonObject.has("autocontinue")) {
                hi.setAutocontinue(jsonObject.optString("autocontinue"));
            }

            if (jsonObject.has("contentname")) {
                hi.setContentname(jsonObject.optString("contentname"));
            }
            if (jsonObject.has("cdrtype")) {
                hi.setCdrtype(jsonObject.optString("cdrtype"));
            }
            if (jsonObject.has("feecost")) {
                hi.setFeecost(jsonObject.optString("feecost"));
            }

            if (jsonObject.has("begintime")) {
                hi.setBegintime(jsonObject.optString("begintime"));
            }

            if (jsonObject.has("endtime")) {
                hi.setEndtime(jsonObject.optString("endtime"));
            }

            if (jsonObject.has("columncode")) {
                hi.setColumncode(jsonObject.optString("columncode"));
            }

            if (jsonObject.has("programcode")) {
                hi.setProgramcode(jsonObject.optString("programcode"));
            }

            if (jsonObject.has("programtype")) {
                hi.setProgramtype(jsonObject.optString("programtype"));
            }

            if (jsonObject.has("contentcode")) {
                hi.setContentcode(jsonObject.optString("contentcode"));
            }

            if (jsonObject.has("seriesprogramcode")) {
                hi.setSeriesprogramcode(jsonObject.optString("seriesprogramcode"));
            }

            if (jsonObject.has("seriesnum")) {
                hi.setSeriesnum(jsonObject.optString("seriesnum"));
            }
            if (jsonObject.has("contentprodtype")) {
                hi.setContentprodtype(jsonObject.optString("contentprodtype"));
            }

            if (jsonObject.has("price")) {
                hi.setPrice(jsonObject.optString("price"));
            }

            if (jsonObject.has("status")) {
                hi.setStatus(jsonObject.optString("status"));
            }

            if (jsonObject.has("sourcestatus")) {
                hi.setSourcestatus(jsonObject.optString("sourcestatus"));
            }

            if (jsonObject.has("subsource")) {
                hi.setSubsource(jsonObject.optString("subsource"));
            }

            if (jsonObject.has("svodposter")) {
                hi.setSvodposter(jsonObject.optString("svodposter"));
            }
            if (jsonObject.has("comment")) {
                hi.setComment(jsonObject.optString("comment"));
            }
            
            if (jsonObject.has("thirdpartcode")) {
                hi.setThirdpartcode(jsonObject.optString("thirdpartcode"));
            }
            
            // When present, this value is what getPaytype, getPayType, getOrderType and
            // getOrderInfo all return.
            if (jsonObject.has("paytype")) {
                hi.setPaytype(jsonObject.optString("paytype"));
            }

        }
        return hi;
    }

    // 其他调用名 (订购单号即第三方编码，续订方式即支付方式，类型编码即内容产品类型)
    public String getAutoContinue() {
        // Returns the same field as getAutocontinue; the two getter names differ only in letter
        // case.
        return autocontinue;
    }

    public String getCdrType() {
        return cdrtype;
    }

    public String getColumnCode() {
        return columncode;
    }

    public String getContentType() {
        // getContentType returns programtype, not contentprodtype; contentprodtype is what
        // getTypeCode returns.
        return programtype;
    }

    public String getEndTime() {
        return endtime;
    }

    public String getStartTime() {
        // Returns begintime, the same raw value that compareBeginTime formats and orders by.
        return begintime;
    }

    public String getPayType() {
        return paytype;
    }

    public String getProductCode() {
        return productcode;
    }

    public String getProductName() {
        return productname;
    }

    public String getProductType() {
        return producttype;
    }

    public String getProgramCode() {
        return programcode;
    }

    public String getSourceStatus() {
        return sourcestatus;
    }

    public String getProductImage() {
        // Returns svodposter, the poster URL field.
        return svodposter;
    }

    public String getTypeCode() {
        return contentprodtype;
    }

    public String getOrderId() {
        return thirdpartcode;
    }

    public String getOrderType() {
        // getOrderType and getOrderInfo both return paytype, the same as getPayType, without the
        // null-to-empty mapping of getPaytype.
        return paytype;
    }

    public String getOrderInfo() {
        return paytype;
    }

    public static HangUpItem parse(JSONObject jsonObject) {
        // Adds nothing beyond fromJson: the result is never null, and a null argument gives an
        // item whose fields are all null.
        return fromJson(jsonObject);
    }
}
