package com.prirero.android.models

import java.io.Serializable

/**
 * The login configuration (`ActivationHelper` reads it from the server, else from the bundled
 * `login_conf_fallback.json`): the activation pages the landing offers, their texts and form
 * fields, the i18n map their keys are translated with, and the public/universal app settings.
 * Jackson fills it through the shared mapper (snake_case names, unknown names ignored).
 */
class ActivationInfo {

    /** The translations the pages' keys refer to; null until a config is read. */
    @JvmField
    var i18n: Map<String, @JvmSuppressWildcards Any>? = null

    /** The pages in the order the server gives them; its field stays null when the config has none. */
    lateinit var pages: List<ActivationType>

    var universalAppMode: Boolean = false

    var publicApp: Boolean = false

    var publicAppUrl: String? = null

    /** The kinds of activation page, by the [id] the config names them with. */
    enum class Type(val id: String) {
        Standard("standard"),
        StandardPlus("standard_plus"),
        PublicLogin("public_login"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso"),
        AccountLogin("account_login"),
    }

    /** One activation page: its [type] (a [Type.id]) and the texts, keys and form it shows. */
    class ActivationType {
        var type: String? = null
        var title: String? = null
        var text: String? = null
        var noticesHtml: String? = null
        var endpoint: String? = null
        var continueLabel: String? = null
        var activationButtonTitle: String? = null
        var activationListTitle: String? = null
        var loginButtonTitle: String? = null
        var signUpButtonTitle: String? = null
        var hideLegals: Boolean? = null
        var requireLegalConsent: Boolean = false
        var form: Map<String, Field> = emptyMap()
        var placeholder: String? = null
        var hint: String? = null
        var paxField: String? = null
        var emailPlaceholder: String? = null
        var emailDescription: String? = null
        var passwordPlaceholder: String? = null
        var passwordLabel: String? = null
        var confirmPasswordLabel: String? = null
        var hintPasswordKey: String? = null
        var forgottenPasswordLabel: String? = null
        var accountLoginWrongPassword: String? = null
        var manualLogin: String? = null
        var magicLinkTitle: String? = null
        var emailFormCreateTitle: String? = null
        var emailFormUpdateTitle: String? = null
        var emailResendDialogTitle: String? = null
        var emailResendDialogMessage: String? = null
        var confirmationTitle: String? = null
        var confirmationText: String? = null
        var confirmationSecondaryText: String? = null
        var confirmationSecondaryButtonTitle: String? = null
        var confirmationOpenEmailButton: String? = null
        var signUpConfirmationTitle: String? = null
        var signUpConfirmationText: String? = null
        var signUpConfirmationSecondaryText: String? = null
        var signUpConfirmationSecondaryButtonTitle: String? = null
        var signUpConfirmationOpenEmailButton: String? = null
        var passwordResetConfirmationTitle: String? = null
        var passwordResetConfirmationText: String? = null
        var passwordResetConfirmationSecondaryText: String? = null
        var passwordResetConfirmationSecondaryButtonTitle: String? = null
        var passwordResetConfirmationOpenEmailButton: String? = null
    }

    /** A form field of a page; fields are shown in the order of their [position]. */
    class Field : Comparable<Field>, Serializable {
        var type: String = ""
        var label: String = ""
        var placeholder: String = ""
        var optional: Boolean = false
        var position: Int = 0
        var values: List<Value> = emptyList()

        override fun compareTo(other: Field): Int = position.compareTo(other.position)

        enum class FieldType(val id: String) {
            Textfield("textfield"),
            Email("email"),
            Number("number"),
            Password("password"),
            Select("select");

            companion object {
                /** The type named [type]; a name it does not know is a plain text field. */
                @JvmStatic
                fun fromString(type: String?): FieldType =
                    entries.firstOrNull { it.id.equals(type, ignoreCase = true) } ?: Textfield
            }
        }
    }

    /** One choice of a select field. */
    class Value : Serializable {
        var text: String = ""
    }

    /** A link of the landing page's footer: a web address, or a "mailto:" address. */
    class Footer {
        var url: String = ""
    }
}
