/*
 * Declares keys that write themselves into a MessageDigest and redeclare equals and hashCode.
 */
package o;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestableKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);

}
