package com.talletia.iptvclient.android.authcode.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomStringUtil {
    /**
     * generate the random string
     *
     * @param length the random string length
     * @return random string
     */
    public static String generate(int length) {
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        // Characters are drawn from SecureRandom.
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // The bound 62 must equal str.length() (26 + 26 + 10). Changing the alphabet means
            // changing this bound. A length of 0 or less returns "".
            int number = random.nextInt(62);// [0,62)
            sb.append(str.charAt(number));
        }

        return sb.toString();
    }
}
