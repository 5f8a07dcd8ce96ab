/*
 * Orders Contacts by their first-letter strings with String.compareTo, so "#" (code 35) sorts
 * before "A" (65).
 */
package foundation.contancts.help;

import foundation.contancts.Contacts;

import java.util.Comparator;

public class ContactComprator implements Comparator<Contacts> {

    @Override
    public int compare(Contacts lhs, Contacts rhs) {
        return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
    }
}
