package app.media;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.math.BigDecimal;

public final class TimeUtils {
    private TimeUtils() {}

    /** Converts value from one clock rate to another; -1 (an unknown time) stays as it is. */
    public static long scale(long value, long fromRate, long toRate, boolean round) {
        if (value == -1 || fromRate <= 0 || fromRate == toRate) return value;
        BigDecimal scaled = new BigDecimal(BigInteger.valueOf(value).multiply(BigInteger.valueOf(toRate)))
                .divide(BigDecimal.valueOf(fromRate), 0, round ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return scaled.longValue();
    }
}
