/*
 * Carries a user's settings: lock passwords, lock levels, an adult switch, language, profile,
 * service code, current bandwidth and bandwidth group id. Every value is kept as a String,
 * including the levels and the bandwidth. Callers must therefore parse any number themselves. Each
 * public field has a getter and a setter that add no checks.
 */
package com.talletia.androidsdk.service.bean;

public class UserProperties {
    /**
     * The class has no constructor, so this field and every other one starts null, and a null
     * means the value was never set.
     */
    public String limitpwd;
    // 成人密码
    public String adultpwd;
    // 订购密码
    public String orderpwd;
    // 儿童锁
    public String limitlevel;
    // 成人锁
    public String blocktitlelevel;
    // 成人开关
    public String switchvalue;
    // 用户语言
    public String userlanguage;
    /**
     * Stored exactly as given, with no parsing or default value.
     */
    public String profile;
    // 服务码
    public String servicecode;
    // 当前带宽
    public String bandwidth;
    // 带宽群组id
    public String teamid;

    public String getLimitpwd() {
        return limitpwd;
    }

    public void setLimitpwd(String limitpwd) {
        this.limitpwd = limitpwd;
    }

    public String getAdultpwd() {
        return adultpwd;
    }

    public void setAdultpwd(String adultpwd) {
        this.adultpwd = adultpwd;
    }

    public String getOrderpwd() {
        return orderpwd;
    }

    public void setOrderpwd(String orderpwd) {
        this.orderpwd = orderpwd;
    }

    /**
     * Returns the level as text that may be null, so any numeric comparison needs a null check and
     * a parse by the caller.
     */
    public String getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(String limitlevel) {
        this.limitlevel = limitlevel;
    }

    public String getBlocktitlelevel() {
        return blocktitlelevel;
    }

    public void setBlocktitlelevel(String blocktitlelevel) {
        this.blocktitlelevel = blocktitlelevel;
    }

    public String getSwitchvalue() {
        return switchvalue;
    }

    public void setSwitchvalue(String switchvalue) {
        this.switchvalue = switchvalue;
    }

    public String getUserlanguage() {
        return userlanguage;
    }

    public void setUserlanguage(String userlanguage) {
        this.userlanguage = userlanguage;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    /**
     * Bandwidth is also plain text, and no unit is recorded here.
     */
    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

}
