/*
 * Plain holder for one phone-book contact, filled through setters: display name, phone number,
 * sort key, photo id and lookup key, plus an int id with a getter only.
 */
package com.ralrelio.xiaodupi.model.photo;

/**
 * One contact of the phone book.
 */
public class ContactBean {
    private int contactId;
    private String desplayName;
    private String phoneNum;
    private String sortKey;
    /**
     * A boxed Long, so unlike the int id it can hold null.
     */
    private Long photoId;
    private String lookUpKey;

    public int getContactId() {
        return contactId;
    }

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }
}
