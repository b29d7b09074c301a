/*
 * Wraps one Config and answers each ConfigReader query by forwarding it unchanged to that Config
 * through getConfig. No state is added or cached, so every result is whatever the wrapped Config
 * returns at call time. The nested Factory creates a fresh EditableConfigBundle when constructed
 * and hands that same bundle back from getEditableConfig.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class ConfigDelegate implements ConfigReader {

    public final Config config;

    public ConfigDelegate(Config config) {
        // The argument is stored without a null check, so a null only surfaces as a
        // NullPointerException on the first forwarding call.
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final void findOptions(String str, Config.OptionMatcher matcher) {
        getConfig().findOptions(str, matcher);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final Object retrieveOption(Config.Option option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final Object retrieveOption(Config.Option option, Object defaultValue) {
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override
    public final Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority optionPriority) {
        return getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    public static final class Factory implements ConfigBuilder<ConfigDelegate> {
        /**
         * Created once per Factory, so repeated getEditableConfig calls return the same bundle and
         * edits made through it accumulate.
         */
        public final EditableConfigBundle instance;

        @Override
        public final EditableConfig getEditableConfig() {
            return this.instance;
        }

        public Factory() {
            EditableConfigBundle configBundle = EditableConfigBundle.create();
            this.instance = configBundle;
        }
    }
}
