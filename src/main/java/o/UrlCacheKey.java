package o;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;

/**
 * Cache key for a URL given either as a URL or a non-empty string, plus a signature. The text
 * form, taken from the string or else from URL.toString, drives equality, hashing and digest
 * bytes. The hash, the digest bytes and the percent-encoded form are computed on first use and
 * kept.
 */
public class UrlCacheKey implements CacheKey {
  public final KeySignature signature;

  private String safeString;

  public URL publicUrl;

  private String computeString() {
    String result = stringUrl;
    // Each constructor sets exactly one of stringUrl and url, so this falls back to the URL only
    // for URL-built keys.
    if (result == null) {
      if (url == null)  throw new NullPointerException("Argument must not be null");
      result = url.toString();
    }
    return result;
  }

  private final URL url;

  private final String stringUrl;

  private int hash;

  private volatile byte[] bytes;

  public UrlCacheKey(URL url) {
    this(url, KeySignature.DEFAULT);
  }

  public UrlCacheKey(String url) {
    this(url, KeySignature.DEFAULT);
  }

  private UrlCacheKey(URL url, KeySignature signature) {
    if (url == null)  throw new NullPointerException("Argument must not be null");
    this.url = url;
    this.stringUrl = null;
    if (signature == null)  throw new NullPointerException("Argument must not be null");
    this.signature = signature;
  }

  private UrlCacheKey(String url, KeySignature signature) {
    this.url = null;
    // Null and empty strings are both rejected here, while the URL form rejects only null.
    if (!TextUtils.isEmpty(url)) {
      this.stringUrl = url;
    } else {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    if (signature == null)  throw new NullPointerException("Argument must not be null");
    this.signature = signature;
  }

  public final String getSafeString() {
    if (TextUtils.isEmpty(safeString)) {
      String unsafeStringUrl = stringUrl;
      if (TextUtils.isEmpty(unsafeStringUrl)) {
        if (url == null) {
          throw new NullPointerException("Argument must not be null");
        }
        unsafeStringUrl = url.toString();
      }
      // Characters in this list stay as they are and all others are percent-encoded; since % is
      // kept, an already-encoded %20 is not encoded again, while a raw space becomes %20.
      safeString = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
    }
    return safeString;
  }

  @Override
  public String toString() {
    return computeString();
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    // The text is encoded with the inherited CHARSET once and the bytes are kept; two threads
    // racing here compute equal arrays.
    if (bytes == null)  bytes = computeString().getBytes(CHARSET);
    messageDigest.update(bytes);
  }

  @Override
  public boolean equals(Object o) {
    boolean result;
    if (!(o instanceof UrlCacheKey))  {
      result=false;
    }else {
      UrlCacheKey other = (UrlCacheKey) o;
      String otherStringUrl;
      if (stringUrl == null) {
        if (url == null) {
          throw new NullPointerException("Argument must not be null");
        }
        otherStringUrl = url.toString();
      } else {
        otherStringUrl = stringUrl;
      }

      String otherOtherStringUrl;
      if (other.stringUrl == null) {
        if (other.url == null) {
          throw new NullPointerException("Argument must not be null");
        }
        otherOtherStringUrl = other.url.toString();
      } else {
        otherOtherStringUrl = other.stringUrl;
      }

      // Both sides compare their text forms, so a URL-built key equals a string-built key when
      // URL.toString returns that string and the signatures are equal.
      result = otherStringUrl.equals(otherOtherStringUrl) && signature.equals(other.signature);
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a key whose real hash is 0 recomputes the same value on each
    // call.
    if (hash == 0) {
      hash = computeString().hashCode();
      // The text hash is multiplied by 31 and the signature hash is added, so keys with equal text
      // but different signatures usually differ.
      hash = 31 * hash + signature.hashCode();
    }

    return hash;
  }
}
