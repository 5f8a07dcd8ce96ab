/*
 * Holds one lookup entry whose fields are nearly all typed Object, so it accepts whatever value
 * type a caller or deserializer puts in. Only item (a String) and ival (an Integer) have concrete
 * types. The accessors pass fields straight through, and toString prints them for logging.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class BeiAnFeedbackTypeModel{

    /**
     * Because these fields are Object, a caller must check the runtime type before casting. A cast
     * to the wrong type throws ClassCastException.
     */
    public Object id;
    public Object category;
    public Object categoryEn;
    public String item;
    public Object itemEn;
    public Object mdlId;
    public Object isMeta;
    public Object auditFlag;
    public Object modifyOper;
    public Object modifyTime;
    /**
     * ival is boxed and stays null until set. Unboxing it to int while it is null throws
     * NullPointerException.
     */
    public Integer ival;
    public Object cval;

    /**
     * Getters return the stored Object reference itself, so a mutable value changed through it
     * also changes what this model holds.
     */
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

    @Override
    public String toString() {
        // Only item is wrapped in quotes. Each Object field prints through its own toString, and a
        // null prints as null, as in id=null.
        return "BeiAnFeedbackTypeModel{" +
                "id=" + id +
                ", category=" + category +
                ", categoryEn=" + categoryEn +
                ", item='" + item + '\'' +
                ", itemEn=" + itemEn +
                ", mdlId=" + mdlId +
                ", isMeta=" + isMeta +
                ", auditFlag=" + auditFlag +
                ", modifyOper=" + modifyOper +
                ", modifyTime=" + modifyTime +
                ", ival=" + ival +
                ", cval=" + cval +
                '}';
    }
}
