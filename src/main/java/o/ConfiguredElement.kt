package o

import com.prirero.android.models.AppScriptInfo

/**
 * One element of a card block: its id, the action a tap runs and its configuration, which each
 * kind of element keeps under its own type.
 */
abstract class ConfiguredElement(override val id: String, override val action: AppScriptInfo?, config: ElementConfig? = null) : ActionItem(id, action)
