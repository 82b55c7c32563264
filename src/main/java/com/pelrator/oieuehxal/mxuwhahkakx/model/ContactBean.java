package com.pelrator.oieuehxal.mxuwhahkakx.model;

import java.io.Serializable;

/**
 * One row of the city and currency lists; fullName is the pinyin the list is indexed by.
 */
public class ContactBean implements Serializable {
    private final int id;
    private final String nickName;
    private final String fullName;
    private final String imageUrl;
    private final String chinese;

    /**
     * All fields are final and set only here; nothing is checked, so null strings reach the
     * getters unchanged.
     */
    public ContactBean(int id, String nickName, String fullName, String imageUrl, String chinese) {
        this.id = id;
        this.nickName = nickName;
        this.fullName = fullName;
        this.imageUrl = imageUrl;
        this.chinese = chinese;
    }

    public int getId() { return id; }

    public String getNickName() { return nickName; }

    public String getFullName() { return fullName; }

    public String getImageUrl() { return imageUrl; }

    public String getChinese() { return chinese; }
}
