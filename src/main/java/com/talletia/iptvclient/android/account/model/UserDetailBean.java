/*
 * Plain holder for a user's detail record; every field, including the validity and permission
 * flags, is a String, so callers compare text rather than booleans.
 */
package com.talletia.iptvclient.android.account.model;

/**
 * 用户详情(queryUserDetail返回的JSON)
 */
public class UserDetailBean {
    private String username, name, surname, address, suburb, email, mobileno, mobileisvalid, emailisvalid, modifyuserdetail, modifypwd, opensource, status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * Flag values such as this one stay as the raw string received; no parsing to a boolean
     * happens here.
     */
    public String getMobileisvalid() {
        return mobileisvalid;
    }

    public void setMobileisvalid(String mobileisvalid) {
        this.mobileisvalid = mobileisvalid;
    }

    public String getEmailisvalid() {
        return emailisvalid;
    }

    public void setEmailisvalid(String emailisvalid) {
        this.emailisvalid = emailisvalid;
    }

    /**
     * The last four fields have getters only, so nothing outside this class can change
     * modifyuserdetail, modifypwd, opensource or status once they are set.
     */
    public String getModifyuserdetail() {
        return modifyuserdetail;
    }

    public String getModifypwd() {
        return modifypwd;
    }

    public String getOpensource() {
        return opensource;
    }

    public String getStatus() {
        return status;
    }
}
