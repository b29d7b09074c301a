package o;

import android.app.Notification;

/**
 * 构建者提供方式
 */
public interface NotificationBuilderProvider {

    /**
     * 获取构建者
     *
     * @return 构建者
     */
    Notification.Builder getBuilder();
}
