/*
 * Loads and stores signatures, one at a time or as a list; every operation may throw.
 */
package o;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureRepository {
    List<Signature> getSignatures() throws Exception;

    void save(Signature signature) throws Exception;

    void save(List<Signature> signatures) throws Exception;
}
