/*
 * Joins core and extended configuration into one type whose builder takes both setter sets.
 */
package o;

import androidx.annotation.NonNull;

public interface CombinedConfiguration extends CoreConfiguration, ExtendedConfiguration {


    interface Builder extends CoreConfiguration.Builder<Builder>, ExtendedConfigurationBuilder<Builder> {

        @NonNull
        CombinedConfiguration build();

    }

}
