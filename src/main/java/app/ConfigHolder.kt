/*
 * Holds an optional list of ConfigScope callbacks and a modifier count, which only the second
 * constructor sets.
 */
package app

abstract class ConfigHolder {
    private var configList: List<Function1<ConfigScope, Unit>>? = null
    private var configListModifiersCount = 0

    constructor()

    constructor(configList: List<Function1<ConfigScope, Unit>>, configListModifiersCount: Int) {
        this.configList = configList
        this.configListModifiersCount = configListModifiersCount
    }
}
