/*
 * Masks a phone number that is non-empty and passes PhoneValidator.
 */
package app.util2;

import app.validation.PhoneValidator;

public class PhoneMasker {

    public static String maskPhone(String phoneNo){

        // 将第4到第7位替换为 ****
        if( !StringUtils.isNullOrEmpty(phoneNo) && PhoneValidator.isValid(phoneNo)) {

            if (phoneNo.length() >= 11) {
                // Keeps the first three and the eighth-onward characters, so 12345678901 becomes
                // 123****8901.
                return phoneNo.substring(0, 3) + "****" + phoneNo.substring(7, phoneNo.length());
            } else {
                return phoneNo;
            }

        }else{
            // Null, empty, "null" or invalid input all give an empty string.
            return "";
        }

    }
}
