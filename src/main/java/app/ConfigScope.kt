package app

/** What the configuration functions of [ConfigHolder] are applied to. */
interface ConfigScope
