/*
 * Flat data holder of twenty-seven text fields, each with a getter and a setter and no other
 * logic. It has only the default constructor and does no validation or conversion. Every field,
 * including those whose values may look numeric or boolean, stays a String exactly as set and
 * reads as null until set. Declarations and accessors are interleaved, and some fields are
 * declared after the methods that use them.
 */
package com.talletia.androidsdk.login.bean;

public class EmgInfo {

    /**
     * Fields are package-private, not private, so other classes in this package can read or change
     * them directly without going through the setters.
     */
    String status;
    String userid;
    String fuserid;
    /**
     * Kept as a String rather than a boolean. Whatever text is stored comes back unchanged, so
     * callers must compare the string themselves.
     */
    String islocked;

    public String getUserid() {
        return userid;
    }

    /**
     * Setters overwrite without any check, and passing null returns the field to its initial null
     * state.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFuserid() {
        return fuserid;
    }

    public void setFuserid(String fuserid) {
        this.fuserid = fuserid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String stbid;
    String teamid;
    String stypeurl;
    String bocode;
    String nodeid;
    String limitlevel;



    String serterminalno;
    String curchannel;
    String epggroupid;
    String nodeip;
    /**
     * Held as a String, not a number. No parsing or range check happens, so "8080" and "abc" are
     * stored and returned alike.
     */
    String nodeport;
    String venderid;
    String vcdnid;
    String citycode;
    String servicetype;
    String limitpwd;
    String skintype;
    String userlivetype;
    String communitycode;

    public String getStbid() {
        return stbid;
    }

    public void setStbid(String stbid) {
        this.stbid = stbid;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getStypeurl() {
        return stypeurl;
    }

    public void setStypeurl(String stypeurl) {
        this.stypeurl = stypeurl;
    }

    public String getBocode() {
        return bocode;
    }

    public void setBocode(String bocode) {
        this.bocode = bocode;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(String limitlevel) {
        this.limitlevel = limitlevel;
    }

    public String getSerterminalno() {
        return serterminalno;
    }

    public void setSerterminalno(String serterminalno) {
        this.serterminalno = serterminalno;
    }

    public String getCurchannel() {
        return curchannel;
    }

    public void setCurchannel(String curchannel) {
        this.curchannel = curchannel;
    }

    public String getEpggroupid() {
        return epggroupid;
    }

    public void setEpggroupid(String epggroupid) {
        this.epggroupid = epggroupid;
    }

    public String getNodeip() {
        return nodeip;
    }

    public void setNodeip(String nodeip) {
        this.nodeip = nodeip;
    }

    public String getNodeport() {
        return nodeport;
    }

    public void setNodeport(String nodeport) {
        this.nodeport = nodeport;
    }

    public String getVenderid() {
        return venderid;
    }

    public void setVenderid(String venderid) {
        this.venderid = venderid;
    }

    public String getVcdnid() {
        return vcdnid;
    }

    public void setVcdnid(String vcdnid) {
        this.vcdnid = vcdnid;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getLimitpwd() {
        return limitpwd;
    }

    public void setLimitpwd(String limitpwd) {
        this.limitpwd = limitpwd;
    }

    public String getSkintype() {
        return skintype;
    }

    public void setSkintype(String skintype) {
        this.skintype = skintype;
    }

    public String getUserlivetype() {
        return userlivetype;
    }

    public void setUserlivetype(String userlivetype) {
        this.userlivetype = userlivetype;
    }

    public String getCommunitycode() {
        return communitycode;
    }

    public void setCommunitycode(String communitycode) {
        this.communitycode = communitycode;
    }

    public String getIslocked() {
        return islocked;
    }

    public void setIslocked(String islocked) {
        this.islocked = islocked;
    }

    /**
     * definition is declared near the end of the class. Java resolves fields across the whole
     * class body, so using it in a method above its declaration compiles and behaves the same.
     */
    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getLangtype() {
        return langtype;
    }

    public void setLangtype(String langtype) {
        this.langtype = langtype;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * Like every other field here, these four have no initializer, so each starts null regardless
     * of where it is declared.
     */
    String definition;
    String langtype;
    String credit;
    String bandwidth;
}
