/*
 * Holds login results as private fields behind getters and setters: an int login time, user and
 * company keys, a company name and a check code.
 */
package com.brarevel.tv.model;

public class LoginBean {

    /**
     * Until the setters run, getLoginTime returns 0 and every string getter returns null.
     */
    private int loginTime;
    private String userKey;
    private String companyKey;
    private String company;
    private String checkCode;

    public int getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(int loginTime) {
        this.loginTime = loginTime;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
