/*
 * Holds one feedback type entry as public fields with matching getters and setters, so reading a
 * field directly or through its accessor gives the same value. Most fields are typed Object and
 * accept any value. item, type and title are strings, ival is a boxed Integer and index is a
 * primitive int.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class FeedbackTypeModel {

    public Object auditFlag;
    public Object category;
    public Object categoryEn;
    public Object cval;
    public Object id;
    public Object isMeta;
    public String item;
    public Object itemEn;
    /**
     * ival is boxed, so it can be null; unboxing an unset ival into an int throws
     * NullPointerException.
     */
    public Integer ival;
    public Object mdlId;
    public Object modifyOper;
    public Object modifyTime;

    /**
     * index, type and title are the three fields the second constructor sets; index is a primitive
     * and reads 0 when never set.
     */
    public int index;
    public String type;
    public String title;

    /**
     * Leaves every reference field null and index at 0; callers fill values through setters or
     * direct field writes.
     */
    public FeedbackTypeModel() {
    }

    public Object getAuditFlag() {
        return auditFlag;
    }

    public Object getCategory() {
        return category;
    }

    public Object getCategoryEn() {
        return categoryEn;
    }

    public Object getCval() {
        return cval;
    }

    public Object getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public Object getIsMeta() {
        return isMeta;
    }

    public String getItem() {
        return item;
    }

    public Object getItemEn() {
        return itemEn;
    }

    public Integer getIval() {
        return ival;
    }

    public Object getMdlId() {
        return mdlId;
    }

    public Object getModifyOper() {
        return modifyOper;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAuditFlag(Object auditFlag) {
        this.auditFlag = auditFlag;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public void setCategoryEn(Object categoryEn) {
        this.categoryEn = categoryEn;
    }

    public void setCval(Object cval) {
        this.cval = cval;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsMeta(Object isMeta) {
        this.isMeta = isMeta;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemEn(Object itemEn) {
        this.itemEn = itemEn;
    }

    public void setIval(Integer ival) {
        this.ival = ival;
    }

    public void setMdlId(Object mdlId) {
        this.mdlId = mdlId;
    }

    public void setModifyOper(Object modifyOper) {
        this.modifyOper = modifyOper;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only type and title, so two entries that differ in item, id or index give
        // identical strings; with type "1" and title null the result is
        // FeedbackTypeModel{type='1', title='null'}.
        return "FeedbackTypeModel{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Sets only index, type and title; every other field stays null, so getItem() or getIval()
     * returns null on an object built here.
     */
    public FeedbackTypeModel(int index, String type, String title) {
        this.index = index;
        this.type = type;
        this.title = title;
    }
}
