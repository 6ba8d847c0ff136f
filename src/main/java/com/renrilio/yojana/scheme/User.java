package com.renrilio.yojana.scheme;

/**
 * Plain holder for one dealer record. Every field is a String and nothing is checked or parsed
 * here.
 */
public class User {
    /**
     * Fields are package-private, so classes in this package can read or write them without the
     * getters.
     */
    String sr_no, fk_delar_name, place, propritor_name, mobile_no, dealer_password, on_account_of, emplyee_name, regi_date;

    /**
     * Arguments are stored in the same order as the parameter list.
     */
    public User(String sr_no, String fk_delar_name, String place, String propritor_name, String mobile_no, String dealer_password, String on_account_of, String emplyee_name, String regi_date) {
        this.sr_no = sr_no;
        this.fk_delar_name = fk_delar_name;
        this.place = place;
        this.propritor_name = propritor_name;
        this.mobile_no = mobile_no;
        this.dealer_password = dealer_password;
        this.on_account_of = on_account_of;
        this.emplyee_name = emplyee_name;
        this.regi_date = regi_date;

    }

    /**
     * Leaves every field null until the matching setter is called.
     */
    public User() {

    }

    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
        this.sr_no = sr_no;
    }

    public String getFk_delar_name() {
        return fk_delar_name;
    }

    public void setFk_delar_name(String fk_delar_name) {
        this.fk_delar_name = fk_delar_name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPropritor_name() {
        return propritor_name;
    }

    public void setPropritor_name(String propritor_name) {
        this.propritor_name = propritor_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getDealer_password() {
        return dealer_password;
    }

    public void setDealer_password(String dealer_password) {
        this.dealer_password = dealer_password;
    }

    public String getOn_account_of() {
        return on_account_of;
    }

    public void setOn_account_of(String on_account_of) {
        this.on_account_of = on_account_of;
    }

    public String getEmplyee_name() {
        return emplyee_name;
    }

    public void setEmplyee_name(String emplyee_name) {
        this.emplyee_name = emplyee_name;
    }

    public String getRegi_date() {
        return regi_date;
    }

    public void setRegi_date(String regi_date) {
        this.regi_date = regi_date;
    }
}
