/*
 * Checks a 15- or 18-character ID number for its format, a real birth date no later than today,
 * and, for 18 characters, the weighted check character. getInstance creates the instance lazily;
 * it holds no state.
 */
package cn.jk136.chufang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验（15位和18位）
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private static IdcardValidator instance;

    public static IdcardValidator getInstance() {
        if (instance == null) {
            instance = new IdcardValidator();
        }
        return instance;
    }

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            // A 15-character number must be all digits with a first digit from 1 to 8, and its
            // yyMMdd date is read as 19yyMMdd.
            return idcard.matches("[1-8]\\d{14}") && isDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("[1-8]\\d{16}[0-9Xx]")
                || !isDate(idcard.substring(6, 14))) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character; for example a remainder of 2 requires 'X', and a lowercase 'x'
        // is also accepted.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    /**
     * yyyyMMdd 是否为不晚于今天的有效日期
     */
    private boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            // Only a date after the current moment fails, so today's date passes.
            return !format.parse(yyyyMMdd).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
