/*
 * Mutable holder for one contact, filled through setters. Name, phone and first letter can be read
 * back through getters, while sortKey has only a setter and is read through its public field.
 */
package foundation.contancts;

/**
 * One phone contact: name, number, the pinyin sort key and its first letter ("#" for non-letters).
 */
public class Contacts {
    public String contactName;
    public String contactPhone;
    public String sortKey;
    /**
     * No value is derived here. Whoever fills the contact must also set the section letter.
     */
    public String firstLetter;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
