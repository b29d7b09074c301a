/*
 * Supplies one process-wide CameraSettings instance that forwards every query to the Config
 * returned by OptionsStore.shared(), fetched anew on each call rather than cached. The generic
 * Config methods pass straight through. The typed getters call the two-argument retrieveOption
 * with a fallback, so an absent option yields that fallback value.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.Set;

public final class ConfigProvider {
    /**
     * Created once at class load; getDefault returns this same object each time, so its identifier
     * stays fixed.
     */
    private static final CameraSettings INSTANCE = new DefaultConfig();

    public static CameraSettings getDefault() {
        return INSTANCE;
    }

    static final class DefaultConfig implements CameraSettings {
        /**
         * Built from a new Object made only for this instance.
         */
        private final ConfigIdentifier identifier = ConfigIdentifier.create(
                new Object());

        DefaultConfig() {
        }

        @Override
        public ConfigIdentifier getIdentifier() {
            return identifier;
        }

        @Override
        public Config getConfig() {
            // Not stored in a field; each call gets whatever OptionsStore.shared() returns at that
            // moment.
            return OptionsStore.shared();
        }

        @Override
        public boolean containsOption(Config.Option<?> option) {
            return getConfig().containsOption(option);
        }

        @Override
        public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
            getConfig().findOptions(idSearchString, matcher);
        }

        @Override
        public Config.OptionPriority getOptionPriority(Config.Option<?> option) {
            return getConfig().getOptionPriority(option);
        }

        @Override
        public Set getPriorities(Config.Option<?> option) {
            return getConfig().getPriorities(option);
        }

        @Override
        public CameraSessionHandler getSessionHandler(CameraSessionHandler
                defaultValue) {
            // The caller chooses the fallback, so the result can be null if defaultValue is.
            return retrieveOption(CameraSettings.OPTION_SESSION_HANDLER, defaultValue);
        }

        @Override
        public int getCombinationRule() {
            // Falls back to 0 when the option is absent.
            return retrieveOption(CameraSettings.OPTION_COMBINATION_RULE, 0);
        }

        @Override
        public UseCaseConfigFactory getUseCaseConfigFactory() {
            // An absent factory falls back to UseCaseConfigFactory.EMPTY_INSTANCE rather than
            // null.
            return retrieveOption(CameraSettings.OPTION_USE_CASE_CONFIG_FACTORY, UseCaseConfigFactory.EMPTY_INSTANCE);
        }

        @Override
        public Boolean getDisabledFlag() {
            // The literal false is autoboxed, so an absent option returns Boolean.FALSE.
            return retrieveOption(CameraSettings.OPTION_DISABLED_FLAG, false);
        }

        @Override
        public Set listOptions() {
            return getConfig().listOptions();
        }

        @Override
        public <ValueT> ValueT retrieveOption(Config.Option<ValueT> option) {
            return getConfig().retrieveOption(option);
        }

        @Override
        public <ValueT> ValueT retrieveOption(Config.Option<ValueT> option, ValueT valueIfMissing) {
            return getConfig().retrieveOption(option, valueIfMissing);
        }

        @Override
        public <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> option, Config.OptionPriority priority) {
            // Priority-specific lookups are delegated unchanged to the current shared Config.
            return getConfig().retrieveOptionWithPriority(option, priority);
        }
    }

}
