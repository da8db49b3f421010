/*
 * Stores eight String values named after UTM tracking parameters in public fields, and each field
 * also has a getter and setter. The no-arg constructor sets every field to an empty string. The
 * six-argument constructor copies its arguments but sets the two branch fields to empty strings,
 * so those two get other values only through their setters or direct field writes.
 */
package com.caldanix.android.models;

public class UTMModel {

    /**
     * The fields are public, so code may read or write them directly without the setters; both
     * routes touch the same storage.
     */
    public String UTM_SOURCE;
    public String UTM_Campaign;
    public String UTM_MEDIUM;
    public String UTM_TERM;
    public String UTM_CONTENT;
    public String UTM_GCLID;
    public String UTM_BRANCH_ID;


    public String getUTM_BRANCH_ID() {
        return UTM_BRANCH_ID;
    }

    public String getUTM_BRANCH_REFERRER() {
        return UTM_BRANCH_REFERRER;
    }

    /**
     * Declared after its getter; methods may use fields declared later in the class, so this order
     * has no effect.
     */
    public String UTM_BRANCH_REFERRER;

    public UTMModel(){
        this.UTM_SOURCE ="";
        this.UTM_Campaign ="";
        this.UTM_MEDIUM ="";
        this.UTM_TERM ="";
        this.UTM_CONTENT ="";
        this.UTM_GCLID ="";
        this.UTM_BRANCH_ID ="";
        this.UTM_BRANCH_REFERRER ="";
    }

    /**
     * Parameter utm_medium is stored into UTM_MEDIUM. Null arguments are stored as given, unlike
     * the empty strings set by the no-arg constructor.
     */
    public UTMModel(String UTM_SOURCE, String UTM_Campaign, String utm_medium, String UTM_TERM, String UTM_CONTENT, String UTM_GCLID) {
        this.UTM_BRANCH_ID ="";
        this.UTM_BRANCH_REFERRER ="";
        this.UTM_SOURCE = UTM_SOURCE;
        this.UTM_Campaign = UTM_Campaign;
        this.UTM_MEDIUM = utm_medium;
        this.UTM_TERM = UTM_TERM;
        this.UTM_CONTENT = UTM_CONTENT;
        this.UTM_GCLID = UTM_GCLID;

    }

    public String getUTM_CONTENT() {
        return UTM_CONTENT;
    }

    public String getUTM_Campaign() {
        return UTM_Campaign;
    }

    public String getUTM_GCLID() {
        return UTM_GCLID;
    }

    public String getUTM_MEDIUM() {
        return UTM_MEDIUM;
    }

    public String getUTM_SOURCE() {
        return UTM_SOURCE;
    }

    public String getUTM_TERM() {
        return UTM_TERM;
    }



    public void setUTM_BRANCH_ID(String UTM_BRANCH_ID) {
        this.UTM_BRANCH_ID = UTM_BRANCH_ID;
    }

    public void setUTM_BRANCH_REFERRER(String UTM_BRANCH_REFERRER) {
        this.UTM_BRANCH_REFERRER = UTM_BRANCH_REFERRER;
    }


    public void setUTM_CONTENT(String UTM_CONTENT) {
        this.UTM_CONTENT = UTM_CONTENT;
    }

    public void setUTM_Campaign(String UTM_Campaign) {
        this.UTM_Campaign = UTM_Campaign;
    }

    public void setUTM_GCLID(String UTM_GCLID) {
        this.UTM_GCLID = UTM_GCLID;
    }

    public void setUTM_MEDIUM(String UTM_MEDIUM) {
        this.UTM_MEDIUM = UTM_MEDIUM;
    }

    public void setUTM_SOURCE(String UTM_SOURCE) {
        this.UTM_SOURCE = UTM_SOURCE;
    }

    public void setUTM_TERM(String UTM_TERM) {
        this.UTM_TERM = UTM_TERM;
    }
}
