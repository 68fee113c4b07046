/*
 * Holds a request to change the two lock levels, carrying the account password with them. All
 * three values are strings set together at construction.
 */
package com.talletia.androidsdk.service.bean;

public class UserLevelReq {
    // 儿童锁
    public String limitlevel;
    // 观看锁
    public String blocktitlelevel;

    // 帐号密码
    public String password;

    /**
     * The arguments go in this order: limit level, block title level, password. They are stored
     * without checks, so nulls pass through.
     */
    public UserLevelReq(String mLimitLevel, String mBlockTitleLevel, String userPwd) {
        this.limitlevel = mLimitLevel;
        this.blocktitlelevel = mBlockTitleLevel;
        this.password = userPwd;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
