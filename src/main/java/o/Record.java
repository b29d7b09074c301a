/*
 * Abstract event record with timing values, an optional counter, a raw payload, network connection
 * details and a tag. Instances come from the nested Builder, whose setters each return the Builder
 * so calls can chain before build produces the record.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class Record {
    public abstract long getTimeOffset();

    public abstract long getEventMillis();

    /**
     * Boxed Integer, so the type allows a missing counter.
     */
    public abstract Integer getCounter();

    public abstract long getUptimeMillis();

    public abstract byte[] getPayload();

    public abstract NetworkConnectionInfo getConnectionInfo();

    public abstract String getTag();

    /**
     * Each setter returns a Builder; build is the only way shown to get a Record.
     */
    public static abstract class Builder {
        public abstract Builder setPayload(byte[] bytes);

        public abstract Builder setTimeOffset(long l);

        public abstract Builder setTag(String tag);

        public abstract Builder setEventMillis(long l);

        public abstract Builder setUptimeMillis(long l);

        public abstract Builder setConnectionInfo(NetworkConnectionInfo connectionInfo);

        public abstract Builder setCounter(Integer counter);

        public abstract Record build();
    }
}
