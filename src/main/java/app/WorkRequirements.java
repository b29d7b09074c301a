/*
 * Holds the conditions a background work item needs: a network type, four boolean flags, two long
 * values and an Api24Requirements object. Instances come from the no-argument constructor, the
 * copy constructor, or Builder. Builder sets only the network type and, on API level 24 and up,
 * the three api24 settings, leaving all four flags false. equals and hashCode cover all eight
 * fields, the last compared by its own equals.
 */
package app;

import android.os.Build;

import androidx.work.NetworkType;

public final class WorkRequirements {
    /**
     * Both longs start at -1 and keep it below API level 24, where the builder constructor skips
     * them.
     */
    public long api24FirstValue = -1;
    public long api24SecondValue = -1;
    public boolean firstRequirement;
    public boolean secondRequirement;
    public boolean thirdRequirement;
    public boolean fourthRequirement;
    public NetworkType networkType = NetworkType.NOT_REQUIRED;
    public Api24Requirements api24Requirements = new Api24Requirements();
    /**
     * Built from a fresh Builder, so it needs no network, holds -1 for both longs and has every
     * flag false.
     */
    public static final WorkRequirements DEFAULT;
    static {
        Builder builder = new Builder();
        DEFAULT = new WorkRequirements(builder);
    }

    public WorkRequirements() {
    }

    /**
     * Copies every field, but api24Requirements refers to the same object as other's, so changes
     * to it show in both.
     */
    public WorkRequirements(WorkRequirements other) {
        this.firstRequirement = other.firstRequirement;
        this.fourthRequirement = other.fourthRequirement;
        this.networkType = other.networkType;
        this.secondRequirement = other.secondRequirement;
        this.thirdRequirement = other.thirdRequirement;
        this.api24FirstValue = other.api24FirstValue;
        this.api24SecondValue = other.api24SecondValue;
        this.api24Requirements = other.api24Requirements;
    }

    WorkRequirements(Builder builder) {
        // Builder has no flag setters, so every builder-made instance has all four flags false.
        this.firstRequirement = false;
        this.secondRequirement = false;
        this.networkType = builder.networkType;
        this.thirdRequirement = false;
        this.fourthRequirement = false;
        // These settings are only taken over from API level 24 on.
        if (Build.VERSION.SDK_INT >= 24) {
            // Below level 24 the field initializers stand instead: -1 for both longs and a new
            // Api24Requirements rather than the builder's.
            this.api24Requirements = builder.api24Requirements;
            this.api24FirstValue = builder.api24FirstValue;
            this.api24SecondValue = builder.api24SecondValue;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison; since the class is final, this only adds rejection of other
        // types and null.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WorkRequirements other = (WorkRequirements) obj;
        if (this.firstRequirement != other.firstRequirement) {
            return false;
        }
        if (this.secondRequirement != other.secondRequirement) {
            return false;
        }
        if (this.thirdRequirement != other.thirdRequirement) {
            return false;
        }
        if (this.fourthRequirement != other.fourthRequirement) {
            return false;
        }
        if (this.api24FirstValue != other.api24FirstValue) {
            return false;
        }
        if (this.api24SecondValue != other.api24SecondValue) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough.
        if (this.networkType != other.networkType) {
            return false;
        }
        return this.api24Requirements.equals(other.api24Requirements);
    }

    @Override
    public final int hashCode() {
        // Each long is folded by XOR of its halves; -1 has all bits set, so the halves cancel and
        // it contributes 0.
        long j = this.api24FirstValue;
        long j2 = this.api24SecondValue;
        // A 31-multiplier chain over the same eight fields equals checks, so equal objects hash
        // alike; networkType and api24Requirements must be non-null here.
        return (((((((((((((this.networkType.hashCode() * 31) + (this.firstRequirement ? 1 : 0))
                * 31) + (this.secondRequirement ? 1 : 0))
                * 31) + (this.thirdRequirement ? 1 : 0))
                * 31) + (this.fourthRequirement ? 1 : 0))
                * 31) + ((int) (j ^ (j >>> 32))))
                * 31) + ((int) (j2 ^ (j2 >>> 32))))
                * 31)
                + this.api24Requirements.hashCode();
    }

    /**
     * Defaults match the outer class: no network, -1 for both longs and a new Api24Requirements;
     * only networkType has a setter.
     */
    public static final class Builder {
        long api24FirstValue;
        long api24SecondValue;
        Api24Requirements api24Requirements;
        NetworkType networkType;
        public Builder() {
            this.networkType = NetworkType.NOT_REQUIRED;
            this.api24FirstValue = -1;
            this.api24SecondValue = -1;
            this.api24Requirements = new Api24Requirements();
        }
        public final Builder setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }
        public final WorkRequirements build() {
            // Each call makes a new instance; on API level 24 and up it shares this builder's
            // Api24Requirements object.
            return new WorkRequirements(this);
        }
    }
}
