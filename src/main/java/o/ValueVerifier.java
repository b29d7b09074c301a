package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * Verifies that an integer maps to a known enum value.
 */

final class ValueVerifier implements zzeg {
  static final zzeg INSTANCE = new ValueVerifier();

  private ValueVerifier() {}

  @Override
  public final boolean zza(int number) {
    return MessageEnums.Kind.forNumber(number) != null;
  }
}
