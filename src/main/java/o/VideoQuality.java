/*
 * Defines fixed video quality constants, each a VideoQualityEntry with a number and a label, plus
 * two static helpers. isSupported checks membership in a set of six constants, so NONE is reported
 * unsupported. orderedValues returns the four resolution qualities from UHD down to SD and leaves
 * out LOWEST, HIGHEST and NONE. The private constructor means only classes nested in VideoQuality,
 * such as Descriptor, can extend it directly.
 */
package o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 定义用于录制的视频质量。{@link Descriptor}为质量提供数值和标签。
 */
public class VideoQuality {

    /**
     * These four are the only constants in ORDERED, listed there in reverse declaration order.
     */
    public static final VideoQuality SD = new VideoQualityEntry(4, "SD");
    public static final VideoQuality HD = new VideoQualityEntry(5, "HD");
    public static final VideoQuality FHD = new VideoQualityEntry(6, "FHD");
    public static final VideoQuality UHD = new VideoQualityEntry(8, "UHD");

    /**
     * 最低视频质量。
     */
    public static final VideoQuality LOWEST = new VideoQualityEntry(0, "LOWEST");

    /**
     * 最佳视频质量。
     */
    public static final VideoQuality HIGHEST = new VideoQualityEntry(1, "HIGHEST");

    /**
     * 无效的视频录制品质
     */
    public static final VideoQuality NONE = new VideoQualityEntry(-1, "NONE");

    // 所有支持的质量  最低分辨率、最高分辨率、标准分辨率、高清、全高清、超高清
    private static final Set<VideoQuality> SUPPORTED = new HashSet<>(
            Arrays.asList(LOWEST, HIGHEST, SD, HD, FHD, UHD));
    // 排序后的支持的质量
    private static final List<VideoQuality> ORDERED =
            Arrays.asList(UHD, FHD, HD, SD);

    private VideoQuality() {
    }

    /**
     * 检查{@link VideoQuality}是否在支持的质量集合中。
     *
     * @param quality 要进行检查的目标质量。
     * @return 支持此质量时为{@code true}，否则为{@code false}
     * @see #NONE
     */
    public static boolean isSupported(VideoQuality quality) {
        // Relies on the constants' equals and hashCode. A null argument simply returns false.
        return SUPPORTED.contains(quality);
    }

    /**
     * 获取所有已知视频质量标准的值的有序列表。
     *
     * @return 按质量降序排列的视频质量值的有序列表。
     */
    public static List<VideoQuality> orderedValues() {
        // Callers get a mutable list they may change without touching ORDERED, which, being from
        // Arrays.asList, would reject add and remove.
        return new ArrayList<>(ORDERED);  // 返回ORDERED列表的副本。
    }

    /**
     * 提供有关视频{@link VideoQuality}的更具体的描述信息。
     */
    public abstract static class Descriptor extends VideoQuality {

        /**
         * Package-private, so Descriptor subclasses can only be declared in package o.
         */
        Descriptor() {
        }

        /**
         * 获取质量的数值。
         */
        public abstract int getNumber();

        /**
         * 获取质量的标签。
         */
        abstract String getLabel();
    }
}
