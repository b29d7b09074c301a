/*
 * Divides a long by 1000 and rounds the quotient with a java.math.RoundingMode. Integer division
 * truncates toward zero, so a nonzero remainder means the truncated quotient may need to move one
 * step away from zero, in the direction of the dividend's sign.
 */
package o;

import java.math.RoundingMode;

public final class RoundingUtils {
    public static long divideRounded(long dividend, RoundingMode mode) {
        long quotient = dividend / 1000L;
        long remainder = dividend - (quotient * 1000L);
        if (remainder == 0L) {
            return quotient;
        }

        // The divisor 1000 is positive, so the XOR takes the dividend's sign bit and the shift
        // yields -1 or 0, giving direction -1 for a negative dividend and 1 otherwise; for -1700,
        // quotient -1, so FLOOR gives -2 and CEILING keeps -1.
        int direction = 1 | (int) ((dividend ^ 1000L) >> 63);
        boolean increase = false;

        switch (mode) {
            case UNNECESSARY:
                // A zero remainder already returned above, so reaching this case always throws.
                increase = (remainder != 0L);
                if (!increase) {
                    break;
                } else {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            case UP:
                increase = true;
                break;
            case DOWN:
                break;
            case CEILING:
                increase = direction > 0;
                break;
            case FLOOR:
                increase = direction < 0;
                break;
            case HALF_UP:
            case HALF_DOWN:
            case HALF_EVEN:
                long absRemainder = Math.abs(remainder);
                // Compares the remainder with its distance to the next multiple: for 2500 this is
                // 500 - 500 = 0, a tie, so HALF_EVEN keeps the even quotient 2 while HALF_UP gives
                // 3; for -1700 it is 700 - 300 = 400, so every HALF mode moves to -2.
                long halfDivisor = absRemainder - (Math.abs(1000L) - absRemainder);
                if (halfDivisor == 0L) {
                    boolean halfUp = mode == RoundingMode.HALF_UP;
                    boolean halfEven = mode == RoundingMode.HALF_EVEN;
                    boolean isOdd = (quotient & 1L) != 0L;
                    increase = halfUp | (halfEven & isOdd);
                } else {
                    increase = halfDivisor > 0L;
                }
                break;
            default:
                throw new AssertionError();
        }
        return increase ? quotient + direction : quotient;
    }
}
