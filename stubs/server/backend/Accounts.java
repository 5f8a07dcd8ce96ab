/*
 * Part of the backend stand-in (see Backend.java): the accounts every job's routes share. An account is
 * found from a request by the ids the app sends back after logging in (u, v, tnartoken, session, custId,
 * mebId), whichever the calling code uses.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Accounts {

    public static class Account {
        public String phone;
        public String password;
        public String nickname = "";
        public final String userId;
        public final String token;
        public final String mebId;
        public final String custId;
        public final List<String> plates = new ArrayList<>();

        Account(int n, String phone, String password) {
            this.phone = phone;
            this.password = password;
            this.userId = "u" + n;
            this.token = "v" + n + Long.toHexString(System.nanoTime());
            this.mebId = String.valueOf(1000 + n);
            this.custId = "c" + n;
        }
    }

    /** Other routes add here what makes an account owe (arrears, unpaid orders): it blocks cancellation. */
    public final List<Predicate<Account>> debts = new ArrayList<>();
    private final Map<String, Account> byPhone = new LinkedHashMap<>();
    private int count;

    public synchronized Account add(String phone, String password) {
        Account account = new Account(++count, phone, password);
        byPhone.put(phone, account);
        return account;
    }

    public synchronized Account byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public synchronized void remove(Account account) {
        byPhone.values().remove(account);
    }

    /** The account a request speaks for, from any id the app sends back; null when none matches. */
    public synchronized Account from(Backend.Request request) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"u", "v", "tnartoken", "tnarToken", "token", "custId", "mebId", "userId", "phone"}) {
            ids.add(request.get(key));
        }
        ids.add(request.exchange.getRequestHeaders().getFirst("tnarToken"));
        ids.add(request.exchange.getRequestHeaders().getFirst("session"));
        for (Account a : byPhone.values()) {
            for (String id : ids) {
                if (id != null && !id.isEmpty() && (id.equals(a.userId) || id.equals(a.token) || id.equals(a.custId)
                        || id.equals(a.mebId) || id.equals(a.phone))) {
                    return a;
                }
            }
        }
        return null;
    }
}
